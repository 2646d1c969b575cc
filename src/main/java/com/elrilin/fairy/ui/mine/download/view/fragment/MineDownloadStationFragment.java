/*
 * Shows the "radio" download entries as a list that can be pulled down to reload and pulled up to
 * load more. A DownloadListPresenter is asked for items with a type key and a start position, and
 * its answers arrive in showDownloadList, showLoadError or showEmptyState. pageIndex decides what
 * an answer does: at 0 it replaces the list and ends the refresh, and above 0 it appends and ends
 * the load-more. The bound views exist only between initView and onDestroyView, and initData,
 * initListener and the show methods all use them.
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
import com.elrilin.fairy.ui.mine.download.model.adapter.StationAdapter;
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
public class MineDownloadStationFragment extends BaseFragment implements DownloadListContract.DownloadListView {

    private MineDownloadActivity activity = (MineDownloadActivity) getActivity();

    /**
     * Only 0 versus non-zero matters here, because load-more requests start at list.size(), not at
     * this counter.
     */
    private int pageIndex = 0;
    private String searchText = null;
    private StationAdapter adapter;
    /**
     * The same list object goes to the StationAdapter and is returned by getList, so adding to it
     * or clearing it changes what the adapter shows once notified.
     */
    private ArrayList<DownloadBean> list = new ArrayList<>();

    /**
     * Type key sent with every request from this fragment.
     */
    private String COLLECT_TYPE_RADIO = "radio";
    Unbinder unbinder;
    @BindView(R.id.noResult_iv_info)
    TextView noResultIvInfo;
    @BindView(R.id.noResult)
    LinearLayout noResult;
    @BindView(R.id.searchRecycle)
    RecyclerView searchRecycle;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;



    @Override
    protected BasePresenter provatePresenter() {
        return createPresenter();
    }

    /**
     * Returns the live list itself, not a copy.
     */
    public ArrayList<DownloadBean> getList() {
        return list;
    }

    /**
     * The presenter gets this fragment as its DownloadListView.
     */
    protected DownloadListPresenter createPresenter() {
        return new DownloadListPresenter(this);
    }

    @Override
    protected void initData() {
        super.initData();
        noResultIvInfo.setText("没有下载哦");

        searchRecycle.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new StationAdapter(getContext(), list);
        searchRecycle.setAdapter(adapter);

        refreshLayout.setEnableRefresh(true);
        // Load-more is offered only once the items fill the screen, and after no more data is set
        // the footer stays under the last item.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableFooterFollowWhenLoadFinished(true);

        ((DownloadListPresenter) presenter).requestDownloadList(COLLECT_TYPE_RADIO,list.size());
    }

    @Override
    protected void initListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Resetting to 0 makes showDownloadList replace the list rather than append to it.
                pageIndex = 0;
                ((DownloadListPresenter) presenter).requestDownloadList(COLLECT_TYPE_RADIO, pageIndex);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Example: with 20 items shown, pageIndex goes to 1 and the request starts at 20,
                // so the answer is appended below them.
                pageIndex++;
                ((DownloadListPresenter) presenter).requestDownloadList(COLLECT_TYPE_RADIO, list.size());
            }
        });
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // The returned Unbinder is kept so onDestroyView can release the views.
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    public void onResume() {
        super.onResume();
        // 从编辑页回来时重新加载，删掉的下载不再显示
        pageIndex = 0;
        ((DownloadListPresenter) presenter).requestDownloadList(COLLECT_TYPE_RADIO, 0);
    }

    @Override
    protected int provateLayoutId() {
        // This layout must contain the four ids the binding looks up.
        return R.layout.fragment_home_search_result;
    }

    @Override
    public void showDownloadList(List<DownloadBean> downloadBeans) {
        if (pageIndex == 0) {
            list.clear();
            // An empty answer still leaves the list cleared and the adapter notified, so old rows
            // vanish while the no-result panel shows.
            if (downloadBeans.size()>0) {
                noResult.setVisibility(View.GONE);

                list.addAll(downloadBeans);
                adapter.notifyDataSetChanged();

            } else {
                noResult.setVisibility(View.VISIBLE);
                adapter.notifyDataSetChanged();
            }
            refreshLayout.finishRefresh();
        } else {
            if (downloadBeans.size() > 0) {
                list.addAll(downloadBeans);
                adapter.notifyDataSetChanged();
            } else {
                // An empty page marks the end so the footer stops asking for more.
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
        // A refresh found nothing, so the list is emptied and the no-result panel is shown.
        // Otherwise this counts as reaching the end: load-more is finished and marked as having
        // no more data.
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
        // Unbinding nulls the view fields, which the null check in showLoadError relies on.
        unbinder.unbind();
    }
}
