/*
 * Shows the bought items in a three-column grid with pull-to-refresh and load-more, sending
 * requests to BoughtPresenterImpl and taking its answers through the BoughtView methods. The page
 * field and list are shared state: page only tells a first load or refresh (0) from a later page,
 * while the size of list is the offset sent for load-more. An answer for page 0 replaces the rows,
 * and a later answer appends them or switches load-more off. initData and initListener use the
 * views bound in initView, so that method must run first.
 */
package com.elrilin.fairy.ui.mine.bookrack.fragment;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.elrilin.fairy.R;
import com.elrilin.fairy.base.BaseFragment;
import com.elrilin.fairy.base.BasePresenter;
import com.elrilin.fairy.ui.mine.bookrack.contract.BoughtContract;
import com.elrilin.fairy.ui.mine.bookrack.presenter.BoughtPresenterImpl;
import com.elrilin.fairy.ui.mine.bookrack.model.adapter.BookrackBoughtAdapter;
import com.elrilin.fairy.ui.mine.bookrack.model.bean.BookrackBoughtBean;
import com.elrilin.fairy.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("InflateParams")
public class AlreadyBoughtFragment extends BaseFragment implements BoughtContract.BoughtView {

    @BindView(R.id.searchRecycle)
    RecyclerView searchRecycle;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    Unbinder unbinder;
    /**
     * Only ever compared with zero, to choose between replacing and appending rows; it is not the
     * value sent for load-more.
     */
    private int page = 0;
    private String searchText = null;
    private BookrackBoughtAdapter adapter;
    /**
     * Handed to the adapter in initData and never reassigned, only changed in place and followed
     * by notifyDataSetChanged.
     */
    private ArrayList<BookrackBoughtBean.DataBean> list = new ArrayList<>();
    @BindView(R.id.noResult)
    LinearLayout noResult;

    @Override
    protected BasePresenter provatePresenter() {
        return createPresenter();
    }

    protected BoughtPresenterImpl createPresenter() {
        return new BoughtPresenterImpl(this);
    }

    @Override
    protected void initListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 0 first makes showBoughtList replace the rows instead of appending
                // them.
                page = 0;
                ((BoughtPresenterImpl) presenter).loadBought(page);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: with 12 items shown, page goes from 0 to 1 and offset 12 is requested,
                // so the answer is appended because page is no longer 0.
                page++;
                // the next page starts after the items already loaded
                ((BoughtPresenterImpl) presenter).loadBought(list.size());
            }
        });
    }

    @Override
    protected int provateLayoutId() {
        return R.layout.fragment_mine_bookrack_bought;
    }

    @Override
    protected void initData() {
        super.initData();
        searchRecycle.setLayoutManager(new GridLayoutManager(getContext(), 3));
        adapter = new BookrackBoughtAdapter(getContext(), list);
        searchRecycle.setAdapter(adapter);
        refreshLayout.setEnableRefresh(true);
        // Load-more is offered only once the grid fills the screen, and after no-more-data the
        // footer stays just below the last row.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableFooterFollowWhenLoadFinished(true);
        ((BoughtPresenterImpl) presenter).loadBought(page);
    }

    @Override
    public void showBoughtList(List<BookrackBoughtBean.DataBean> dataBeans) {
        // A first load or refresh drops the old rows, and the empty view shows only when the
        // answer has no items.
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
            // On a later page an empty answer means the end was reached, so load-more is switched
            // off instead of adding nothing.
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
    protected void initView(View view) {
        super.initView(view);
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    public void showMessage(String message) {
        // An answer that comes after the screen has closed (its views unbound) shows nothing.
        if (refreshLayout == null) return;
        ToastUtils.showToast(message);
        // Both indicators are closed because the failed request may have been either a refresh or
        // a load-more.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void showNoMoreData() {
        // The server signalled no more items, so loading more stops here; on a refresh the old rows
        // go too.
        if (page == 0) {
            list.clear();
            adapter.notifyDataSetChanged();
        }
        ToastUtils.showToast("我是一个有底线的小仙女!");
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // noResult keeps its current visibility here, unlike the empty-answer branch of
        // showBoughtList.
        refreshLayout.setNoMoreData(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the bound view fields back to null, which the refreshLayout check in showMessage
        // relies on.
        unbinder.unbind();
    }
}
