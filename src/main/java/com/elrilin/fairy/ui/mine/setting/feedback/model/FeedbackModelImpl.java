/*
 * Sends feedback text to the server through ApiService.submitSuggestion, running the request on an
 * IO thread and delivering the outcome on the Android main thread. A server reply and a network
 * error each end in a callback.onResult call, so the caller handles a MessageBean either way.
 */
package com.elrilin.fairy.ui.mine.setting.feedback.model;

import com.elrilin.fairy.base.MessageBean;
import com.elrilin.fairy.ui.mine.setting.feedback.contract.FeedbackContract;
import com.elrilin.fairy.utils.MyApp;
import com.elrilin.fairy.utils.api.ApiClient;
import com.elrilin.fairy.utils.api.ApiService;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.Subscriber;

public class FeedbackModelImpl implements FeedbackContract.FeedbackModel {


    @Override
    public void sendFeedback(String feedback, final FeedbackCallback callback) {
        ApiClient.getInstance(MyApp.getContext())
                .createService(ApiService.class)
                .submitSuggestion(feedback)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MessageBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error is turned into a MessageBean with code 0 and a network-error
                        // message instead of being passed on, so the presenter checks it against
                        // ApiCode.SUCCESS like any server reply.
                        callback.onResult(new MessageBean<>(0, "网络异常"));
                    }

                    @Override
                    public void onNext(MessageBean o) {
                        onMessage(o);
                    }

                    public void onMessage(MessageBean bean) {
                        callback.onResult(bean);
                    }
                });
    }
}
