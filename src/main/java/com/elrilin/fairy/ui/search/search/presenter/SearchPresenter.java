/*
 * Connects a search screen to the search model. initModel creates the model, search forwards each
 * result straight to the view's showResult, and the latest subscription is kept so that cancel can
 * stop it.
 */
package com.elrilin.fairy.ui.search.search.presenter;

import com.elrilin.fairy.base.BasePresenter;
import com.elrilin.fairy.ui.search.search.model.SearchModel;
import com.elrilin.fairy.ui.search.search.model.SearchModelImpl;
import com.elrilin.fairy.ui.search.search.model.bean.SearchResultBean;
import com.elrilin.fairy.ui.search.search.view.SearchView;

import rx.Subscription;

public class SearchPresenter extends BasePresenter<SearchView> {
    private SearchModel model;
    private Subscription subscription;
    public SearchPresenter(SearchView view) {
        super(view);
    }

    @Override
    protected void initModel() {
        model = new SearchModelImpl();
    }

    public void search(String key,String page){
        // Each call overwrites the stored subscription, so cancel reaches only the most recent
        // search.
        subscription = model.search(key,page, new SearchModel.Callback() {
            @Override
            public void onResult(SearchResultBean bean) {
                view.showResult(bean);
            }
        });
    }

    /** Cancels the pending search, so that no result reaches a view that is gone. */
    public void cancel(){
        if(subscription != null){
            subscription.unsubscribe();
        }
    }
}
