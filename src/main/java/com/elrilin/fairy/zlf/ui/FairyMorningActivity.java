/*
 * Shows a single-column, paged list of "fairy morning" entries with SmartRefreshLayout
 * pull-to-refresh and load-more. FairyMorningPresenter fetches each page and calls
 * onMorningListLoaded or onLoadError. pageIndex set to 0 means the result replaces the list and
 * shows the noResult view when empty. Any other value means the result is appended, and an empty
 * page marks that no more data remains.
 */
package com.elrilin.fairy.zlf.ui;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.elrilin.fairy.R;
import com.elrilin.fairy.entity.FairyMorningEntity;
import com.elrilin.fairy.utils.StatusBarUtils;
import com.elrilin.fairy.feature.adapter.FairyMorningAdapter;
import com.elrilin.fairy.zlf.base.BaseActivity2;
import com.elrilin.fairy.feature.contract.FairyMorningContract;
import com.elrilin.fairy.zlf.presenter.FairyMorningPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

public class FairyMorningActivity extends BaseActivity2 implements FairyMorningContract.FairyMorningLoadCallback {
    private LinearLayout noResult;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private FairyMorningAdapter adapter;

    /**
     * The adapter holds this same list, so it is only changed in place and followed by
     * notifyDataSetChanged.
     */
    private ArrayList<FairyMorningEntity> list = new ArrayList<>();
    /**
     * Only compared with 0 in onMorningListLoaded, to choose between replacing and appending.
     */
    private int pageIndex = 0;

    private FairyMorningPresenter presenter = new FairyMorningPresenter(this);

    @Override
    protected int provateLayoutId() {
        return R.layout.activity_fairy_morning;
    }

    @Override
    protected void setView() {
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.white),0);
        StatusBarUtils.setLightMode(this);
    }

    @Override
    protected void findId() {
        refreshLayout = findViewById(R.id.refreshLayout);
        recyclerView = findViewById(R.id.recycleView);
        noResult = findViewById(R.id.noResult);
    }

    @Override
    protected void setData() {
        refreshLayout.setEnableRefresh(true);
        // Load-more is not offered while the items do not fill the screen.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableFooterFollowWhenLoadFinished(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FairyMorningAdapter(this, list);
        recyclerView.setAdapter(adapter);
        presenter.loadMornings(pageIndex);
    }

    @Override
    protected void setListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 0 makes the reply replace the list instead of appending to it.
                pageIndex = 0;
                presenter.loadMornings(pageIndex);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                pageIndex = pageIndex+1;
                // The request passes the number of entries already shown, not pageIndex. With 15
                // shown, it asks with 15 and pageIndex becomes 1, so the reply is appended.
                presenter.loadMornings(list.size());
            }
        });
    }

    @Override
    public void onMorningListLoaded(ArrayList<FairyMorningEntity> list) {
        if(pageIndex == 0){
            // Clearing first means an empty first page leaves an empty list with the noResult view
            // shown.
            this.list.clear();
            if(list.size()>0){
                noResult.setVisibility(View.GONE);
                this.list.addAll(list);
                adapter.notifyDataSetChanged();
            }else{
                noResult.setVisibility(View.VISIBLE);
                adapter.notifyDataSetChanged();
            }
            refreshLayout.finishRefresh();
        }else{
            if(list.size() > 0){
                this.list.addAll(list);
                adapter.notifyDataSetChanged();
            }else{
                // An empty later page tells the footer that there is nothing more to load.
                refreshLayout.setNoMoreData(true);
            }
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onLoadError() {
        // Both states are finished because the error does not say whether a refresh or a load-more
        // was pending.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }
}
