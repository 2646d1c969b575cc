/*
 * Fetches one page of downloaded items for a given type and reports the reply through a
 * ListCallback. The request is subscribed on an RxJava io thread and observed on the Android main
 * thread, so the callback may update views directly.
 */
package com.elrilin.fairy.ui.mine.download.model;

import com.elrilin.fairy.base.MessageBean;
import com.elrilin.fairy.ui.mine.download.contract.DownloadListContract;
import com.elrilin.fairy.utils.MyApp;
import com.elrilin.fairy.utils.api.ApiClient;
import com.elrilin.fairy.utils.api.ApiService;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Repository for the download tabs; it calls the same getDownloaded endpoint as the edit screens.
 */
public class DownloadListRepositoryImpl implements DownloadListContract.DownloadListRepository {

    @Override
    public void loadDownloadList(String type, int page, final ListCallback callback) {
        // A failure reaches the callback as a failed reply (code 0).
        ApiClient.getInstance(MyApp.getContext())
                .createService(ApiService.class)
                .getDownloaded(type,page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {

                    // Nothing is left to do here, because the reply was already passed on in
                    // onNext.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The message is whatever the Throwable carries, and it may be null.
                        callback.onResult(new MessageBean<>(0, e.getMessage()));
                    }

                    @Override
                    public void onNext(Object o) {
                        // The raw Subscriber receives Object, so this cast relies on getDownloaded
                        // emitting a MessageBean.
                        handleResult((MessageBean) o);
                    }

                    public void handleResult(MessageBean result) {

                        callback.onResult(result);
                    }
                });
    }


}
