/*
 * Fetches one message's detail over the API and passes the reply to a callback. The request runs
 * on an io thread and the result is observed on the Android main thread, so the callback can touch
 * views directly. Each call gets its ApiService from ApiClient.getInstance.
 */
package com.elrilin.fairy.ui.mine.message.model;

import com.elrilin.fairy.base.MessageBean;
import com.elrilin.fairy.ui.mine.message.contract.MessageDetailContract;
import com.elrilin.fairy.utils.MyApp;
import com.elrilin.fairy.utils.api.ApiClient;
import com.elrilin.fairy.utils.api.ApiService;

import rx.schedulers.Schedulers;
import rx.Subscriber;

public class DetailModelImpl implements MessageDetailContract.DetailModel {
    @Override
    public void loadDetail(int id, DetailCallback callback) {
        ApiService apiService = ApiClient.getInstance(MyApp.getContext()).createService(ApiService.class);
        // A failed request reaches the callback as a failed reply.
        apiService.getMessageDetail(id).subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MessageBean<Object>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The reply built here carries code 0 and a network-error message, and it
                        // travels through the same callback as a server reply.
                        callback.onResult(new MessageBean<>(0, "网络异常"));
                    }

                    @Override
                    public void onNext(MessageBean<Object> o) {
                        deliver(o);
                    }
                    private void deliver(MessageBean messageBean) {
                        callback.onResult(messageBean);
                    }
                });
    }
}
