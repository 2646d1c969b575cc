package com.elrilin.fairy.ui.search.searchlike.model;

import com.elrilin.fairy.ui.search.searchlike.model.bean.SearchLikeBean;
import com.elrilin.fairy.utils.MyApp;
import com.elrilin.fairy.utils.http.ApiClient;
import com.elrilin.fairy.utils.http.ApiService;

import e.i.c_2;
import e.n;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Fetches search-like results and delivers them on the Android main thread.
 */
public class SearchLikeModelImpl implements SearchLikeModel {
    @Override
    public void searchLike(String key, final Callback callback) {
        ApiClient.getInstance(MyApp.getContext())
                .create(ApiService.class)
                .searchLike(key)
                .i(c_2.adc())
                .f(AndroidSchedulers.mainThread())
                .f(new n() {
                    @Override
                    public void onCompleted() {

                    }

                    // Errors are ignored, so the callback is not called on failure.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object o) {
                        // The cast assumes the call emits SearchLikeBean and throws otherwise.
                        handleResult((SearchLikeBean) o);
                    }

                    public void handleResult(SearchLikeBean bean){
                        callback.onResult(bean);
                    }
                });
    }
}
