/*
 * Loads the hot-search data for a SearchFlowView. It builds a HotSearchModelImpl, starts the
 * fetch, and passes the result to the view's showHotSearch on the main thread. The subscription
 * from the latest fetch is kept so that cancel can stop it when the view goes away.
 */
package com.elrilin.fairy.ui.search.flow.presenter;

import com.elrilin.fairy.base.BasePresenter;
import com.elrilin.fairy.ui.search.flow.model.HotSearchModel;
import com.elrilin.fairy.ui.search.flow.model.HotSearchModelImpl;
import com.elrilin.fairy.ui.search.flow.model.bean.HotSearchResult;
import com.elrilin.fairy.ui.search.flow.view.SearchFlowView;

import rx.Subscription;

public class FlowPresenter extends BasePresenter<SearchFlowView> {

    private HotSearchModel model;
    private Subscription subscription;

    public FlowPresenter(SearchFlowView view) {
        super(view);
    }

    @Override
    protected void initModel() {
        model = new HotSearchModelImpl();
    }

    /**
     * 获取热门搜索数据
     */
    public void loadHotSearch() {
        // Each call replaces the stored subscription, so cancel reaches only the most recent
        // request.
        subscription = model.fetchHotSearch(new HotSearchModel.HotSearchCallback() {
            @Override
            public void onLoaded(HotSearchResult result) {
                view.showHotSearch(result);
            }
        });
    }

    /** Cancels the pending request, so that no result reaches a view that is gone. */
    public void cancel() {
        // The subscription is null until the first loadHotSearch, so cancelling earlier does
        // nothing.
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }
}
