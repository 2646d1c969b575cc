/*
 * Fetches the profile by calling getMy on the API service, running the request on the io scheduler
 * and handing each emitted MessageBean to the caller's Callback on the Android main thread.
 */
package com.elrilin.fairy.ui.fairymine.model;

import com.elrilin.fairy.base.MessageBean;
import com.elrilin.fairy.utils.MyApp;
import com.elrilin.fairy.utils.api.ApiClient;
import com.elrilin.fairy.utils.api.ApiService;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.Subscriber;

public class MineModelImpl implements MineModel {
    @Override
    public void requestMineInfo(final Callback callback) {
        // The chained subscribeOn and observeOn calls pick the threads the request runs and delivers on, then
        // subscribe the observer below.
        ApiClient.getInstance(MyApp.getContext()).createService(ApiService.class)
                .getMy()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Object o) {
                        MessageBean bean = (MessageBean) o;
                        handleResult(bean);
                    }

                    public void handleResult(MessageBean bean) {
                        // Runs on the main thread because of observeOn, so the callback may update
                        // views directly.
                        callback.onResult(bean);
                    }
                });
    }
}
