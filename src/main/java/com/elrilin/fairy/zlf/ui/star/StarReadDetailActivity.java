/*
 * Shows one star's detail: a header image and a vertical list of books, loaded through
 * StarReadDetailPresenter for the id in the launching Intent and paged by item offset. A swipe
 * refresh reloads from the start, and a scroll listener asks for more. The app bar offset decides
 * whether swipe refresh is enabled and which background the list uses. In onStarReadDetailLoaded,
 * pageIndex decides whether books replace or extend the list. noMore blocks further requests after
 * an empty page until the next refresh.
 */
package com.elrilin.fairy.zlf.ui.star;

import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.elrilin.fairy.R;
import com.elrilin.fairy.diyview.ISwipeRefreshLayout;
import com.elrilin.fairy.entity.StarReadDetailEntity;
import com.elrilin.fairy.utils.ImageLoader;
import com.elrilin.fairy.utils.StatusBarUtils;
import com.elrilin.fairy.feature.adapter.StarReadDetailAdapter;
import com.elrilin.fairy.zlf.base.BaseActivity2;
import com.elrilin.fairy.feature.contract.LoadMoreListener;
import com.elrilin.fairy.feature.contract.StarReadDetailContract;
import com.elrilin.fairy.zlf.presenter.StarReadDetailPresenter;

import java.util.ArrayList;

public class StarReadDetailActivity extends BaseActivity2 implements StarReadDetailContract.StarReadDetailLoadCallback {


    private SimpleDraweeView image;
    private ISwipeRefreshLayout swipeRefresh;
    private RecyclerView recyclerView;
    private AppBarLayout appBarLayout;
    private StarReadDetailAdapter adapter;

    private ArrayList<StarReadDetailEntity.Book> list = new ArrayList<>();

    private StarReadDetailPresenter presenter = new StarReadDetailPresenter(this);

    private int pageIndex = 0;

    /**
     * -1 is both the starting value and the fallback when the Intent has no "id" extra, and it is
     * passed to the presenter unchanged.
     */
    private int id = -1;

    /**
     * Set by an empty later page and cleared by refresh. While it is true, onLoadMore sends
     * nothing.
     */
    private boolean noMore = false;

    @Override
    protected int provateLayoutId() {
        return R.layout.activity_star_read_detail;
    }

    @Override
    protected void setView() {
        StatusBarUtils.setColor(this, getResources().getColor(R.color.white), 0);
        StatusBarUtils.setLightMode(this);
    }

    @Override
    protected void findId() {
        image = findViewById(R.id.image);
        swipeRefresh = findViewById(R.id.refreshLayout);
        recyclerView = findViewById(R.id.recycleView);
        appBarLayout = findViewById(R.id.appbarLayout);
    }

    @Override
    protected void setData() {
        id = getIntent().getIntExtra("id",-1);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new StarReadDetailAdapter(this,list);
        recyclerView.setAdapter(adapter);

        presenter.loadStarRead(id,pageIndex);
    }

    @Override
    protected void setListener() {
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The offset is 0 when the bar is fully expanded and negative while it collapses,
                // so swipe refresh is enabled only at the very top.
                swipeRefresh.setEnabled(verticalOffset >= 0);
                // Counts as collapsed once the scrolled distance reaches the range. For example,
                // with a range of 300, an offset of -300 picks the white background and -120 picks
                // the bottom one.
                if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                    recyclerView.setBackgroundResource(R.drawable.star_head_white_bg);
                } else {
                    recyclerView.setBackgroundResource(R.drawable.star_head_bottom_bg);
                }
            }
        });
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Both flags are reset before the request so the reply replaces the list and load
                // more is allowed again.
                noMore = false;
                pageIndex = 0;
                presenter.loadStarRead(id,pageIndex);
            }
        });
        recyclerView.addOnScrollListener(new LoadMoreListener() {
            @Override
            public void onLoadMore() {
                if(!noMore){
                    pageIndex ++ ;
                    // the number of loaded items is passed as the offset
                    presenter.loadStarRead(id,list.size());
                }
            }
        });
    }

    @Override
    public void onStarReadDetailLoaded(StarReadDetailEntity entity) {
        if(pageIndex == 0){
            // The header image is set only from a first-page reply, and only when both star and
            // photo2 are present. A refresh therefore reloads it.
            if(entity.star != null && entity.star.photo2 != null){
                ImageLoader.loadUrl(image,entity.star.photo2);
            }
            list.clear();
            if(entity.books.size() > 0){
                list.addAll(entity.books);
            }
            // Notified even when no books arrived, so rows cleared above vanish.
            adapter.notifyDataSetChanged();
            swipeRefresh.setRefreshing(false);
        }else{
            if(entity.books.size() > 0){
                list.addAll(entity.books);
                adapter.notifyDataSetChanged();
            }else{
                // No visible marker. This only stops onLoadMore from sending more requests.
                noMore = true;
            }
            swipeRefresh.setRefreshing(false);
        }
    }

    @Override
    public void onLoadError() {
        swipeRefresh.setRefreshing(false);
    }
}
