package com.elrilin.fairy.ui.mine.download.model;

import com.elrilin.fairy.base.MessageBean;
import com.elrilin.fairy.ui.mine.download.contract.DownloadContract;
import com.elrilin.fairy.utils.MyApp;
import com.elrilin.fairy.utils.api.ApiClient;
import com.elrilin.fairy.utils.api.ApiService;

import e.i.c_2;
import e.n;

/**
 * Repository that issues the download list and delete requests and forwards each emitted response
 * to the caller's callback.
 */
public class DownloadRepositoryImpl implements DownloadContract.DownloadRepository {


    @Override
    public void loadDownloadList(String tokens, int page, final ListCallback callback) {
        // The callback fires only from onNext; with onError empty, a failed request never reaches
        // the presenter and the view gets no update.
        ApiClient.getInstance(MyApp.getContext())
                .create(ApiService.class)
                .getDownloadList(tokens,page)
                .i(c_2.adc())
                .l(c_2.adc())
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
                        // Assumes every emitted item is a MessageBean; any other type throws
                        // ClassCastException here.
                        handleResult((MessageBean)o);
                    }

                    public void handleResult(MessageBean result) {

                        callback.onResult(result);
                    }
                });


    }


    @Override
    public void deleteDownloads(String tokens, String ids, final ActionCallback callback) {
        // Delete request; as with loading, errors are swallowed and the callback runs only when a
        // response is emitted.
        ApiClient.getInstance(MyApp.getContext())
                .create(ApiService.class)
                .deleteDownloads(tokens,ids)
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
                        handleResult((MessageBean)o);
                    }

                    public void handleResult(MessageBean result) {

                        callback.onResult(result);
                    }

                });
    }
}
