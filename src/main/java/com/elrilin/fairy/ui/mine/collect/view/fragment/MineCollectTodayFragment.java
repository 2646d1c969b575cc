/*
 * Shows the user's collected items of type "today_books" in a list that loads by pages, with
 * pull-to-refresh and load-more. A CollectListPresenter is asked for data through
 * loadCollects(type, offset) and answers through showCollects, showNoData or showLoadFailed.
 * pageIndex tells those callbacks whether to replace the list (0) or append to it. The list is
 * shared with a CollectTodayAdapter, so each change followed by notifyDataSetChanged updates the
 * screen. initView binds the views that initData and initListener use, and onDestroyView releases
 * them.
 */
package com.elrilin.fairy.ui.mine.collect.view.fragment;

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
import com.elrilin.fairy.ui.mine.collect.contract.CollectListContract;
import com.elrilin.fairy.ui.mine.download.model.adapter.CollectTodayAdapter;
import com.elrilin.fairy.ui.mine.collect.model.bean.CollectBean;
import com.elrilin.fairy.ui.mine.collect.presenter.CollectListPresenter;
import com.elrilin.fairy.ui.mine.collect.view.MineCollectActivity;
import com.elrilin.fairy.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("InflateParams")
public class MineCollectTodayFragment extends BaseFragment implements CollectListContract.View {
    @BindView(R.id.noResult_iv_info)
    TextView noResultIvInfo;
    @BindView(R.id.noResult)
    LinearLayout noResult;
    @BindView(R.id.searchRecycle)
    RecyclerView searchRecycle;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Made by ButterKnife.bind for each new view and released in onDestroyView.
     */
    Unbinder unbinder;
    private MineCollectActivity activity = (MineCollectActivity) getActivity();
    private CollectTodayAdapter adapter;
    /**
     * 0 means the next answer replaces the list, and a positive value means it appends. Refresh,
     * onResume and onSearch reset it, and load-more increments it. The load-more offset is
     * list.size(), not this value.
     */
    private int pageIndex = 0;
    private String searchText = null;
    /**
     * Type key sent with every loadCollects call in this fragment.
     */
    private String COLLECT_TYPE_TODAY_BOOKS = "today_books";
    /**
     * The same instance backs the adapter and is returned by getList, so changes here are what the
     * adapter draws.
     */
    private ArrayList<CollectBean> list = new ArrayList<>();

    @Override
    protected BasePresenter provatePresenter() {
        return createPresenter();
    }

    public ArrayList<CollectBean> getList() {
        return list;
    }

    /**
     * Resets pageIndex so the next answer replaces the list, and keeps the query in searchText; no
     * request is sent from here.
     */
    public void onSearch(String query) {
        pageIndex = 0;
        searchText = query;

    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Binding must come before initData and initListener use the views.
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    public void onResume() {
        // Also runs on first show, so the first page can be asked for here as well as in initData.
        super.onResume();
        // 从编辑页回来时重新加载，取消的收藏不再显示
        pageIndex = 0;
        ((CollectListPresenter) presenter).loadCollects(COLLECT_TYPE_TODAY_BOOKS, 0);
    }


    @Override
    protected void initData() {
        super.initData();
        // Placeholder text shown when a first page comes back empty.
        noResultIvInfo.setText("没有收藏哦");

        searchRecycle.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new CollectTodayAdapter(getContext(), list);
        searchRecycle.setAdapter(adapter);
        refreshLayout.setEnableRefresh(true);
        // Load-more stays off while the items do not fill the list.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableFooterFollowWhenLoadFinished(true);
        ((CollectListPresenter) presenter).loadCollects(COLLECT_TYPE_TODAY_BOOKS, list.size());
    }

    protected CollectListPresenter createPresenter() {
        return new CollectListPresenter(this);
    }

    @Override
    protected void initListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Reset first, so the answer clears the list and offset 0 starts from the top.
                pageIndex = 0;
                ((CollectListPresenter) presenter).loadCollects(COLLECT_TYPE_TODAY_BOOKS, pageIndex);
            }
        });
        refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The answer now appends. For example, with 15 items shown the request asks from
                // offset 15.
                pageIndex++;
                ((CollectListPresenter) presenter).loadCollects(COLLECT_TYPE_TODAY_BOOKS, list.size());
            }
        });
    }


    @Override
    protected int provateLayoutId() {
        // Same layout as the station list; it must hold the four ids that the binding class looks
        // up.
        return R.layout.fragment_home_search_result;
    }

    /**
     * An empty first page shows the placeholder and leaves the list empty. An empty later page
     * passes true to setNoMoreData. The first-page branch ends with finishRefresh(), while later
     * pages end with finishLoadMore().
     */
    @Override
    public void showCollects(List<CollectBean> beanList) {
        if (pageIndex == 0) {
            // Clearing before the size check drops stale items even when the refresh returns fewer
            // or none.
            list.clear();
            if (beanList.size() > 0) {
                noResult.setVisibility(View.GONE);
                list.addAll(beanList);
                adapter.notifyDataSetChanged();
            } else {
                noResult.setVisibility(View.VISIBLE);
                adapter.notifyDataSetChanged();
            }
            // Stops the refresh indicator on both the data and the empty path.
            refreshLayout.finishRefresh();
        } else {
            if (beanList.size() > 0) {
                list.addAll(beanList);
                adapter.notifyDataSetChanged();
            } else {
                // Once set, load-more stays stopped, since no shown code clears this flag.
                refreshLayout.setNoMoreData(true);
            }
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void showLoadFailed(String msg) {
        // An answer that comes after the screen has closed (its views unbound) shows nothing.
        if (refreshLayout == null) return;
        // Both indicators are closed because the failed request could have been a refresh or a
        // load-more.
        ToastUtils.showToast(msg);
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    /**
     * On a refresh the list is emptied and only the placeholder is shown. Otherwise a toast is
     * shown and finishLoadMore() and setNoMoreData(true) are called.
     */
    @Override
    public void showNoData(String msg) {
        if (pageIndex == 0) {
            // Routes through showCollects with an empty list to clear it, show the placeholder and
            // finish the refresh; msg is not used.
            showCollects(new ArrayList<CollectBean>());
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
        // Sets the bound view fields to null, after which showLoadFailed returns early.
        unbinder.unbind();
    }
}
