package com.elrilin.fairy.ui.search.searchlike.presenter;

import com.elrilin.fairy.base.BasePresenter;
import com.elrilin.fairy.ui.search.searchlike.model.SearchLikeModel;
import com.elrilin.fairy.ui.search.searchlike.model.SearchLikeModelImpl;
import com.elrilin.fairy.ui.search.searchlike.model.bean.SearchLikeBean;
import com.elrilin.fairy.ui.search.searchlike.view.SearchLikeView;

/**
 * Presenter for the search-like screen; it passes each model result unchanged to the view.
 */
public class SearchLikePresenter extends BasePresenter<SearchLikeView> {
    private SearchLikeModel model;

    public SearchLikePresenter(SearchLikeView view) {
        super(view);
    }

    @Override
    protected void initModel() {
        model = new SearchLikeModelImpl();
    }

    public void searchLike(String key){
        // The result arrives on the main thread and goes straight to the view.
        model.searchLike(key, new SearchLikeModel.Callback() {
            @Override
            public void onResult(SearchLikeBean bean) {
                view.showResult(bean);
            }
        });
    }
}
