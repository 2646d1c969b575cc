/*
 * Sends the two profile requests: fetching the current user info, and saving a new nickname and
 * avatar URL. Each request runs on the io scheduler and reports on the Android main thread. Each
 * reply or network error reaches the caller as a MessageBean through its callback, so callers only
 * test the reply code.
 */
package com.elrilin.fairy.ui.mine.basicInfo.model;

import com.elrilin.fairy.base.MessageBean;
import com.elrilin.fairy.ui.mine.basicInfo.contract.BasicInfoContract;
import com.elrilin.fairy.utils.MyApp;
import com.elrilin.fairy.utils.api.ApiClient;
import com.elrilin.fairy.utils.api.ApiService;

import rx.schedulers.Schedulers;
import rx.Subscriber;

/*
 * 发送网络获取相关数据
 */
public class BasicInfoModelImpl implements BasicInfoContract.BasicInfoModel {

    /**
     * Sends the nickname and avatar. A failed request reaches the callback as a failed reply.
     */
    @Override
    public void updateInfo(String nick, String imgShowUrl, UpdateCallback callback){
        ApiClient.getInstance(MyApp.getContext())
                .createService(ApiService.class)
                .editUserInfo(nick, imgShowUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MessageBean<Object>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Builds a reply with code 0 and a network-error message, so callers see
                        // the failure as an ordinary reply carrying that code.
                        callback.onResult(new MessageBean<>(0, "网络异常"));
                    }

                    @Override
                    public void onNext(MessageBean<Object> s) {
                        // Each emitted reply goes straight to the callback; its code is not
                        // checked here but left to the presenter.
                        handleResult(s);
                    }

                    public void handleResult(MessageBean result) {
                        callback.onResult(result);
                    }
                });



    }


    /**
     * Its callback receives the reply with its data still typed only as Object; the presenter
     * converts it into MineInfoBean.DataBean.
     */
    @Override
    public void fetchUserInfo(InfoCallback callback) {
        // Fetches the current profile. The extra unsubscribeOn(Schedulers.io()) call here is not present in
        // updateInfo.
        ApiClient.getInstance(MyApp.getContext())
                .createService(ApiService.class)
                .getUserInfo()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MessageBean<Object>>() {
                    @Override
                    public void onCompleted() {

                    }

                    // A failed fetch leaves originalIcon null. As a result, confirmExit just
                    // finishes.
                    @Override
                    public void onError(Throwable e) {
                        // Produces the same code-0 reply as updateInfo, so fetch and update
                        // failures look alike to callers.
                        callback.onResult(new MessageBean<>(0, "网络异常"));
                    }

                    @Override
                    public void onNext(MessageBean<Object> s) {
                        handleResult(s);
                    }

                    public void handleResult(MessageBean result) {
                        callback.onResult(result);
                    }
                });
    }
}
