/*
 * Fetches one page of saved items for CollectListContract. The request runs on the IO scheduler
 * and its result is observed on the Android main thread, so the callback may update views
 * directly. Both the server response and a request failure reach the caller through the same
 * callback.
 */
package com.elrilin.fairy.ui.mine.collect.model;

import com.elrilin.fairy.base.MessageBean;
import com.elrilin.fairy.ui.mine.collect.contract.CollectListContract;
import com.elrilin.fairy.utils.MyApp;
import com.elrilin.fairy.utils.api.ApiClient;
import com.elrilin.fairy.utils.api.ApiService;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CollectListModel implements CollectListContract.Model {

    @Override
    public void loadCollects(String type, int offset, final Callback callback) {
        // A new service proxy is created for each call from the ApiClient instance for the
        // application context.
        ApiClient
                .getInstance(MyApp.getContext())
                .createService(ApiService.class)
                .getStored(type, offset)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MessageBean>() {
                    // Left empty because the result has already been passed on by onNext or
                    // onError.
                    @Override
                    public void onCompleted() {

                    }

                    // A request error reaches the callback as a failed result (code 0), so the
                    // view shows the failure.
                    @Override
                    public void onError(Throwable e) {
                        deliver(new MessageBean<>(0, "加载失败"));
                    }

                    @Override
                    public void onNext(MessageBean messageBean) {
                        deliver(messageBean);
                    }

                    // Single exit toward the caller, shared by the success and error paths.
                    public void deliver(MessageBean bean) {
                        callback.onResult(bean);
                    }
                });
    }
}
