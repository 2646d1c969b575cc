/*
 * Shows a list of TodayAngleEntity items with pull-to-refresh and load-more. setData binds the
 * adapter and requests the first batch, and the two layout listeners request further batches
 * through the presenter. The presenter answers through onTodayAnglesLoaded or onLoadError. The
 * page field is the only switch between the two answer paths: 0 means the batch replaces the list,
 * and any other value means it is appended.
 */
package com.elrilin.fairy.zlf.ui.today_angle;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.elrilin.fairy.R;
import com.elrilin.fairy.entity.TodayAngleEntity;
import com.elrilin.fairy.utils.StatusBarUtils;
import com.elrilin.fairy.feature.adapter.TodayAngleAdapter;
import com.elrilin.fairy.zlf.base.BaseActivity2;
import com.elrilin.fairy.feature.contract.TodayAngleContract;
import com.elrilin.fairy.zlf.presenter.TodayAngleListPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

public class TodayAngleActivity extends BaseActivity2 implements TodayAngleContract.TodayAngleLoadCallback {

    private SmartRefreshLayout refreshLayout;

    private RecyclerView recyclerView;

    private LinearLayout noResult;

    private TodayAngleAdapter adapter;

    /**
     * Holds every loaded batch and is cleared only by a page-0 result; its size is the offset sent
     * with each load-more request.
     */
    private ArrayList<TodayAngleEntity> list = new ArrayList<>();

    /**
     * Set to 0 for the first load and for each refresh, and incremented on each load-more;
     * onTodayAnglesLoaded reads it to choose between replacing and appending.
     */
    private int page = 0;

    private boolean loading = false;

    /**
     * Built with this activity as its callback while the activity object is constructed, before
     * any view exists; its answers arrive through the two callback methods below.
     */
    private TodayAngleListPresenter presenter = new TodayAngleListPresenter(this);

    @Override
    protected int provateLayoutId() {
        return R.layout.activity_today_angle;
    }

    @Override
    protected void setView() {
        StatusBarUtils.setColor(this, getResources().getColor(R.color.white), 0);
        StatusBarUtils.setLightMode(this);
    }

    @Override
    protected void findId() {
        refreshLayout = findViewById(R.id.refreshLayout);
        recyclerView = findViewById(R.id.recycleView);
        noResult = findViewById(R.id.noResult);
    }

    /**
     * Uses refreshLayout and recyclerView, so findId must have run first; the initial request
     * passes page 0, so its answer takes the replace branch.
     */
    @Override
    protected void setData() {
        refreshLayout.setEnableRefresh(true);
        // With this off, dragging up does not trigger load-more while the items don't fill the
        // screen.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableFooterFollowWhenLoadFinished(true);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TodayAngleAdapter(this, list);
        recyclerView.setAdapter(adapter);

        presenter.loadTodayAngles(page);
    }

    @Override
    protected void setListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Reset before the request so its answer clears and replaces the list instead of
                // appending.
                page = 0;
                presenter.loadTodayAngles(page);
            }
        });
        refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Example: after a first batch of 10 items, page becomes 1 and the request carries
                // offset 10; page here only marks the answer as one to append.
                page++;
                // loading more uses the current item count as offset
                presenter.loadTodayAngles(list.size());
            }
        });
    }

    @Override
    public void onTodayAnglesLoaded(ArrayList<TodayAngleEntity> list) {
        // Example: a refresh that returns no items clears the list, shows noResult and ends the
        // refresh; a load-more that returns no items leaves the list as it is and marks the layout
        // as having no more data.
        if (page == 0) {
            this.list.clear();
            if (list.size() > 0) {
                noResult.setVisibility(View.GONE);
                this.list.addAll(list);
                adapter.notifyDataSetChanged();
            } else {
                noResult.setVisibility(View.VISIBLE);
                // Still needed when the batch is empty, because the clear above removed the rows
                // the adapter was showing.
                adapter.notifyDataSetChanged();
            }
            refreshLayout.finishRefresh();
        } else {
            if (list.size() > 0) {
                this.list.addAll(list);
                adapter.notifyDataSetChanged();
            } else {
                refreshLayout.setNoMoreData(true);
            }
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * Both finish calls are made because the callback doesn't say which request failed; page and
     * the list are left as they were.
     */
    @Override
    public void onLoadError() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }
}
