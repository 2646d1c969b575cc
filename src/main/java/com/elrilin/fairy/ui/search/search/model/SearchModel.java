package com.elrilin.fairy.ui.search.search.model;

import com.elrilin.fairy.ui.search.search.model.bean.SearchResultBean;

public interface SearchModel {
    /**
     * Receives one parsed search result per successful request.
     */
    interface Callback{
        void onResult(SearchResultBean bean);
    }
    /**
     * page is passed as text, for example "0" for the first page.
     */
    void search(String key,String page,final Callback callback);
}
