/*
 * Carries out the login screen's requests. Each server call builds its ApiService from the shared
 * ApiClient, runs on the IO scheduler and delivers on the Android main thread. It hands the reply
 * MessageBean unchanged to the caller's callback, and a network error becomes a code-0 bean.
 * Sending and checking SMS codes go through SMSSDK event handlers instead. Sending also drives a
 * 60-second countdown that writes straight to the view, and onFinish tears down the timer and
 * handler that sending leaves in place.
 */
package com.elrilin.fairy.ui.mine.user.login.model;

import android.os.CountDownTimer;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.elrilin.fairy.base.MessageBean;
import com.elrilin.fairy.ui.mine.user.login.contract.LoginContract;
import com.elrilin.fairy.utils.MyApp;
import com.elrilin.fairy.utils.api.ApiClient;
import com.elrilin.fairy.utils.api.ApiService;
import com.google.gson.Gson;

import rx.Subscriber;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

import java.util.Map;

public class LoginModelImpl implements LoginContract.LoginModel {

    /**
     * Used only by the SMS countdown and failure path; server replies go through callbacks
     * instead.
     */
    private LoginContract.LoginView view;
    /**
     * Latest countdown from sendVerificationCode; null until the first send, which onFinish checks
     * for.
     */
    private CountDownTimer countDownTimer;
    /**
     * Handler of the latest code request, kept so the next send or onFinish can unregister it; the
     * handler of submitSmsCode is not stored here.
     */
    private EventHandler eventHandler;
    private Gson gson;

    public LoginModelImpl(LoginContract.LoginView view) {
        this.gson = new Gson();
        this.view = view;
    }

