/*
 * Backs the download screen with two requests: loadDownloadList fetches a page of items for a
 * type, and deleteDownloads sends cancelDownload for a type and an id string. Both build the
 * service through ApiClient, subscribe on an RxJava io thread and observe on the Android main
 * thread. Each reduces its outcome to a MessageBean handed to the caller's callback, so the
 * presenter only checks a code and a message.
 */
package com.elrilin.fairy.ui.mine.download.model;

import com.elrilin.fairy.base.MessageBean;
import com.elrilin.fairy.ui.mine.download.contract.DownloadContract;
import com.elrilin.fairy.utils.MyApp;
import com.elrilin.fairy.utils.api.ApiClient;
import com.elrilin.fairy.utils.api.ApiService;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DownloadRepositoryImpl implements DownloadContract.DownloadRepository {


    @Override
    public void loadDownloadList(String type, int page, final ListCallback callback) {
        // The callback's onResult fires from onNext, and from onError with a failed reply (code 0).
        ApiClient.getInstance(MyApp.getContext())
                .createService(ApiService.class)
                .getDownloaded(type,page)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    // Empty because the reply has already been delivered in onNext.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // e.getMessage() may be null, and that null then reaches the view as the
                        // error text.
                        callback.onResult(new MessageBean<>(0, e.getMessage()));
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


    /**
     * ids is passed to cancelDownload as given; DownloadPresenter reads the reply's code to tell
     * success from failure.
     */
    @Override
    public void deleteDownloads(String type, String ids, final ActionCallback callback) {
        // Delete request; as with loading, a failed request reaches the callback as a failed reply.
        ApiClient.getInstance(MyApp.getContext())
                .createService(ApiService.class)
                .cancelDownload(type,ids)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onResult(new MessageBean<>(0, e.getMessage()));
                    }

                    @Override
                    public void onNext(Object o) {
                        // The cast relies on cancelDownload emitting a MessageBean, as in the load
                        // path.
                        handleResult((MessageBean)o);
                    }

                    public void handleResult(MessageBean result) {

                        callback.onResult(result);
                    }

                });
    }
}
