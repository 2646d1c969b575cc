/*
 * Shows the user's collected items of type "academy" in a pull-to-refresh list. It loads them
 * through CollectListPresenter and displays the results via the CollectListContract.View
 * callbacks. Each onResume and each search reloads from offset 0 and replaces the list, while
 * load-more asks from the current list size and appends. pageIndex only marks whether the next
 * answer replaces (0) or appends (above 0). The list belongs to the fragment instance, is handed
 * to ListenBookAdapter and is exposed by getList.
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
import com.elrilin.fairy.ui.mine.download.model.adapter.ListenBookAdapter;
import com.elrilin.fairy.ui.mine.collect.model.bean.CollectBean;
import com.elrilin.fairy.ui.mine.collect.presenter.CollectListPresenter;
import com.elrilin.fairy.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 听书的fragment
 */
@SuppressLint("InflateParams")
public class MineCollectListenBookFragment extends BaseFragment implements CollectListContract.View{
    @BindView(R.id.noResult_iv_info)
    TextView noResultIvInfo;
    @BindView(R.id.noResult)
    LinearLayout noResult;
    @BindView(R.id.searchRecycle)
    RecyclerView searchRecycle;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Set in initView and released in onDestroyView.
     */
    Unbinder unbinder;

    /**
     * The collection type sent with every request from this fragment.
     */
    private String COLLECT_TYPE_ACADEMY = "academy";
    private ListenBookAdapter adapter;
    private int pageIndex = 0;
    private String searchText = null;
    /**
     * Created with the fragment, so it survives view recreation; getList returns this same object.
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
     * 处理搜索
     */
    public void onSearch(String query) {
        // searchText is stored but never passed to the presenter; the request starts from offset
        // 0, so its first page replaces the list.
        searchText = query;
        pageIndex = 0;
        ((CollectListPresenter)presenter).loadCollects(COLLECT_TYPE_ACADEMY,0);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads from offset 0 and replaces whatever the list held.
        pageIndex = 0;
        ((CollectListPresenter)presenter).loadCollects(COLLECT_TYPE_ACADEMY,0);
    }

    protected  CollectListPresenter createPresenter() {
        return  new CollectListPresenter(this);
    }
    @Override
    protected void initListener() {

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // pageIndex is 0 here and is passed as the offset, so the first page is requested
                // and replaces the list.
                pageIndex = 0;
                ((CollectListPresenter)presenter).loadCollects(COLLECT_TYPE_ACADEMY,pageIndex);
            }
        });
        refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // For example, with 20 rows the request starts at offset 20; pageIndex becomes 1
                // only so the answer is appended.
                pageIndex++;
                ((CollectListPresenter)presenter).loadCollects(COLLECT_TYPE_ACADEMY,list.size());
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
        // initData and initListener use the bound views, so they must run after this binding.
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    protected void initData() {
        // At the end of this method the first page is requested with list.size() as the offset,
        // which is 0 for a new fragment; pageIndex 0 makes the answer replace the list.
        super.initData();
        noResultIvInfo.setText("没有收藏哦");
        searchRecycle.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ListenBookAdapter(getContext(), list);
        searchRecycle.setAdapter(adapter);
        refreshLayout.setEnableRefresh(true);
        // Load-more only triggers when the rows fill the screen, and the footer follows the last
        // row once there is no more data.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableFooterFollowWhenLoadFinished(true);
        ((CollectListPresenter)presenter).loadCollects(COLLECT_TYPE_ACADEMY,list.size());
    }

    @Override
    public void showCollects(List<CollectBean> list) {

        // Replace branch: the list is cleared first, so an empty answer shows the noResult view
        // over an empty list.
        if (pageIndex == 0) {
            this.list.clear();
            if (list.size() > 0) {
                noResult.setVisibility(View.GONE);
                this.list.addAll(list);
                adapter.notifyDataSetChanged();
            } else {
                noResult.setVisibility(View.VISIBLE);
                adapter.notifyDataSetChanged();
            }

            refreshLayout.finishRefresh();
        } else {
            if (list.size() > 0) {
                this.list.addAll(list);
                adapter.notifyDataSetChanged();
            } else {
                // An empty appended page marks the end, so further load-more is turned off.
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
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void showNoData(String info) {
        // An empty refresh empties the list and shows the empty view; otherwise loading more is
        // finished and disabled.
        if (pageIndex == 0) {
            showCollects(new ArrayList<CollectBean>());
            adapter.notifyDataSetChanged();
        }else{
            ToastUtils.showToast("我是一个有底线的小仙女!");
            refreshLayout.finishLoadMore();
            refreshLayout.setNoMoreData(true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the views are released; the fragment and its list stay, ready for the next view.
        unbinder.unbind();
    }
}
