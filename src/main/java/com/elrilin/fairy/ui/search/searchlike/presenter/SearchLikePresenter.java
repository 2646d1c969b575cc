/*
 * Links the keyword-match screen to its model. initModel creates the model, searchLike starts a
 * request whose bean goes straight to the view's showResult, and cancel stops the latest request.
 */
package com.elrilin.fairy.ui.search.searchlike.presenter;

import com.elrilin.fairy.base.BasePresenter;
import com.elrilin.fairy.ui.search.searchlike.model.SearchLikeModel;
import com.elrilin.fairy.ui.search.searchlike.model.SearchLikeModelImpl;
import com.elrilin.fairy.ui.search.searchlike.model.bean.SearchLikeBean;
import com.elrilin.fairy.ui.search.searchlike.view.SearchLikeView;

import rx.Subscription;

public class SearchLikePresenter extends BasePresenter<SearchLikeView> {
    private SearchLikeModel model;
    private Subscription subscription;

    public SearchLikePresenter(SearchLikeView view) {
        super(view);
    }

    @Override
    protected void initModel() {
        model = new SearchLikeModelImpl();
    }

    public void searchLike(String key){
        // Each call overwrites the stored subscription, so cancel reaches only the most recent
        // request.
        subscription = model.searchLike(key, new SearchLikeModel.Callback() {
            @Override
            public void onResult(SearchLikeBean bean) {
                view.showResult(bean);
            }
        });
    }

    /** Cancels the pending request, so that no result reaches a view that is gone. */
    public void cancel(){
        // Covers cancel running before any request was made, for example when the fragment had no
        // keyword.
        if(subscription != null){
            subscription.unsubscribe();
        }
    }
}
