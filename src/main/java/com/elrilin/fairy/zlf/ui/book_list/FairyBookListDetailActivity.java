/*
 * Shows one book list: its title, introduction and book count in a collapsing header, with its
 * books in a RecyclerView below. The list id comes from the "id" intent extra and is sent with
 * every presenter request. Swipe-to-refresh reloads from offset 0, and scrolling to the bottom
 * appends more books until noMoreData is set. The header is enabled for refresh only when it is
 * fully expanded. A VIP button opens the VIP page when the stored session id is non-zero, and
 * otherwise opens MainActivity.
 */
package com.elrilin.fairy.zlf.ui.book_list;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.elrilin.fairy.R;
import com.elrilin.fairy.diyview.ISwipeRefreshLayout;
import com.elrilin.fairy.entity.BookListDetailEntity;
import com.elrilin.fairy.ui.main.MainActivity;
import com.elrilin.fairy.ui.mine.vip.view.MyVipActivity;
import com.elrilin.fairy.utils.StatusBarUtils;
import com.elrilin.fairy.utils.UserStore;
import com.elrilin.fairy.feature.adapter.BookListDetailAdapter;
import com.elrilin.fairy.zlf.base.BaseActivity2;
import com.elrilin.fairy.feature.contract.BookDetailContract;
import com.elrilin.fairy.feature.contract.LoadMoreListener;
import com.elrilin.fairy.feature.manager.AppUtils;
import com.elrilin.fairy.zlf.presenter.BookListDetailPresenter;

import java.util.ArrayList;

/**
 * Lint is suppressed for the concatenated count text that showBookListInfo sets.
 */
@SuppressLint("SetTextI18n")
public class FairyBookListDetailActivity extends BaseActivity2 implements BookDetailContract.BookDetailLoadCallback{

    private AppBarLayout appBarLayout;
    /**
     * The refresh layout is an ISwipeRefreshLayout but used through the SwipeRefreshLayout
     * calls and listener.
     */
    private ISwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private TextView title;
    private TextView mottoView;
    private TextView infoView;
    private TextView countView;
    private View noResultView;
    private TextView vipButton;

    private BookListDetailAdapter adapter;
    private ArrayList<BookListDetailEntity.Book> list = new ArrayList<>();
    /**
     * 0 means the next reply fills the header and replaces the books; any other value appends.
     */
    private int pageIndex = 0;
    /**
     * Stays -1 until setData reads the intent, and also stays -1 if the extra is missing.
     */
    private int id = -1;
    private BookListDetailPresenter presenter = new BookListDetailPresenter(this);
    private boolean noMoreData = false;//true时，当滑动到底部，不在调用接口
    private long sessionid;//用户会话id，为0表示未登录

    @Override
    protected int provateLayoutId() {
        return R.layout.activity_fairy_book_list_detail;
    }

    @Override
    protected void setView() {
        StatusBarUtils.setTranslucentForImageView(this,0,null);
        StatusBarUtils.setLightMode(this);
    }

    @Override
    protected void findId() {
        appBarLayout = findViewById(R.id.appbarLayout);
        swipeRefreshLayout = findViewById(R.id.refreshLayout);
        recyclerView = findViewById(R.id.recycleView);
        title = findViewById(R.id.title);
        mottoView = findViewById(R.id.motto);
        infoView = findViewById(R.id.info);
        countView = findViewById(R.id.count);
        noResultView = findViewById(R.id.noResult);
        vipButton = findViewById(R.id.btn_into_vip);
    }

    @Override
    protected void setData() {
        infoView.setTypeface(AppUtils.getTypeface());
        // The id is read before the first request, because every loadBookList call needs it.
        id = getIntent().getIntExtra("id",-1);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BookListDetailAdapter(this,list);
        recyclerView.setAdapter(adapter);
        presenter.loadBookList(id,pageIndex);
    }

    @Override
    protected void setListener() {
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The offset is 0 when the header is fully expanded and negative once it scrolls
                // up; for example, -50 disables the pull so it only works at the top.
                swipeRefreshLayout.setEnabled(verticalOffset >= 0);
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // noMoreData is cleared so that, after a refresh, scrolling to the bottom requests
                // pages again.
                noMoreData = false;
                pageIndex = 0;
                presenter.loadBookList(id,pageIndex);
            }
        });

        //上拉加载
        recyclerView.addOnScrollListener(new LoadMoreListener() {
            @Override
            public void onLoadMore() {
                if(!noMoreData){
                    pageIndex += 1;
                    // The offset sent is the number of books held, for example 15, while pageIndex
                    // only marks the reply as a later page.
                    presenter.loadBookList(id,list.size());
                }
            }
        });
        vipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read on each click so the choice follows the current login state.
                sessionid = UserStore.getInstance().getUser().getSessionid();
                if(sessionid != 0){
                    //如果已经登录，就直接进入到开通VIP页面
                    startActivity(new Intent(FairyBookListDetailActivity.this, MyVipActivity.class));
                }else {
                    //如果没有登录就进入到登录页面
                    Intent intent = new Intent(FairyBookListDetailActivity.this, MainActivity.class);
                    FairyBookListDetailActivity.this.startActivity(intent);
                    // pendingTab is set after startActivity and only when MainActivity.instance
                    // exists. If no instance exists yet, the tab is left unchanged.
                    if(MainActivity.instance != null)
                        MainActivity.instance.pendingTab = 2;
                }
            }
        });
    }

    /**
     * Fills the header; for example, num 12 gives "共12本". It is called only for first-page
     * replies.
     */
    private void showBookListInfo(BookListDetailEntity.BookList entity){
        title.setText(entity.title);
        mottoView.setText(entity.introduce);
        countView.setText("共"+entity.num+"本");
    }

    @Override
    public void onDetailLoaded(BookListDetailEntity entity) {
        // Any successful reply hides the error view, including an empty later page.
        noResultView.setVisibility(View.GONE);
        if(pageIndex == 0){
            showBookListInfo(entity.booklist);
            this.list.clear();
            if(entity.books.size()>0){
                this.list.addAll(entity.books);
            }
            // Notifying even when books is empty clears rows left from before a refresh.
            adapter.notifyDataSetChanged();
            // The spinner is stopped only here; the scroll-based load-more has no spinner to stop.
            swipeRefreshLayout.setRefreshing(false);
        }else{
            if(entity.books.size()>0){
                this.list.addAll(entity.books);
                adapter.notifyDataSetChanged();
            }else{
                // An empty later page stops further scroll requests until a refresh clears the
                // flag.
                noMoreData = true;
            }
        }
    }

    @Override
    public void onDetailError(String errorMsg) {
        // On the first page a detail error shows the error view; on a later page it means there is
        // no more data. The refresh spinner is not stopped here.
        if(pageIndex == 0){
            noResultView.setVisibility(View.VISIBLE);
        }else{
            noMoreData = true;
        }
    }

    @Override
    public void onLoadError() {
        // noMoreData and pageIndex are left unchanged, so the next scroll to the bottom can
        // request again.
        swipeRefreshLayout.setRefreshing(false);
    }

}
