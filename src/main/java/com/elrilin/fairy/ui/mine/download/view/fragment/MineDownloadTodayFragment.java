/*
 * Shows the "today_books" download entries in a pull-to-refresh list with paging at the bottom.
 * Each request goes to a DownloadListPresenter with that type key and a start position, and the
 * answer comes back through showDownloadList, showLoadError or showEmptyState. When pageIndex is 0
 * the answer replaces the list and finishes the refresh. Above 0 it is appended and finishes the
 * load-more. onResume and the refresh listener both reset pageIndex before asking again, and the
 * views are bound in initView and released in onDestroyView.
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
import com.elrilin.fairy.ui.mine.download.model.adapter.CollectTodayAdapter;
import com.elrilin.fairy.ui.mine.download.model.bean.DownloadBean;
import com.elrilin.fairy.ui.mine.download.presenter.DownloadListPresenter;
import com.elrilin.fairy.ui.mine.download.view.MineDownloadActivity;
import com.elrilin.fairy.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("InflateParams")
public class MineDownloadTodayFragment extends BaseFragment implements DownloadListContract.DownloadListView {


    private MineDownloadActivity activity = (MineDownloadActivity) getActivity();

    /**
     * Acts as a replace-or-append flag, because the start sent on load-more is list.size().
     */
    private int pageIndex = 0;
    private String searchText = null;
    private CollectTodayAdapter adapter;

    Unbinder unbinder;
    @BindView(R.id.noResult_iv_info)
    TextView noResultIvInfo;
    @BindView(R.id.noResult)
    LinearLayout noResult;
    @BindView(R.id.searchRecycle)
    RecyclerView searchRecycle;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Type key passed on every request.
     */
    private String COLLECT_TYPE_TODAY_BOOKS = "today_books";

    /**
     * Shared with CollectTodayAdapter and exposed by getList without copying.
     */
    private ArrayList<DownloadBean> list = new ArrayList<>();


    @Override
    protected BasePresenter provatePresenter() {
        return createPresenter();
    }

    public ArrayList<DownloadBean> getList() {
        return list;
    }


    /**
     * Stores the query and resets pageIndex so the next answer replaces the list, but it sends no
     * request itself.
     */
    public void onSearch(String v) {
        searchText = v;
        pageIndex = 0;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // The fields filled here are used by initData, initListener and the show methods.
        unbinder = ButterKnife.bind(this, view);

    }

    @Override
    public void onResume() {
        super.onResume();
        // 从编辑页回来时重新加载，删掉的下载不再显示
        pageIndex = 0;
        ((DownloadListPresenter) presenter).requestDownloadList(COLLECT_TYPE_TODAY_BOOKS, 0);
    }


    @Override
    protected void initData() {
        super.initData();

        noResultIvInfo.setText("没有下载哦");

        searchRecycle.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter reads this same list object, so each change to it is followed by
        // notifyDataSetChanged.
        adapter = new CollectTodayAdapter(getContext(), list);
        searchRecycle.setAdapter(adapter);

        refreshLayout.setEnableRefresh(true);
        // With content shorter than the screen, pulling up does nothing, and once no more data is
        // set the footer follows the last item.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableFooterFollowWhenLoadFinished(true);

        ((DownloadListPresenter) presenter).requestDownloadList(COLLECT_TYPE_TODAY_BOOKS, list.size());
    }

    protected DownloadListPresenter createPresenter() {
        return new DownloadListPresenter(this);
    }

    @Override
    protected void initListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // A refresh starts from offset 0 and makes showDownloadList replace the current
                // items.
                pageIndex = 0;
                ((DownloadListPresenter) presenter).requestDownloadList(COLLECT_TYPE_TODAY_BOOKS, pageIndex);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // For example, with 15 items held the counter becomes 1 and the request starts at
                // 15, so the reply lands after them.
                pageIndex++;
                ((DownloadListPresenter) presenter).requestDownloadList(COLLECT_TYPE_TODAY_BOOKS, list.size());
            }
        });
    }

    @Override
    protected int provateLayoutId() {
        // The four ids the binding looks up must be in this layout.
        return R.layout.fragment_home_search_result;
    }




    @Override
    public void showDownloadList(List<DownloadBean> downloadBeans) {
        if (pageIndex == 0) {
            list.clear();
            // An empty first page still leaves the list cleared, so stale items disappear and the
            // no-result panel is shown instead.
            if (downloadBeans.size() > 0) {
                noResult.setVisibility(View.GONE);

                list.addAll(downloadBeans);
                adapter.notifyDataSetChanged();

            } else {
                noResult.setVisibility(View.VISIBLE);
                adapter.notifyDataSetChanged();
            }
            // Ends the pull-down animation whether or not items came back.
            refreshLayout.finishRefresh();
        } else {
            if (downloadBeans.size() > 0) {
                list.addAll(downloadBeans);
                adapter.notifyDataSetChanged();
            } else {
                // Marks the end so further pull-ups stop requesting.
                refreshLayout.setNoMoreData(true);
            }
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void showLoadError(String s) {
        // An answer that comes after the screen has closed (its views unbound) shows nothing.
        if (refreshLayout == null) return;
        ToastUtils.show(s);
        // A failed request still ends the refresh or load-more that it answers.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void showEmptyState(String message) {
        // On a refresh the empty state empties the list and shows no-result. After that it is
        // treated as the end of the data.
        if (pageIndex == 0) {
            showDownloadList(new ArrayList<DownloadBean>());
            adapter.notifyDataSetChanged();
        } else {
            ToastUtils.showToast("我是一个有底线的小仙女!");
            refreshLayout.finishLoadMore();
            refreshLayout.setNoMoreData(true);
        }
    }

    @Override
    public void onDestroyView() {

        super.onDestroyView();
        // After this the view fields are null, and showLoadError checks for that.
        unbinder.unbind();
    }
}
