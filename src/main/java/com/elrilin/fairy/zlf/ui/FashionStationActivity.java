/*
 * Shows a collapsing header image above a single-column, paged list of fashion stations.
 * Swipe-to-refresh reloads the first page, and LoadMoreListener on the RecyclerView asks for more
 * entries. FashionStationPresenter reports each page to onStationListLoaded or onLoadError.
 * pageIndex set to 0 marks a replacing first page, and noMoreData stops further load-more requests
 * after an empty page until the next refresh. The compact title bar appears only once the app bar
 * has fully collapsed.
 */
package com.elrilin.fairy.zlf.ui;

import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.elrilin.fairy.R;
import com.elrilin.fairy.diyview.ISwipeRefreshLayout;
import com.elrilin.fairy.entity.FashionStationEntity;
import com.elrilin.fairy.utils.ImageLoader;
import com.elrilin.fairy.utils.StatusBarUtils;
import com.elrilin.fairy.feature.adapter.FashionStationAdapter;
import com.elrilin.fairy.zlf.base.BaseActivity2;
import com.elrilin.fairy.feature.contract.FashionStationContract;
import com.elrilin.fairy.feature.contract.LoadMoreListener;
import com.elrilin.fairy.zlf.presenter.FashionStationPresenter;

import java.util.ArrayList;

public class FashionStationActivity extends BaseActivity2 implements FashionStationContract.FashionStationLoadCallback {
    private AppBarLayout appBarLayout;
    private ISwipeRefreshLayout swipeRefresh;
    private RecyclerView recyclerView;
    private SimpleDraweeView image;
    private FashionStationAdapter adapter;
    private LinearLayout titleLayout;

    private ArrayList<FashionStationEntity> list = new ArrayList<>();
    /**
     * Only compared with 0 when a page arrives, to choose between replacing and appending.
     */
    private int pageIndex = 0;
    /**
     * Set when a later page comes back empty and cleared on refresh. While it is set, the scroll
     * listener sends no load-more request.
     */
    private boolean noMoreData = false;

    private FashionStationPresenter presenter = new FashionStationPresenter(this);

    @Override
    protected int provateLayoutId() {
        return R.layout.activity_fashion_station;
    }

    @Override
    protected void setView() {
        // The status bar is made translucent so the header image can extend under it.
        StatusBarUtils.setTranslucentForView(this, 0, null);
        StatusBarUtils.setDarkMode(this);
    }

    @Override
    protected void findId() {
        appBarLayout = findViewById(R.id.appbarLayout);
        swipeRefresh = findViewById(R.id.refreshLayout);
        recyclerView = findViewById(R.id.recycleView);
        titleLayout = findViewById(R.id.title);
        image = findViewById(R.id.image);
    }

    @Override
    protected void setData() {
        ImageLoader.loadResource(image, R.mipmap.details);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FashionStationAdapter(this, list);
        recyclerView.setAdapter(adapter);
        presenter.loadStations(pageIndex);
    }

    @Override
    protected void setListener() {
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // An offset of 0 means the app bar is fully expanded. Refresh is allowed only
                // then, so a downward swipe first expands the header instead of starting a
                // refresh.
                swipeRefresh.setEnabled(verticalOffset >= 0);
                // The offset is 0 or negative, so its absolute value reaching the total scroll
                // range means the header is fully collapsed. Only then is the title bar shown.
                if(Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()){
                    titleLayout.setVisibility(View.VISIBLE);
                }else{
                    titleLayout.setVisibility(View.GONE);
                }
            }
        });
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The end-of-data flag is cleared so that scrolling can load more again after the
                // refreshed first page.
                noMoreData = false;
                pageIndex = 0;
                presenter.loadStations(pageIndex);
            }
        });
        recyclerView.addOnScrollListener(new LoadMoreListener(){
            @Override
            public void onLoadMore(){
                if(!noMoreData){
                    pageIndex = pageIndex + 1;
                    // The request passes the number of stations already shown, not pageIndex. With
                    // 10 shown, it asks with 10 and pageIndex becomes 1, so the reply is appended.
                    presenter.loadStations(list.size());
                }
            }
        });
    }

    @Override
    public void onStationListLoaded(ArrayList<FashionStationEntity> list) {
        // The first page replaces the list. An empty first page just leaves the list empty.
        if(pageIndex == 0){
            this.list.clear();
            if(list.size()>0){
                this.list.addAll(list);
            }
            adapter.notifyDataSetChanged();
            // The spinner is stopped only for first-page replies, since a load-more has no spinner
            // of its own here.
            swipeRefresh.setRefreshing(false);
        }else{
            if(list.size() > 0){
                this.list.addAll(list);
                adapter.notifyDataSetChanged();
            }else{
                // An empty later page blocks further load-more requests until the next refresh.
                noMoreData = true;
            }
        }
    }

    @Override
    public void onLoadError() {
        // Only the swipe spinner is stopped. pageIndex and noMoreData keep their values.
        swipeRefresh.setRefreshing(false);
    }
}
