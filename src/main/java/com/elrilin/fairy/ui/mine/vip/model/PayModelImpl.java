/*
 * Sends the payment verification request through the shared ApiClient service and hands the
 * server's reply to the caller's PayCallback. The request is subscribed on the RxJava io scheduler
 * and observed on the Android main thread, so the callback may update views directly.
 */
package com.elrilin.fairy.ui.mine.vip.model;

import com.elrilin.fairy.base.MessageBean;
import com.elrilin.fairy.ui.mine.vip.contract.PayContract;
import com.elrilin.fairy.utils.MyApp;
import com.elrilin.fairy.utils.api.ApiClient;
import com.elrilin.fairy.utils.api.ApiService;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.Subscriber;

public class PayModelImpl implements PayContract.PayModel {


    @Override
    public void requestPay(int level, String type, String price,  PayCallback payCallback) {

        ApiClient.getInstance(MyApp.getContext()).createService(ApiService.class)
                .verifyPayment(level,type,price,0).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber() {
            @Override
            public void onCompleted() {

            }

            // An error ends the stream here without calling payCallback, so the presenter receives
            // no result for a failed request.
            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onNext(Object o) {
                // The raw Subscriber yields Object, so each emitted item is cast to
                // MessageBean<String>, and an item of any other type fails here with
                // ClassCastException.
                deliverResult((MessageBean<String>) o);

            }

            public void deliverResult(final MessageBean<String> messageBean){

                payCallback.onResult(messageBean);
            }
        });
    }
}
