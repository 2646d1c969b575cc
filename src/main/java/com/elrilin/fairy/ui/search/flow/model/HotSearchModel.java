package com.elrilin.fairy.ui.search.flow.model;

import com.elrilin.fairy.ui.search.flow.model.bean.HotSearchResult;

/**
 * Callback-based source of hot search terms.
 */
public interface HotSearchModel {

    void fetchHotSearch(HotSearchCallback callback);

    interface HotSearchCallback {
        /**
         * In the implementation shown, this is called only on success.
         */
        void onLoaded(HotSearchResult result);
    }
}
