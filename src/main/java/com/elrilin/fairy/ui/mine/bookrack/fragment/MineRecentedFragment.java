/*
 * Shows the Recented items in a three-column grid with pull-to-refresh and load-more, sending
 * requests to RecentedPresenterImpl and taking its answers through the RecentedView methods. The
 * page field and list are shared state: page only marks a first load or refresh (0) against a
 * later page, and the size of list is the offset sent for load-more. Answers for page 0 replace
 * the rows and may show the empty view, while later answers append rows or switch load-more off.
 * initView must run before initData and initListener, which use the bound views.
 */
package com.elrilin.fairy.ui.mine.bookrack.fragment;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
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
import com.elrilin.fairy.ui.mine.bookrack.contract.RecentedContract;
import com.elrilin.fairy.ui.mine.bookrack.presenter.RecentedPresenterImpl;
import com.elrilin.fairy.ui.mine.bookrack.model.adapter.MineRecenterAdapter;
import com.elrilin.fairy.ui.mine.bookrack.model.bean.MineRecentedBean;
import com.elrilin.fairy.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("InflateParams")
public class MineRecentedFragment extends BaseFragment implements RecentedContract.RecentedView {

    @BindView(R.id.searchRecycle)
    RecyclerView searchRecycle;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    Unbinder unbinder;
    Unbinder unbinder2;
    /**
     * Only compared with zero, to pick replace or append; the request offset comes from list
     * instead.
     */
    private int page = 0;
    private MineRecenterAdapter adapter;
    /**
     * Handed to the adapter in initData and only changed in place, with notifyDataSetChanged after
     * each change.
     */
    private ArrayList<MineRecentedBean.DataBean> list = new ArrayList<>();
    @BindView(R.id.noResult)
    LinearLayout noResult;
    @BindView(R.id.noResult_iv_info)
    TextView noResultIvInfo;

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Fills all four bound fields, including the empty-state text view that initData writes
        // to.
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    protected BasePresenter provatePresenter() {
        // The casts to RecentedPresenterImpl in this class rely on presenter holding the object
        // returned here.
        return createPresenter();
    }

    protected RecentedPresenterImpl createPresenter() {
        return new RecentedPresenterImpl(this);
    }

    @Override
    protected void initListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Back to 0 so that showRecentedList and showRecentedEnd treat the answer as a
                // fresh first page.
                page = 0;
                ((RecentedPresenterImpl) presenter).loadRecented(page);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: with 9 items shown, page becomes 1 and offset 9 is requested, so the
                // answer is appended.
                page++;
                // the next page starts after the items already loaded
                ((RecentedPresenterImpl) presenter).loadRecented(list.size());
            }
        });
    }

    @Override
    protected int provateLayoutId() {
        return R.layout.fragment_home_search_result;
    }

    @Override
    protected void initData() {
        super.initData();
        // Needs the binding from initView, since noResultIvInfo is null until then.
        noResultIvInfo.setText("没有最近在听哦");
        searchRecycle.setLayoutManager(new GridLayoutManager(getContext(), 3));
        adapter = new MineRecenterAdapter(getContext(), list);
        searchRecycle.setAdapter(adapter);
        refreshLayout.setEnableRefresh(true);
        // Load-more is offered only once the grid fills the screen, and after no-more-data the
        // footer stays below the last row.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableFooterFollowWhenLoadFinished(true);
        ((RecentedPresenterImpl) presenter).loadRecented(page);
    }

    @Override
    public void showRecentedList(List<MineRecentedBean.DataBean> dataBeans) {
        // A first load or refresh drops the old rows, and the empty view shows only if the answer
        // holds no items.
        if (page == 0) {
            list.clear();
            if (dataBeans.size() > 0) {
                noResult.setVisibility(View.GONE);
                list.addAll(dataBeans);
                adapter.notifyDataSetChanged();
            } else {
                noResult.setVisibility(View.VISIBLE);
                adapter.notifyDataSetChanged();
            }
            refreshLayout.finishRefresh();
        } else {
            // On a later page an empty answer ends loading: load-more is switched off rather than
            // adding nothing.
            if (dataBeans.size() > 0) {
                list.addAll(dataBeans);
                adapter.notifyDataSetChanged();
            } else {
                refreshLayout.setNoMoreData(true);
            }
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void showMessage(String message) {
        // An answer that comes after the screen has closed (its views unbound) shows nothing.
        if (refreshLayout == null) return;
        // Both indicators are closed because the failed request may have been either a refresh or
        // a load-more.
        ToastUtils.showToast(message);
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void showRecentedEnd() {
        // On a first load or a refresh the end code means there is nothing at all, so the list is
        // emptied and the empty view shows; a later page stops load-more instead.
        if(page == 0){
            list.clear();
            adapter.notifyDataSetChanged();
            // The empty view alone tells the user, with no toast, unlike the end handler in
            // AlreadyBoughtFragment, which shows a toast on every page.
            noResult.setVisibility(View.VISIBLE);
            refreshLayout.finishRefresh();
        }else {
            ToastUtils.showToast("我是一个有底线的小仙女!");
            refreshLayout.finishLoadMore();
            refreshLayout.setNoMoreData(true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the bound view fields back to null, which the refreshLayout check in showMessage
        // relies on.
        unbinder.unbind();
    }
}
