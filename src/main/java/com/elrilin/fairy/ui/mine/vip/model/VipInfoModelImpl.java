package com.elrilin.fairy.ui.mine.vip.model;

import com.elrilin.fairy.base.MessageBean;
import com.elrilin.fairy.ui.mine.vip.contract.VipInfoContract;
import com.elrilin.fairy.utils.MyApp;
import com.elrilin.fairy.utils.http.ApiClient;
import com.elrilin.fairy.utils.http.ApiService;

import e.a.b.a_2;
import e.i.c_2;
import e.n;

public class VipInfoModelImpl implements VipInfoContract.VipInfoModel {


    @Override
    public void requestVipInfo(VipInfoCallback vipInfoCallback) {

        // The request runs asynchronously, and errors are swallowed because onError is empty, so
        // the callback is never invoked on failure.
        ApiClient.getInstance(MyApp.getContext()).create(ApiService.class)
                .getVipInfo().i(c_2.adc()).f(a_2.YQ()).f(new n() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onNext(Object o) {

                // This raw cast to MessageBean is unchecked, and the data is converted into
                // MineVipBean only in the presenter.
                deliverResult((MessageBean) o);
            }

            public void deliverResult(MessageBean<Object> messageBean){
                 vipInfoCallback.onResult(messageBean);
            }
        });


    }

}
