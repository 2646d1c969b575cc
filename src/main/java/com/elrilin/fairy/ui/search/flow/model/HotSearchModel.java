/*
 * Declares the asynchronous hot-search fetch; the result arrives through HotSearchCallback, and
 * the returned Subscription can cancel it.
 */
package com.elrilin.fairy.ui.search.flow.model;

import com.elrilin.fairy.ui.search.flow.model.bean.HotSearchResult;

import rx.Subscription;

public interface HotSearchModel {

    Subscription fetchHotSearch(HotSearchCallback callback);

    interface HotSearchCallback {
        void onLoaded(HotSearchResult result);
    }
}
