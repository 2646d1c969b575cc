/*
 * Shows the matches for a keyword in a list. initView binds the views and reads the keyword from
 * the arguments under "key". initData asks the presenter for matches only when a keyword is
 * present, and the presenter's callback lands in showResult. Each result installs a new adapter
 * and layout manager, replacing what the list showed before.
 */
package com.elrilin.fairy.ui.search.searchlike.view;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.elrilin.fairy.R;
import com.elrilin.fairy.base.BaseFragment;
import com.elrilin.fairy.base.BasePresenter;
import com.elrilin.fairy.base.freedom.FreedomAdapter;
import com.elrilin.fairy.ui.search.searchlike.model.bean.SearchLikeBean;
import com.elrilin.fairy.ui.search.searchlike.presenter.SearchLikePresenter;

import java.util.List;

public class SearchLikeFragment extends BaseFragment implements SearchLikeView{

    Unbinder unbinder;
    private Bundle arguments;
    @BindView(R.id.fragment_search_like_rv_parent)
    RecyclerView fragmentSearchLikeRvParent;
    private FreedomAdapter adapter;
    /**
     * Null unless the arguments carry "key"; while it is null no request is made and the list
     * stays empty.
     */
    private String key = null;

    @Override
    protected BasePresenter provatePresenter() {
        return createSearchLikePresenter();
    }

    protected SearchLikePresenter createSearchLikePresenter(){
        return new SearchLikePresenter(this);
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
    protected void initData() {
        super.initData();
        if(key!=null){
            ((SearchLikePresenter)presenter).searchLike(key);
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected int provateLayoutId() {
        return R.layout.fragment_search_like;
    }

    @Override
    public void showResult(SearchLikeBean bean) {
        List<SearchLikeBean.DataBean> data = bean.getData();
        // The list gets a fresh adapter, a vertical linear layout and the default item animator on
        // each call.
        adapter = new FreedomAdapter(getActivity(),data);
        fragmentSearchLikeRvParent.setLayoutManager(new LinearLayoutManager(getActivity()));
        fragmentSearchLikeRvParent.setItemAnimator(new DefaultItemAnimator());
        fragmentSearchLikeRvParent.setAdapter(adapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbinding, the list field is null, so the pending request is cancelled first.
        ((SearchLikePresenter) presenter).cancel();
        unbinder.unbind();
    }
}
