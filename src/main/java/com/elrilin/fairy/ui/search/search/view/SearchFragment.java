/*
 * Shows the results of a keyword search in a list inside a load-more layout. initView reads the
 * keyword from the fragment arguments under "key", and initData then asks the presenter for the
 * first page. The presenter calls back showResult with the parsed bean. A bean with data installs
 * a new list adapter and hides the placeholder layout; one without data shows the placeholder and
 * a toast.
 */
package com.elrilin.fairy.ui.search.search.view;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.elrilin.fairy.R;
import com.elrilin.fairy.base.BaseFragment;
import com.elrilin.fairy.base.BasePresenter;
import com.elrilin.fairy.base.freedom.FreedomAdapter;
import com.elrilin.fairy.ui.search.search.model.bean.SearchResultBean;
import com.elrilin.fairy.ui.search.search.presenter.SearchPresenter;
import com.elrilin.fairy.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.List;

public class SearchFragment extends BaseFragment implements SearchView{

    private  Bundle arguments;
    Unbinder unbinder;
    /**
     * Stays null when there are no arguments or no "key" entry, and then initData sends no
     * request.
     */
    private String key = null;
    private FreedomAdapter adapter;
    /**
     * Page index sent as text; with 0 the request carries "0".
     */
    private int page = 0;
    @BindView(R.id.fragment_search_rv_parent)
    RecyclerView fragmentSearchRvParent;
    @BindView(R.id.fragment_search_srl_layout)
    SmartRefreshLayout fragmentSearchSrlLayout;
    @BindView(R.id.fragment_search_rl_show_mis)
    RelativeLayout fragmentSearchRlShowMis;

    @Override
    protected BasePresenter provatePresenter() {
        return createSearchPresenter();
    }

    protected SearchPresenter createSearchPresenter(){
        return new SearchPresenter(this);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        unbinder = ButterKnife.bind(this,view);
        if(getArguments()!=null){
            arguments = getArguments();
            key = arguments.getString("key");
        }
    }

    @Override
    protected void initListener() {
        // Pull-to-refresh from the top is off, so only the load-more footer gesture is active;
        // with content translation on, the list moves up together with the footer.
        fragmentSearchSrlLayout.setEnableRefresh(false);
        fragmentSearchSrlLayout.setEnableFooterTranslationContent(true);
        fragmentSearchSrlLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Ends the load-more animation after a 2000 millisecond delay.
                refreshLayout.finishLoadMore(2000);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        if(key!=null){
            ((SearchPresenter) presenter).search(key,page+"");
        }
    }

    @Override
    protected int provateLayoutId() {
        return R.layout.fragment_search_result;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The pending search is cancelled first: the unbinder clears the bound view fields, and
        // a result that arrived after this would find them null.
        ((SearchPresenter) presenter).cancel();
        unbinder.unbind();
    }

    @Override
    public void showResult(SearchResultBean bean) {
        List<SearchResultBean.DataBean> data = bean.getData();
        // A failed request arrives as a bean with null data, built by the model's onError, and
        // takes the else branch.
        if(data!=null) {
            // A fresh adapter and layout manager are set on every result, so each result replaces
            // the earlier list rather than adding to it.
            adapter = new FreedomAdapter(getActivity(), data);
            fragmentSearchRvParent.setLayoutManager(new LinearLayoutManager(getActivity()));
            fragmentSearchRvParent.setItemAnimator(new DefaultItemAnimator());
            fragmentSearchRvParent.setAdapter(adapter);
            fragmentSearchRlShowMis.setVisibility(View.GONE);
        }else{
            ToastUtils.showToast("没有数据");
            fragmentSearchRlShowMis.setVisibility(View.VISIBLE);
        }
    }
}
