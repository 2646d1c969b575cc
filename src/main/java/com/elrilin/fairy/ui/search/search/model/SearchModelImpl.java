/*
 * Runs the academy search through the shared API client and turns the reactive stream into
 * callback calls. The request runs on the io scheduler and its results are delivered on the
 * Android main thread, so the callback may touch views directly. Each parsed bean goes through
 * handleResult to the callback.
 */
package com.elrilin.fairy.ui.search.search.model;

import com.elrilin.fairy.ui.search.search.model.bean.SearchResultBean;
import com.elrilin.fairy.utils.MyApp;
import com.elrilin.fairy.utils.api.ApiClient;
import com.elrilin.fairy.utils.api.ApiService;

import rx.schedulers.Schedulers;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class SearchModelImpl implements SearchModel {
    @Override
    public Subscription search(String key,String page,final Callback callback) {
        // The subscription is returned so the caller can unsubscribe; after that neither onNext
        // nor onError reaches the callback.
        return ApiClient.getInstance(MyApp.getContext())
                .createService(ApiService.class)
                .searchAcademy(key,page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SearchResultBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    // On failure the callback gets a result without data, so the screen shows
                    // its empty state.
                    @Override
                    public void onError(Throwable e) {
                        callback.onResult(new SearchResultBean());
                    }

                    @Override
                    public void onNext(SearchResultBean bean) {
                        handleResult(bean);
                    }

                    public void handleResult(SearchResultBean bean){
                        callback.onResult(bean);
                    }
                });
    }
}
