/*
 * Lists the books of one scene, with pull-to-refresh and load-more in a SmartRefreshLayout. The
 * scene id is found by taking the "position" argument and indexing TenWayManager's list, and it is
 * sent with every presenter request. A loading view is shown before the first request and hidden
 * by the first-page reply or by any error. pageIndex decides whether a reply replaces the list (0)
 * or appends to it; load-more sends the current row count as the offset.
 */
package com.elrilin.fairy.zlf.ui.scence;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.elrilin.fairy.R;
import com.elrilin.fairy.diyview.ILoadingView;
import com.elrilin.fairy.entity.SceneBookEntity;
import com.elrilin.fairy.feature.adapter.SceneBookAdapter;
import com.elrilin.fairy.zlf.base.BaseFragment;
import com.elrilin.fairy.feature.contract.SceneBookContract;
import com.elrilin.fairy.feature.manager.TenWayManager;
import com.elrilin.fairy.zlf.presenter.SceneBookPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;

/**
 * 场景 二级
 *
 */
@SuppressLint("InflateParams")
public class ListenSceneFragment extends BaseFragment implements SceneBookContract.SceneBookLoadCallback {

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private LinearLayout noResult;
    private ILoadingView loadingView;

    /**
     * Comes from the "position" argument that ListenSceneActivity's pager adapter sets.
     */
    private int position = -1;
    private ArrayList<SceneBookEntity> list = new ArrayList<>();
    private SceneBookPresenter presenter = new SceneBookPresenter(this);
    private int pageIndex = 0;
    /**
     * Stays -1 until setData resolves it from position.
     */
    private int id = -1;
    private SceneBookAdapter adapter;

    @Override
    protected View createView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_part,null);
    }

    @Override
    protected void initView(View view) {
        refreshLayout = view.findViewById(R.id.refreshLayout);
        noResult = view.findViewById(R.id.noResult);
        loadingView = view.findViewById(R.id.loadView);
        recyclerView = view.findViewById(R.id.recycleView);
    }

    @Override
    protected void setData() {
        // getArguments must hold "position", which the pager adapter always sets when it creates
        // this fragment.
        position = getArguments().getInt("position");
        id = TenWayManager.getInstance().getTenWays().get(position).getId();
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableFooterFollowWhenLoadFinished(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new SceneBookAdapter(getActivity(),list);
        recyclerView.setAdapter(adapter);
        // The loading view is shown only for this initial load; a pull-to-refresh relies on the
        // refresh header instead.
        loadingView.show();
        presenter.loadSceneBooks(id,pageIndex);
    }

    @Override
    protected void setListener() {
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pageIndex of 0 makes the reply replace the list and end the refresh.
                pageIndex = 0;
                presenter.loadSceneBooks(id,pageIndex);
            }
        });
        refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                pageIndex += 1;
                // The offset is the number of books held, for example 10, while pageIndex only
                // marks the reply as a later page.
                presenter.loadSceneBooks(id,list.size());
            }
        });
    }

    @Override
    public void onSceneBookLoaded(ArrayList<SceneBookEntity> list) {
        if(pageIndex == 0){
            // Hidden on every first-page reply, including one that comes after a refresh, where it
            // is already hidden.
            loadingView.hide();
            this.list.clear();
            if(list.size()>0){
                noResult.setVisibility(View.GONE);
                this.list.addAll(list);
                adapter.notifyDataSetChanged();
            }else{
                noResult.setVisibility(View.VISIBLE);
                // Notifying after clear removes rows left from before, even when the new page is
                // empty.
                adapter.notifyDataSetChanged();
            }
            refreshLayout.finishRefresh();
        }else{
            if(list.size()>0){
                this.list.addAll(list);
                adapter.notifyDataSetChanged();
            }else{
                // An empty later page is passed to setNoMoreData(true). The rows already shown stay.
                refreshLayout.setNoMoreData(true);
            }
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onLoadError() {
        // Errors give no page number, so the loading view, the refresh and the load-more all end
        // together.
        loadingView.hide();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

}
