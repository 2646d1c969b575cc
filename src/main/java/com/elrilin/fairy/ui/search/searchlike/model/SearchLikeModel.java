/*
 * Requests matches for a keyword; the returned subscription cancels it, and the callback gets the
 * parsed bean.
 */
package com.elrilin.fairy.ui.search.searchlike.model;

import com.elrilin.fairy.ui.search.searchlike.model.bean.SearchLikeBean;

import rx.Subscription;

public interface SearchLikeModel {
    interface Callback{
        void onResult(SearchLikeBean bean);
    }
    Subscription searchLike(String key,SearchLikeModel.Callback callback);
}
