/*
 * Sends an activation code to the server and hands each decoded reply to the caller's callback.
 * The request runs on the io scheduler and the reply is delivered on the Android main thread, so
 * the callback may update views directly.
 */
package com.elrilin.fairy.ui.mine.activation.model;

import com.elrilin.fairy.base.MessageBean;
import com.elrilin.fairy.ui.mine.activation.contract.ActivationContract;
import com.elrilin.fairy.utils.MyApp;
import com.elrilin.fairy.utils.api.ApiClient;
import com.elrilin.fairy.utils.api.ApiService;

import rx.schedulers.Schedulers;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/*
 * 发送网络获取相关数据
 */
public class ActivationModelImpl implements ActivationContract.ActivationModel {


    /**
     * The raw Subscriber receives plain Objects, so each emission is cast to MessageBean; the
     * annotation silences the unchecked warning this raw use causes.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void requestActivation(String activationCode, ActivationCallback callback) {
        ApiClient.getInstance(MyApp.getContext())
                .createService(ApiService.class)
                .activateUser(activationCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object s) {
                        // A reply object that is not a MessageBean fails this cast with a
                        // ClassCastException.
                        handleResult((MessageBean) s);
                    }

                    public void handleResult(MessageBean result) {
                        callback.onResult(result);
                    }
                });

    }
}
