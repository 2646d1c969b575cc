/*
 * Backs CollectContract with two network calls, cancelling collections and loading a page of
 * collections. Each call runs on the IO scheduler, is observed on the Android main thread, and
 * turns both a server reply and a thrown error into one MessageBean for the caller. Errors become
 * code 0 with a fixed message, which the presenter treats as a failure.
 */
package com.elrilin.fairy.ui.mine.collect.model;

import com.elrilin.fairy.base.MessageBean;
import com.elrilin.fairy.ui.mine.collect.contract.CollectContract;
import com.elrilin.fairy.utils.MyApp;
import com.elrilin.fairy.utils.api.ApiClient;
import com.elrilin.fairy.utils.api.ApiService;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CollectModel implements CollectContract.Model {
    @Override
    public void removeCollect(String type, String ids, final ResultCallback callback) {
        // Removal passes the type and the joined ids straight to the cancelCollection request.
        ApiClient
                .getInstance(MyApp.getContext())
                .createService(ApiService.class)
                .cancelCollection(type, ids)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MessageBean>() {
                    // Empty; the result is reported only through onNext or onError.
                    @Override
                    public void onCompleted() {

                    }

                    // A network failure reaches the callback as a failed result (code 0), so the
                    // view shows the failure.
                    @Override
                    public void onError(Throwable e) {
                        deliver(new MessageBean<>(0, "删除失败"));
                    }

                    @Override
                    public void onNext(MessageBean messageBean) {
                        deliver(messageBean);
                    }

                    // Funnels success and error into the one ResultCallback, so the presenter
                    // needs no separate error branch.
                    public void deliver(MessageBean bean) {
                        callback.onResult(bean);
                    }
                });
    }

    @Override
    public void loadCollects(String type, int offset, final ListCallback callback) {
        // Same request as CollectListModel.loadCollects, but unsubscribing also moves to the IO
        // scheduler instead of the calling thread.
        ApiClient
                .getInstance(MyApp.getContext())
                .createService(ApiService.class)
                .getStored(type, offset)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MessageBean>() {
                    // Nothing to do here, because the callback has already received the result.
                    @Override
                    public void onCompleted() {

                    }

                    // A failure reaches the callback as a failed result (code 0), so the caller
                    // shows it.
                    @Override
                    public void onError(Throwable e) {
                        deliver(new MessageBean<>(0, "加载失败"));
                    }

                    @Override
                    public void onNext(MessageBean messageBean) {
                        deliver(messageBean);
                    }

                    // The only path to the ListCallback for both outcomes.
                    public void deliver(MessageBean bean) {
                        callback.onResult(bean);
                    }
                });
    }
}
