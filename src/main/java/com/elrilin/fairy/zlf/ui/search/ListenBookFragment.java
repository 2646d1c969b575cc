/*
 * Shows paged search results for the first tab of the search screen and sends 0 as the third
 * argument of every request, the same as this tab's index in the activity. The activity calls
 * onSearch, which resets to the first page and shows the loading view; pull-to-refresh does the
 * same without that view. Load more sends the current item count as the offset. onHomeSearchLoaded
 * uses pageIndex to choose between replacing the list (page 0) and appending to it. onSearch needs
 * initView to have run, since it uses loadingView.
 */
package com.elrilin.fairy.zlf.ui.search;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.elrilin.fairy.R;
import com.elrilin.fairy.diyview.ILoadingView;
import com.elrilin.fairy.entity.HomeSearchEntity;
import com.elrilin.fairy.feature.adapter.ListenBookAdapter;
import com.elrilin.fairy.zlf.base.BaseFragment;
import com.elrilin.fairy.feature.contract.SearchContract;
import com.elrilin.fairy.zlf.presenter.HomeSearchPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

@SuppressLint("InflateParams")
public class ListenBookFragment extends BaseFragment implements SearchContract.HomeSearchLoadCallback {
    private SmartRefreshLayout refreshLayout;
    private LinearLayout noResult;
    private ILoadingView loadingView;

    private RecyclerView searchRecycle;
    private ListenBookAdapter adapter;

    /**
     * Zero means the next result replaces the list; any other value means it is appended. Only
     * refresh and onSearch set it back to 0.
     */
    private int pageIndex = 0;

    private HomeSearchPresenter presenter = new HomeSearchPresenter(this);
    private String searchText = null;

    /**
     * Handed to the adapter; results are added here and then the adapter is notified.
     */
    private ArrayList<HomeSearchEntity> list = new ArrayList<>();


    @Override
    protected View createView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_home_search_result, null);
    }

    @Override
    protected void initView(View root) {
        refreshLayout = root.findViewById(R.id.refreshLayout);
        noResult = root.findViewById(R.id.noResult);
        loadingView = root.findViewById(R.id.loadView);

        searchRecycle = root.findViewById(R.id.searchRecycle);
    }


    @Override
    protected void setData() {
        searchRecycle.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ListenBookAdapter(getContext(), list);
        searchRecycle.setAdapter(adapter);

        refreshLayout.setEnableRefresh(true);
        // Load more is blocked while the results do not fill the screen.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setEnableLoadMore(true);

        // Keeps the footer following the content once setNoMoreData has been set.
        refreshLayout.setEnableFooterFollowWhenLoadFinished(true);
    }

    @Override
    protected void setListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageIndex = 0;
                presenter.onSearchRequested(searchText, pageIndex, 0);
            }
        });

        // Loading more passes the current item count as offset
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                pageIndex++;
                // Example: with 20 items shown, pageIndex goes from 0 to 1 and 20 is sent as the
                // offset, so the reply is appended.
                presenter.onSearchRequested(searchText, list.size(), 0);
            }
        });
    }


    public void onSearch(String searchText) {
        this.searchText = searchText;
        pageIndex = 0;
        loadingView.show();
        presenter.onSearchRequested(this.searchText, pageIndex, 0);
    }

    @Override
    public void onHomeSearchLoaded(ArrayList<HomeSearchEntity> list) {
        // A first page always clears old results, and an empty reply shows the no-result view
        // instead of the list.
        if (pageIndex == 0) {
            loadingView.hide();
            this.list.clear();

            if (list.size() > 0) {
                noResult.setVisibility(View.GONE);
                this.list.addAll(list);
                adapter.notifyDataSetChanged();
            } else {
                noResult.setVisibility(View.VISIBLE);
                adapter.notifyDataSetChanged();
            }

            refreshLayout.finishRefresh();
        } else {
            if (list.size() > 0) {
                this.list.addAll(list);
                adapter.notifyDataSetChanged();
            } else {
                // An empty later page marks the end, so the footer stops offering more.
                refreshLayout.setNoMoreData(true);
            }
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * Closes both the refresh and the load-more indicators, as the failing request could have come
     * from either one, and leaves the list as it was.
     */
    @Override
    public void onLoadError() {
        loadingView.hide();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }
}
