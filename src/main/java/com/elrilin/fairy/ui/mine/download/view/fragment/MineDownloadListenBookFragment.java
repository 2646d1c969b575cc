/*
 * Keeps one in-memory list of DownloadBean rows for the "academy" type, filled from
 * DownloadListPresenter and shown through ListenBookAdapter. Requests start from initData, from
 * every onResume, from pull-to-refresh, from load-more and from onSearch. Answers come back
 * through the DownloadListView callbacks, where pageIndex 0 replaces the rows and any higher value
 * adds to them. initData and initListener use views bound in initView, and onDestroyView releases
 * them, after which showLoadError ignores answers.
 */
package com.elrilin.fairy.ui.mine.download.view.fragment;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.elrilin.fairy.R;
import com.elrilin.fairy.base.BaseFragment;
import com.elrilin.fairy.base.BasePresenter;
import com.elrilin.fairy.ui.mine.download.contract.DownloadListContract;
import com.elrilin.fairy.ui.mine.download.model.adapter.ListenBookAdapter;
import com.elrilin.fairy.ui.mine.download.model.bean.DownloadBean;
import com.elrilin.fairy.ui.mine.download.presenter.DownloadListPresenter;
import com.elrilin.fairy.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Downloaded listen-book list for the "academy" type, with pull-to-refresh and load-more paging
 * through DownloadListPresenter.
 */
@SuppressLint({"InflateParams"})
public class MineDownloadListenBookFragment extends BaseFragment implements DownloadListContract.DownloadListView{

    @BindView(R.id.noResult_iv_info)
    TextView noResultIvInfo;
    @BindView(R.id.noResult)
    LinearLayout noResult;
    @BindView(R.id.searchRecycle)
    RecyclerView searchRecycle;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private ListenBookAdapter adapter;
    // Holds the binding made in initView so that onDestroyView can release it.
    Unbinder unbinder;
    private String COLLECT_TYPE_ACADEMY = "academy";
    // 0 marks the next answer as a refresh. Each load-more raises it by one, and refresh, onResume
    // and onSearch reset it.
    private int pageIndex = 0;
    private String searchText = null;
    // Created with the fragment and kept for its whole life. showDownloadList changes it in place
    // and never replaces it.
    private ArrayList<DownloadBean> list = new ArrayList<>();

    @Override
    protected BasePresenter provatePresenter() {
        return newPresenter();
    }

    protected DownloadListPresenter newPresenter() {
        return new DownloadListPresenter(this);
    }

    // Returns the live list rather than a copy, so callers see later changes.
    public ArrayList<DownloadBean> getList() {
        return list;
    }


    // Records the text and reloads the first page, and the reset to 0 makes the answer replace the
    // current rows.
    public void onSearch(String searchText) {
        this.searchText = searchText;
        pageIndex = 0;
        ((DownloadListPresenter) presenter).requestDownloadList(COLLECT_TYPE_ACADEMY, pageIndex);

    }

    @Override
    protected void initListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Page 0 goes out as the second argument, and the reset sends the answer down the
                // replace branch.
                pageIndex = 0;
                ((DownloadListPresenter) presenter).requestDownloadList(COLLECT_TYPE_ACADEMY, pageIndex);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // The counter only marks the answer as one to add. The request passes the number
                // of rows already held, so with 20 rows it passes 20.
                pageIndex++;
                ((DownloadListPresenter) presenter).requestDownloadList(COLLECT_TYPE_ACADEMY, list.size());
            }
        });
    }

    @Override
    protected int provateLayoutId() {
        return R.layout.fragment_home_search_result;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Views must be bound here before initData and initListener use them.
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the fragment fetches the first page again, so this answer replaces
        // whatever was shown.
        pageIndex = 0;
        ((DownloadListPresenter) presenter).requestDownloadList(COLLECT_TYPE_ACADEMY, 0);
    }

    @Override
    protected void initData() {
        super.initData();
        // The request at the end of this method passes list.size(), which is 0 for a new fragment,
        // so it acts like a page-0 refresh.
        noResultIvInfo.setText("没有下载哦");
        searchRecycle.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ListenBookAdapter(getContext(), list);
        searchRecycle.setAdapter(adapter);

        // Refresh and load-more are both on, and load-more starts only once the rows overflow the
        // screen.
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableFooterFollowWhenLoadFinished(true);
        ((DownloadListPresenter) presenter).requestDownloadList(COLLECT_TYPE_ACADEMY, list.size());
    }

    @Override
    public void showDownloadList(List<DownloadBean> list) {
        // The parameter shadows the field: list is the page just received, and this.list is the
        // set of rows on screen.
        if (pageIndex == 0) {
            //下拉刷新
            this.list.clear();

            if (list.size() > 0) {
                noResult.setVisibility(View.GONE);
                this.list.addAll(list);
                adapter.notifyDataSetChanged();
            } else {
                //没有更多数据
                noResult.setVisibility(View.VISIBLE);
                adapter.notifyDataSetChanged();
            }
            // Ends the pull animation whether or not rows came back.
            refreshLayout.finishRefresh();
        } else {
            //上拉加载
            if (list.size() > 0) {
                this.list.addAll(list);
                adapter.notifyDataSetChanged();
            } else {
                //没有更多数据
                refreshLayout.setNoMoreData(true); //底部显示完毕
            }
            // Load-more finishes in both cases, and an empty page also locks the footer as having
            // no more data.
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void showLoadError(String str) {
        // An answer that comes after the screen has closed (its views unbound) shows nothing.
        if (refreshLayout == null) return;
        ToastUtils.show(str);
        // A failed request still ends the refresh or load-more that it answers.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void showEmptyState(String str) {
        // A refresh with nothing to show empties the list and shows the no-result view; otherwise
        // paging has ended and the footer is locked.
        if (pageIndex == 0) {
            // Runs the refresh branch, which clears the rows, shows the no-result view and
            // finishes the refresh.
            showDownloadList(new ArrayList<DownloadBean>());
            adapter.notifyDataSetChanged();
        } else {
            ToastUtils.show("我是一个有底线的小仙女!");
            refreshLayout.finishLoadMore();
            refreshLayout.setNoMoreData(true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the bound views to null, which showLoadError checks through refreshLayout.
        unbinder.unbind();
    }
}
