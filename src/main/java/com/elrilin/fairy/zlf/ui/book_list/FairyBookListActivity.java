/*
 * Shows a paged list of book lists with pull-to-refresh and load-more, using a SmartRefreshLayout
 * around a RecyclerView. The presenter is built with this activity as its callback, so results
 * come back through onBookListLoaded or onLoadError. The activity and its adapter share the list
 * field. pageIndex records whether the next reply is the first page, to be replaced, or a later
 * one, to be appended. setData and setListener use the views that findId looks up, so findId has
 * to run before them.
 */
package com.elrilin.fairy.zlf.ui.book_list;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.elrilin.fairy.R;
import com.elrilin.fairy.entity.BookListItemEntity;
import com.elrilin.fairy.utils.StatusBarUtils;
import com.elrilin.fairy.feature.adapter.BookListAdapter2;
import com.elrilin.fairy.zlf.base.BaseActivity2;
import com.elrilin.fairy.feature.contract.BookListContract;
import com.elrilin.fairy.zlf.presenter.BookListPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;

/**
 * 书单 一级
 *
 */

public class FairyBookListActivity extends BaseActivity2 implements BookListContract.BookListLoadCallback{

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private LinearLayout noResult;

    private BookListAdapter2 adapter;
    /**
     * Holds the rows that are shown; it is changed in place with clear and addAll and then the
     * adapter is notified.
     */
    private ArrayList<BookListItemEntity> list = new ArrayList<>();
    /**
     * Only tells first page (0) from later pages; a refresh resets it to 0 and a load-more adds 1.
     */
    private int pageIndex = 0;
    private BookListPresenter presenter = new BookListPresenter(this);

    @Override
    protected int provateLayoutId() {
        return R.layout.activity_fairy_book_list;
    }

    @Override
    protected void setView() {
        StatusBarUtils.setColor(this,getResources().getColor(R.color.white),0);
        StatusBarUtils.setLightMode(FairyBookListActivity.this);
    }

    @Override
    protected void findId() {
        refreshLayout = findViewById(R.id.refreshLayout);
        noResult = findViewById(R.id.noResult);
        recyclerView = findViewById(R.id.recycleView);
    }

    @Override
    protected void setData() {
        refreshLayout.setEnableRefresh(true);
        // Load-more stays off while the rows do not fill the screen, so a short first page does
        // not trigger it.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableFooterFollowWhenLoadFinished(true);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BookListAdapter2(this,list);
        recyclerView.setAdapter(adapter);
        // The first request uses pageIndex 0, so its reply replaces the list.
        presenter.onPageRequested(pageIndex);
    }

    @Override
    protected void setListener() {
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 0 makes the reply take the replace branch of onBookListLoaded.
                pageIndex = 0;
                presenter.onPageRequested(pageIndex);
            }
        });
        refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                pageIndex += 1;
                // The presenter gets the number of rows already held, not pageIndex; for example,
                // with 20 rows loaded it gets 20 while pageIndex goes from 0 to 1.
                presenter.onPageRequested(list.size());
            }
        });
    }

    @Override
    public void onBookListLoaded(ArrayList<BookListItemEntity> list) {
        // A pageIndex of 0 means the reply is the first page: the list is replaced, and an empty
        // reply shows noResult. Any other value appends, and an empty reply is passed to
        // setNoMoreData(true).
        if(pageIndex == 0){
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
            if(list.size()>0){
                this.list.addAll(list);
                adapter.notifyDataSetChanged();
            }else{
                refreshLayout.setNoMoreData(true);
            }
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onLoadError() {
        // The error carries no page, so both the refresh and the load-more are ended; pageIndex is
        // left as it is.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

}
