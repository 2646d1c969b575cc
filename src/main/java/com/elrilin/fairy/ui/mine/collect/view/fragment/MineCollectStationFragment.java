/*
 * Shows the user's collected items of type "radio" in a list that loads by pages, with
 * pull-to-refresh and load-more. A CollectListPresenter is asked for data through
 * loadCollects(type, offset). It answers through showCollects, showNoData or showLoadFailed, and
 * each of these reads pageIndex to choose between replacing the list (pageIndex 0) and appending
 * to it. The list is shared with the StationAdapter, so each change followed by
 * notifyDataSetChanged updates the screen. initData and initListener use the views that initView
 * binds, and onDestroyView releases them.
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
import com.elrilin.fairy.ui.mine.collect.model.adapter.StationAdapter;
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
public class MineCollectStationFragment extends BaseFragment implements CollectListContract.View {

    @BindView(R.id.noResult_iv_info)
    TextView noResultIvInfo;
    @BindView(R.id.noResult)
    LinearLayout noResult;
    @BindView(R.id.searchRecycle)
    RecyclerView searchRecycle;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Returned by ButterKnife.bind in initView and released in onDestroyView; each new view gets a
     * new Unbinder.
     */
    Unbinder unbinder;
    private MineCollectActivity activity = (MineCollectActivity) getActivity();
    private StationAdapter adapter;
    /**
     * 0 makes the next answer replace the list, and any positive value makes it append. Refresh
     * and onResume set it to 0, and load-more increments it. Load-more passes list.size() as the
     * offset, so beyond the 0 sent on refresh this value only selects a callback branch.
     */
    private int pageIndex = 0;
    private String searchText = null ;
    /**
     * Owned by this fragment and handed to the adapter, so the adapter draws whatever this list
     * holds after notifyDataSetChanged; getList returns this same instance.
     */
    private ArrayList<CollectBean> list = new ArrayList<>();
    /**
     * Type key sent with every loadCollects call in this fragment.
     */
    private String COLLECT_TYPE_RADIO = "radio" ;

    /**
     * Base-class hook for the presenter; the casts to CollectListPresenter elsewhere rely on it
     * returning that type.
     */
    @Override
    protected BasePresenter provatePresenter() {
        return createPresenter();
    }

    public ArrayList<CollectBean> getList() {
        return list;
    }

    /**
     * Each call builds a new presenter wired to this fragment as its view.
     */
    protected CollectListPresenter createPresenter() {
        return new CollectListPresenter(this);
    }

    /**
     * Sets the placeholder text, a vertical list and an adapter over the shared list, enables
     * refresh and load-more, then asks for the first page at offset list.size(). That offset is 0
     * for a fresh list, and with pageIndex 0 the answer replaces the list anyway.
     */
    @Override
    protected void initData() {
        super.initData();
        noResultIvInfo.setText("没有收藏哦");
        searchRecycle.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new StationAdapter(getContext(), list);
        searchRecycle.setAdapter(adapter);
        refreshLayout.setEnableRefresh(true);
        // Load-more does not fire while the items do not fill the list.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableFooterFollowWhenLoadFinished(true);
        ((CollectListPresenter) presenter).loadCollects(COLLECT_TYPE_RADIO,list.size() );
    }

    @Override
    protected void initListener() {
        // Refresh resets pageIndex before asking, so the answer takes the replace branch and
        // offset 0 starts from the top.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageIndex = 0 ;
                ((CollectListPresenter) presenter).loadCollects(COLLECT_TYPE_RADIO,pageIndex );
            }
        });
        refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The increment makes the answer append. The offset is the number of items already
                // shown, so with 20 items the request starts at 20.
                pageIndex++;
                ((CollectListPresenter) presenter).loadCollects(COLLECT_TYPE_RADIO,list.size() );
            }
        });
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Must run before initData and initListener touch the views, or they would be null.
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    public void onResume() {
        // Runs on every resume, including the first, so a fresh screen can issue this request as
        // well as the one from initData.
        super.onResume();
        // 从编辑页回来时重新加载，取消的收藏不再显示
        pageIndex = 0;
        ((CollectListPresenter) presenter).loadCollects(COLLECT_TYPE_RADIO, 0);
    }

    @Override
    protected int provateLayoutId() {
        // The layout must hold the four ids that the binding class looks up, or binding throws.
        return R.layout.fragment_home_search_result;
    }

    /**
     * An empty first page shows the noResult placeholder and leaves the list empty. An empty later
     * page passes true to setNoMoreData instead. The first-page and later-page branches end with
     * different calls, finishRefresh() and finishLoadMore().
     */
    @Override
    public void showCollects(List<CollectBean> beanList) {
        // Takes the refresh branch when pageIndex is 0, set by refresh, by onResume, or by the
        // initial state.
        if (pageIndex == 0) {
            // Cleared first, so a refresh that returns fewer items drops the stale ones.
            list.clear();
            if (beanList.size() > 0) {
                noResult.setVisibility(View.GONE);
                list.addAll(beanList);
                adapter.notifyDataSetChanged();
            } else {
                noResult.setVisibility(View.VISIBLE);
                adapter.notifyDataSetChanged();
            }
            // Called on both inner paths, so the refresh indicator stops whether or not data came.
            refreshLayout.finishRefresh();
        } else {
            if (beanList.size() > 0) {
                list.addAll(beanList);
                adapter.notifyDataSetChanged();
            } else {
                // An empty later page stops further load-more for the rest of the fragment's life,
                // since nothing shown here sets it back to false.
                refreshLayout.setNoMoreData(true);
            }
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void showLoadFailed(String msg) {
        // An answer that comes after the screen has closed (its views unbound) shows nothing.
        if (refreshLayout == null) return;
        ToastUtils.showToast(msg);
        // Both indicators are closed because this method does not check which kind of request
        // failed.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    /**
     * On a refresh the list is emptied and only the placeholder is shown. Otherwise a toast is
     * shown and the load state is closed with finishLoadMore() and setNoMoreData(true).
     */
    @Override
    public void showNoData(String msg) {
        if (pageIndex == 0) {
            // Reuses the first-page path with an empty list, which clears the list, shows the
            // placeholder and finishes the refresh; msg is not shown in either branch.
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
        // Sets the bound view fields to null, which is what showLoadFailed checks for.
        unbinder.unbind();
    }
}
