/*
 * Shows book categories in a left list and the books of the selected category in a right list, fed
 * by an AcademyPresenter. Categories load in initData; showCategories selects the first one and
 * requests its books, and category clicks, pull-to-refresh and load-more request more. showBooks
 * replaces or appends to one shared book list, and the choice rests on pageIndex. It attaches a
 * grid adapter or a list adapter, both backed by that list, according to gridMode. categoryId,
 * pageIndex and gridMode are shared by the listeners, showBooks and showError, so every request
 * path sets them before calling loadBooks.
 */
package com.elrilin.fairy.ui.fairyacademy.view;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.elrilin.fairy.R;
import com.elrilin.fairy.base.BaseFragment;
import com.elrilin.fairy.base.BasePresenter;
import com.elrilin.fairy.ui.fairyacademy.presenter.AcademyPresenter;
import com.elrilin.fairy.ui.fairyacademy.model.adapter.BookAdapter;
import com.elrilin.fairy.ui.fairyacademy.model.adapter.BookGridAdapter;
import com.elrilin.fairy.ui.fairyacademy.model.adapter.ClassifyAdapter;
import com.elrilin.fairy.ui.fairyacademy.model.bean.FairyAcademyBean;
import com.elrilin.fairy.ui.fairyacademy.model.bean.RightBean;
import com.elrilin.fairy.ui.main.MainActivity;
import com.elrilin.fairy.ui.search.SearchActivity;
import com.elrilin.fairy.utils.MyApp;
import com.elrilin.fairy.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class AcademyFragment extends BaseFragment implements AcademyView {
    private ClassifyAdapter classifyAdapter;
    private BookAdapter bookAdapter;
    /**
     * Backs both BookAdapter and BookGridAdapter; showBooks and showError change it in place so
     * whichever adapter is attached sees the same rows.
     */
    private List<RightBean.DataBean.BookListBean> book_list = new ArrayList<>();
    private BookGridAdapter bookGridAdapter;
    /**
     * Sent with every book request; set to the first category in showCategories and replaced on
     * each category click.
     */
    private String categoryId;
    /**
     * Acts as a flag for the next result: 0 makes showBooks clear and refill the list, any higher
     * value makes it append; only refresh and category clicks put it back to 0.
     */
    private int pageIndex = 0;
    /**
     * Taken from the category's show_type, where 1 means grid; decides which adapter showBooks
     * attaches.
     */
    private boolean gridMode = false;

    @BindView(R.id.left_ryv_classify)
    RecyclerView leftRyvClassify;
    @BindView(R.id.right_ryv_classify)
    RecyclerView rightRyvClassify;
    @BindView(R.id.search_head_change)
    ImageView searchHeadChange;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.noResult)
    LinearLayout noResult;
    @BindView(R.id.btn_back_imageView)
    ImageView btnBackImageView;

    private Unbinder unbinder;

    @Override protected BasePresenter provatePresenter() {
        return createPresenter();
    }

    protected AcademyPresenter createPresenter() {
        return new AcademyPresenter(this);
    }

    @Override protected void initListener() {

        // Pull-to-refresh restarts from the first page and re-enables load-more, which an earlier
        // empty page or error may have switched off.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                pageIndex = 0;
                refreshLayout.setNoMoreData(false);
                ((AcademyPresenter) presenter).loadBooks(categoryId, pageIndex);

            }
        });

        refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // The count sent is the list size, not pageIndex: with 20 books shown the request
                // is loadBooks(categoryId, 20), and pageIndex only moves off 0 so the result is
                // appended.
                pageIndex++;
                ((AcademyPresenter) presenter).loadBooks(categoryId, book_list.size());
            }
        });
    }

    @Override protected void initData() {
        super.initData();

        leftRyvClassify.setLayoutManager(new LinearLayoutManager(MyApp.getContext()));
        // Two columns; the same layout manager stays in place when the list adapter is attached.
        rightRyvClassify.setLayoutManager(new GridLayoutManager(MyApp.getContext(), 2));

        refreshLayout.setEnableRefresh(true);
        // Load-more does not fire while the books do not fill the screen.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableFooterFollowWhenLoadFinished(true);
        ((AcademyPresenter) presenter).loadAcademy();
    }

    @Override protected void initView(View view) {
        super.initView(view);
        unbinder = ButterKnife.bind(this, view);

        // Inside MainActivity the back button would finish the main screen, so it is hidden;
        // INVISIBLE still keeps its space in the header.
        if (getActivity().getClass() == MainActivity.class) {
            btnBackImageView.setVisibility(View.INVISIBLE);
        }

    }

    @Override protected int provateLayoutId() {
        return R.layout.fragment_academy;
    }

    @Override
    public void showCategories(FairyAcademyBean bean) {
        classifyAdapter = new ClassifyAdapter(bean, MyApp.getContext());
        leftRyvClassify.setAdapter(classifyAdapter);
        // Needs at least one category: get(0) is the initial selection, and its numeric id is
        // turned into a string by concatenation.
        categoryId = bean.getData().getCate().get(0).getId() + "";
        gridMode = bean.getData().getCate().get(0).getShow_type() == 1;
        ((AcademyPresenter) presenter).loadBooks(categoryId, 0);

        // A click resets paging and load-more, switches mode from the category's show type and
        // requests its first books; finishLoadMore stops any load-more animation left from the
        // previous category.
        classifyAdapter.setListener(new ClassifyAdapter.OnCategoryClickListener() {
            @Override
            public void onCategorySelected(final String id, final int showMode) {
                pageIndex = 0;
                refreshLayout.setNoMoreData(false);
                categoryId = id;
                if (showMode == 1) {  //1是Gridview，0是listview
                    gridMode = true;
                } else {
                    gridMode = false;
                }
                ((AcademyPresenter) presenter).loadBooks(id, 0);
                refreshLayout.finishLoadMore();
            }
        });

        // Both adapters wrap the same book_list, so switching mode only swaps the adapter, not the
        // data.
        bookAdapter = new BookAdapter(book_list, getActivity());
        bookGridAdapter = new BookGridAdapter(book_list, MyApp.getContext());
    }

    @Override public void onResume() {
        super.onResume();
    }

    @Override public void showBooks(RightBean bean) {
        noResult.setVisibility(View.GONE);
        // This local shadows the field; the field is reached through this.book_list.
        List<RightBean.DataBean.BookListBean> book_list = bean.getData().getBook_list();
        if (gridMode) {  //grid的刷新
            // First page: the list is emptied and refilled, and attaching the adapter again both
            // applies the current mode and scrolls to the top.
            if (pageIndex == 0) {
                this.book_list.clear();
                if (book_list.size() > 0) {
                    this.book_list.addAll(book_list);
                }
                rightRyvClassify.setAdapter(bookGridAdapter);
                bookGridAdapter.notifyDataSetChanged();
                refreshLayout.finishRefresh();
            } else {
                if (book_list.size() > 0) {
                    this.book_list.addAll(book_list);
                    // Attached again only when another adapter is shown: attaching resets the
                    // scroll position to the top.
                    if (rightRyvClassify.getAdapter() != bookGridAdapter)
                        rightRyvClassify.setAdapter(bookGridAdapter);
                    bookGridAdapter.notifyDataSetChanged();
                } else {
                    // An empty page while appending means the end: load-more is turned off until a
                    // refresh or category click.
                    refreshLayout.setNoMoreData(true);
                }
                refreshLayout.finishLoadMore();
            }
        } else {   //listview的刷新

            if (pageIndex == 0) {
                this.book_list.clear();
                if (book_list.size() > 0) {
                    this.book_list.addAll(book_list);
                }
                rightRyvClassify.setAdapter(bookAdapter);
                bookAdapter.notifyDataSetChanged();
                refreshLayout.finishRefresh();
            } else {
                if (book_list.size() > 0) {
                    this.book_list.addAll(book_list);
                    if (rightRyvClassify.getAdapter() != bookAdapter)
                        rightRyvClassify.setAdapter(bookAdapter);
                    bookAdapter.notifyDataSetChanged();
                } else {
                    refreshLayout.setNoMoreData(true);
                }
                refreshLayout.finishLoadMore();
            }
        }
    }

    @Override
    public void showError(String msg) {
        // A failed first page empties the list and shows the no-result view; a failed later page
        // only shows a toast.
        if (pageIndex == 0) {
            ToastUtils.showToast("暂无数据");
            book_list.clear();
            if (gridMode) {
                bookGridAdapter.notifyDataSetChanged();
            } else {
                bookAdapter.notifyDataSetChanged();
            }
            // The list may still show the other mode's adapter (the mode comes with the category
            // just picked), and that one shares the list just cleared.
            if (rightRyvClassify.getAdapter() != null)
                rightRyvClassify.getAdapter().notifyDataSetChanged();
            noResult.setVisibility(View.VISIBLE);
        } else {
            ToastUtils.showToast("我是一个有底线的小仙女!");
        }
        refreshLayout.finishLoadMore();
        // A pull-to-refresh that ends here is finished too, or its header stays out.
        refreshLayout.finishRefresh();
        // Both branches turn load-more off, so it stays off until a refresh or category click
        // clears it.
        refreshLayout.setNoMoreData(true);
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound view references so the destroyed views are not kept by this fragment.
        unbinder.unbind();
    }

    @OnClick({R.id.search_head_change, R.id.btn_back_imageView})
    public void onViewClicked(View view) {
        // One handler serves both bound views, told apart by id.
        switch (view.getId()) {
            case R.id.search_head_change:    //跳转到搜索页面。
                startActivity(new Intent(MyApp.getContext(), SearchActivity.class));
                break;
            case R.id.btn_back_imageView:
                getActivity().finish();
                break;
        }
    }
}
