package com.elrilin.fairy.ui.mine.download.model;

import com.elrilin.fairy.base.MessageBean;
import com.elrilin.fairy.ui.mine.download.contract.CollectContract;
import com.elrilin.fairy.utils.MyApp;
import com.elrilin.fairy.utils.api.ApiClient;
import com.elrilin.fairy.utils.api.ApiService;

import e.i.c_2;
import e.n;

/**
 * Collection repository; it calls the same getDownloadList endpoint as the download list.
 */
public class CollectRepositoryImpl implements CollectContract.CollectRepository {

    @Override
    public void loadCollectList(String tokens, int page, final CollectCallback callback) {
        // Failures go to the empty onError, so the callback is never invoked when the request
        // fails.
        ApiClient.getInstance(MyApp.getContext())
                .create(ApiService.class)
                .getDownloadList(tokens,page)
                .i(c_2.adc())
                .f(e.a.b.a_2.YQ())
                .f(new n() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object o) {
                        handleResult((MessageBean) o);
                    }

                    public void handleResult(MessageBean result) {

                        callback.onResult(result);
                    }
                });
    }


}
