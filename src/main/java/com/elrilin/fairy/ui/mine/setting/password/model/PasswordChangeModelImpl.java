/*
 * Sends the old and new password to the server's resetPassword endpoint through the shared API
 * client and passes the reply to a callback. The request is subscribed on the IO scheduler and
 * observed on the Android main thread, so the callback runs on the UI thread and may update views
 * directly. Both a normal reply and a request error end in one callback call.
 */
package com.elrilin.fairy.ui.mine.setting.password.model;

import com.elrilin.fairy.base.MessageBean;
import com.elrilin.fairy.ui.mine.setting.password.contract.PasswordChangeContract;
import com.elrilin.fairy.utils.MyApp;
import com.elrilin.fairy.utils.api.ApiClient;
import com.elrilin.fairy.utils.api.ApiService;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.Subscriber;

public class PasswordChangeModelImpl implements PasswordChangeContract.PasswordChangeModel {
    @Override
    public void changePassword(String oldPassword, String newPassword, final PasswordChangeCallback callback) {
        // A failed request reaches the callback as a failed reply, so the caller is told.
        ApiClient.getInstance(MyApp.getContext())
                .createService(ApiService.class)
                .resetPassword(oldPassword, newPassword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MessageBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The substitute reply has code 0 and a fixed network-error text, so the
                        // presenter's code check decides how it is shown, like any server reply.
                        callback.onResult(new MessageBean<>(0, "网络异常"));
                    }

                    @Override
                    public void onNext(MessageBean messageBean) {
                        // Server replies are passed on unchanged, whether their code means success
                        // or not; judging the code is left to the presenter.
                        callback.onResult(messageBean);
                    }
                });

    }
}
