/*
 * Fetches matches for a keyword through the shared API client. The request runs on the io
 * scheduler and results are delivered on the Android main thread, so the callback may update
 * views. Each parsed bean the service emits goes through handleResult to the callback.
 */
package com.elrilin.fairy.ui.search.searchlike.model;

import com.elrilin.fairy.ui.search.searchlike.model.bean.SearchLikeBean;
import com.elrilin.fairy.utils.MyApp;
import com.elrilin.fairy.utils.api.ApiClient;
import com.elrilin.fairy.utils.api.ApiService;

import rx.schedulers.Schedulers;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class SearchLikeModelImpl implements SearchLikeModel {
    @Override
    public Subscription searchLike(String key, final Callback callback) {
        // Returning the subscription lets the presenter unsubscribe, after which no bean reaches
        // the callback.
        return ApiClient.getInstance(MyApp.getContext())
                .createService(ApiService.class)
                .searchLike(key)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SearchLikeBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(SearchLikeBean bean) {
                        handleResult(bean);
                    }

                    public void handleResult(SearchLikeBean bean){
                        callback.onResult(bean);
                    }
                });
    }
}
