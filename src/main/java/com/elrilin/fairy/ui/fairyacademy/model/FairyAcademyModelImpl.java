/*
 * Implements the academy model by building an ApiService through the shared ApiClient and
 * subscribing to the RxJava observables it returns. Each request runs on the io scheduler and is
 * observed on the Android main thread, so callbacks can update views directly. Each emitted item
 * is forwarded unchanged to the caller's callback, and nothing is cached or kept between calls.
 */
package com.elrilin.fairy.ui.fairyacademy.model;

import android.util.Log;

import com.elrilin.fairy.base.MessageBean;
import com.elrilin.fairy.ui.fairyacademy.model.bean.FairyAcademyBean;
import com.elrilin.fairy.utils.MyApp;
import com.elrilin.fairy.utils.api.ApiClient;
import com.elrilin.fairy.utils.api.ApiService;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FairyAcademyModelImpl implements FairyAcademyModel {

    @Override
    public void requestAcademy(final AcademyCallback callback) {
        // The callback fires once per emitted item; if the request fails or emits nothing,
        // onAcademy is never called, since onError and onCompleted do nothing.
        ApiClient.getInstance(MyApp.getContext()).createService(ApiService.class)
                .getAcademyIndex()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<FairyAcademyBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(FairyAcademyBean academyBean) {
                        deliver(academyBean);
                    }

                    private void deliver(FairyAcademyBean academyBean) {
                        callback.onAcademy(academyBean);
                    }
                });
    }

    @Override
    public void requestBooks(String id, int page, final MessageCallback messageCallback) {
        // The category id and page go straight into getCateBooks; unsubscribeOn also moves any
        // unsubscription onto the io scheduler instead of the thread that triggers it.
        ApiClient.getInstance(MyApp.getContext()).createService(ApiService.class)
                .getCateBooks(id, page)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MessageBean>() {
                    @Override
                    public void onCompleted() {
                        Log.d("aaa", "aaaaaa");
                    }

                    // Failures are only logged, so messageCallback hears nothing when the request
                    // fails.
                    @Override
                    public void onError(Throwable e) {
                        Log.d("aaa", e.toString());
                    }

                    @Override
                    public void onNext(MessageBean messageBean) {
                        deliver(messageBean);
                    }

                    private void deliver(MessageBean messageBean) {
                        messageCallback.onMessage(messageBean);
                    }
                });

    }


}