    @Override
    public void loginByPassword(String phone, String password, final LoginContract.LoginModel.LoginCallback callback) {
        // subscribeOn moves the request to an IO thread and observeOn brings the reply back to the
        // main thread, so the callback and the view calls it leads to run there.
        ApiClient.getInstance(MyApp.getContext()).createService(ApiService.class).login(phone, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                    }

                    // A network failure reaches the callback as a failed reply, so the view shows
                    // it.
                    @Override
                    public void onError(Throwable e) {
                        callback.onResult(new MessageBean<>(0, "网络异常"));
                    }

                    @Override
                    public void onNext(Object o) {
                        // Each emitted item is cast to MessageBean and passed on as is; the
                        // presenter decides what its code means.
                        handleResult((MessageBean) o);
                    }

                    private void handleResult(MessageBean result) {
                        callback.onResult(result);
                    }
                });
    }

    @Override
    public void register(String phone, String code, final LoginContract.LoginModel.RegisterCallback callback) {
        // Same pipeline as loginByPassword, with the phone and SMS code sent to the register
        // request.
        ApiClient.getInstance(MyApp.getContext()).createService(ApiService.class).register(phone, code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onResult(new MessageBean<>(0, "网络异常"));
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResult((MessageBean) o);
                    }

                    private void handleResult(MessageBean result) {
                        callback.onResult(result);
                    }
                });
    }

    @Override
    public void registerNext(Map<String, String> params, final LoginContract.LoginModel.RegisterNextCallback callback) {
        ApiClient.getInstance(MyApp.getContext()).createService(ApiService.class).registerNext(params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onResult(new MessageBean<>(0, "网络异常"));
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResult((MessageBean<Object>) o);
                    }

                    private void handleResult(MessageBean<Object> result) {
                        callback.onResult(result);
                    }
                });
    }

    @Override
    public void forgetPassword(String phone, String password, final LoginContract.LoginModel.CheckCallback callback) {
        // Same pipeline again; LoginPresenterImpl.submitSmsCode reaches it once the typed code has
        // been accepted.
        ApiClient.getInstance(MyApp.getContext()).createService(ApiService.class).forgetPassword(phone, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onResult(new MessageBean<>(0, "网络异常"));
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResult((MessageBean) o);
                    }

                    private void handleResult(MessageBean result) {
                        callback.onResult(result);
                    }
                });
    }

    @Override
    public void loginByWxCode(String wxCode, final LoginContract.LoginModel.OpenIdCallback callback) {
        // Sends the code to the wxLogin request; the presenter tells a finished login from one
        // that needs binding by the reply code.
        ApiClient.getInstance(MyApp.getContext()).createService(ApiService.class).wxLogin(wxCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onResult(new MessageBean<>(0, "网络异常"));
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResult((MessageBean) o);
                    }

                    private void handleResult(MessageBean result) {
                        callback.onResult(result);
                    }
                });
    }

    @Override
    public void bindPhone(String openId, String phone, String code, final LoginContract.LoginModel.PhoneLoginCallback callback) {
        // Sends openId, phone and SMS code in one request; like registerNext, it also unsubscribes
        // on the IO scheduler.
        ApiClient.getInstance(MyApp.getContext()).createService(ApiService.class).bindPhone(openId, phone, code)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onResult(new MessageBean<>(0, "网络异常"));
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResult((MessageBean) o);
                    }

                    private void handleResult(MessageBean result) {
                        callback.onResult(result);
                    }
                });
    }

    /**
     * @param phone 传入想要进行验证的手机号
     */
    @Override
    public void sendVerificationCode(String phone) {
        //  handle countDown
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division drops the fraction: with 42,700 ms left the label shows 42
                // followed by the resend text.
                view.onCountdownTick(millisUntilFinished / 1000 + "秒后重新发送");
            }

            @Override
            public void onFinish() {
                // Restores the label once the 60 seconds run out.
                view.onCountdownFinished("获取验证码");
            }
        };
        // The countdown starts before the code is requested, so it already runs while SMSSDK has
        // not answered.
        countDownTimer.start();

        // The handler of an earlier request is removed first, so only one answers each event.
        if (eventHandler != null) {
            SMSSDK.unregisterEventHandler(eventHandler);
        }
        SMSSDK.registerEventHandler(eventHandler = new EventHandler() {
            @Override
            public void afterEvent(int event, int result, Object data) {
                // Only results other than -1 count as failure; success is shown only by the
                // countdown continuing. The check of a typed code is answered elsewhere.
                if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE && result != -1) {
                    view.onCodeError("验证码获取失败");
                    // cancel alone does not call onFinish, so onFinish is called directly first to
                    // reset the label at once.
                    countDownTimer.onFinish();
                    countDownTimer.cancel();
                }
            }
        });

        // Sent only after the handler is registered, so the result event has a listener.
        SMSSDK.getVerificationCode("86", phone);
    }

    /**
     * Checks the typed code with the SMS service; the callback gets code 10000 for a right code.
     */
    @Override
    public void submitSmsCode(String phone, String code, final LoginContract.LoginModel.CheckCallback callback) {
        // Registered before the submit so the answer is caught; this handler is local and is not
        // kept in eventHandler.
        SMSSDK.registerEventHandler(new EventHandler() {
            @Override
            public void afterEvent(int event, int result, Object data) {
                if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
                    // Removes itself on the first submit event, so this callback fires once and a
                    // later check registers a fresh handler.
                    SMSSDK.unregisterEventHandler(this);
                    // A result of -1 gives code 10000 with an empty message; any other result
                    // gives 10003 with an error text, which the presenter passes to
                    // onCheckInvalid.
                    callback.onResult(result == -1 ? new MessageBean<>(10000, "") : new MessageBean<>(10003, "验证码错误"));
                }
            }
        });
        SMSSDK.submitVerificationCode("86", phone, code);
    }

    @Override
    public void loadUserInfo() {
        // Runs the user-info request with the same threading as the other server calls.
        ApiClient.getInstance(MyApp.getContext()).createService(ApiService.class).getUserInfo()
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
                    public void onNext(Object o) {
                        handleResult((MessageBean) o);
                    }


                    private void handleResult(MessageBean result) {

                    }
                });
    }

    /**
     * Resets the button label, stops the timer and removes the SMS handler; with no code ever sent
     * it does nothing.
     */
    public void onFinish() {
        // Calling the timer's onFinish resets the label even while the countdown is still running;
        // cancel then stops further ticks.
        if (countDownTimer != null) {
            countDownTimer.onFinish();
            countDownTimer.cancel();
        }
        if (eventHandler != null) {
            SMSSDK.unregisterEventHandler(eventHandler);
            // Cleared so that a second onFinish, or the next send, does not unregister the same
            // handler again.
            eventHandler = null;
        }
    }
}
