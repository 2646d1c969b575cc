package com.elrilin.fairy.ui.fairymine.model;

import com.elrilin.fairy.base.MessageBean;
import com.elrilin.fairy.utils.MyApp;
import com.elrilin.fairy.utils.http.ApiClient;
import com.elrilin.fairy.utils.http.ApiService;

import e.a.b.a_2;
import e.i.c_2;
import e.n;

public class MineModelImpl implements MineModel {
    @Override
    public void requestMineInfo(final Callback callback) {
        // The chained i and f calls pick the threads the request runs and delivers on, then
        // subscribe the observer below.
        ApiClient.getInstance(MyApp.getContext()).create(ApiService.class)
                .getMineInfo()
                .i(c_2.adc())
                .f(a_2.YQ())
                .f(new n() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Object o) {
                        // Assumes every emitted item is a MessageBean; anything else throws
                        // ClassCastException here.
                        MessageBean bean = (MessageBean) o;
                        handleResult(bean);
                    }

                    public void handleResult(MessageBean bean) {
                        callback.onResult(bean);
                    }
                });
    }
}
