/*
 * Fetches the user's membership info through the shared ApiClient service and forwards each reply
 * to the caller's VipInfoCallback. As in the payment model, the request runs on the io scheduler
 * and the callback is invoked on the Android main thread.
 */
package com.elrilin.fairy.ui.mine.vip.model;

import com.elrilin.fairy.base.MessageBean;
import com.elrilin.fairy.ui.mine.vip.contract.VipInfoContract;
import com.elrilin.fairy.utils.MyApp;
import com.elrilin.fairy.utils.api.ApiClient;
import com.elrilin.fairy.utils.api.ApiService;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.Subscriber;

public class VipInfoModelImpl implements VipInfoContract.VipInfoModel {


    @Override
    public void requestVipInfo(VipInfoCallback vipInfoCallback) {

        ApiClient.getInstance(MyApp.getContext()).createService(ApiService.class)
                .getVip().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber() {
            @Override
            public void onCompleted() {

            }

            // An error ends the request without invoking vipInfoCallback, so the view receives
            // neither info nor a message.
            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onNext(Object o) {

                // The data stays untyped after this cast, which is why the presenter re-parses it
                // into a bean.
                deliverResult((MessageBean) o);
            }

            public void deliverResult(MessageBean<Object> messageBean){
                 vipInfoCallback.onResult(messageBean);
            }
        });


    }

}
