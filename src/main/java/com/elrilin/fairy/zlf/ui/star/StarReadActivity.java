/*
 * Shows a two-column grid of star reading items, fetched page by page through
 * StarReadListPresenter, which answers through onStarReadListLoaded or onLoadError. setData uses
 * the views that findId looked up, sets up the grid and the refresh layout, and makes the first
 * request. pageIndex is shared between the listeners and the callback: zero means a result
 * replaces the list, and any other value means it is appended.
 */
package com.elrilin.fairy.zlf.ui.star;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrilin.fairy.R;
import com.elrilin.fairy.entity.StarReadItemEntity;
import com.elrilin.fairy.utils.StatusBarUtils;
import com.elrilin.fairy.feature.adapter.StarReadAdapter;
import com.elrilin.fairy.zlf.base.BaseActivity2;
import com.elrilin.fairy.feature.contract.StarReadContract;
import com.elrilin.fairy.zlf.presenter.StarReadListPresenter;
import com.elrilin.fairy.feature.manager.AppUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

public class StarReadActivity extends BaseActivity2 implements StarReadContract.StarReadLoadCallback {


    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private LinearLayout searchButton;
    private LinearLayout noResult;
    private TextView title;
    private StarReadAdapter adapter;

    /**
     * The adapter is built over this same list, and the callback only clears it or appends to it
     * before notifying, so the reference is never replaced.
     */
    private ArrayList<StarReadItemEntity> list = new ArrayList<>();

    private StarReadListPresenter presenter = new StarReadListPresenter(this);

    /**
     * Only tested against zero. Refresh resets it to 0 and load more increments it, so the value
     * tells the callback which gesture the pending result belongs to.
     */
    private int pageIndex = 0;

    @Override
    protected int provateLayoutId() {
        return R.layout.activity_star_read;
    }

    @Override
    protected void setView() {
        StatusBarUtils.setColor(this, getResources().getColor(R.color.white), 0);
        StatusBarUtils.setLightMode(this);
    }

    @Override
    protected void findId() {
        refreshLayout = findViewById(R.id.refreshLayout);
        noResult = findViewById(R.id.noResult);
        recyclerView = findViewById(R.id.recycleView);
        searchButton = findViewById(R.id.search);
        title = findViewById(R.id.title);
    }

    @Override
    protected void setData() {
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableFooterFollowWhenLoadFinished(true);

        title.setTypeface(AppUtils.getTypeface());

        recyclerView.setLayoutManager(new GridLayoutManager(this,2));
        adapter = new StarReadAdapter(this,list);
        recyclerView.setAdapter(adapter);

        // First request runs with pageIndex 0, so its result takes the replace branch and ends
        // with finishRefresh.
        presenter.loadStarReads(pageIndex);
    }

    @Override
    protected void setListener() {
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(StarReadActivity.this,StarReadSearchActivity.class));
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Reset before the request so the result replaces the list instead of being
                // appended to it.
                pageIndex = 0;
                presenter.loadStarReads(pageIndex);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // The increment only moves out of the zero state. For example, with 20 items
                // shown, pageIndex goes from 0 to 1, offset 20 is requested, and the reply is
                // appended.
                pageIndex ++ ;
                // the number of loaded items is passed as the offset
                presenter.loadStarReads(list.size());
            }
        });
    }

    @Override
    public void onStarReadListLoaded(ArrayList<StarReadItemEntity> list) {
        if(pageIndex == 0){
            this.list.clear();
            // An empty first page clears the list and shows the noResult panel. The adapter is
            // still notified so the removed rows disappear.
            if(list.size() > 0){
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
                // An empty later page marks the end of the data in the refresh layout and leaves
                // the adapter untouched.
                refreshLayout.setNoMoreData(true);
            }
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onLoadError() {
        // Both spinners are stopped because the failed request may have come from either a refresh
        // or a load more. pageIndex keeps its current value.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }
}
