package com.elrilin.fairy.ui.search.search.model;

import com.elrilin.fairy.ui.search.search.model.bean.SearchResultBean;

import rx.Subscription;

public interface SearchModel {
    /**
     * Receives one parsed search result per request; a failed request gives one without data.
     */
    interface Callback{
        void onResult(SearchResultBean bean);
    }
    /**
     * page is passed as text, for example "0" for the first page. The returned subscription
     * cancels the request.
     */
    Subscription search(String key,String page,final Callback callback);
}
