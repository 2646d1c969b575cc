/*
 * Declares the login screen's three roles and how they connect. The presenter takes the user's
 * actions as plain arguments and hands them to the model. The model answers through one-method
 * callbacks that carry a MessageBean, and the presenter turns the reply's code into a call on one
 * LoginView method. SMS countdown updates skip the presenter: sendVerificationCode has no
 * callback, so the model must reach the view itself.
 */
package com.elrilin.fairy.ui.mine.user.login.contract;

import com.elrilin.fairy.base.IView;
import com.elrilin.fairy.base.MessageBean;
import com.elrilin.fairy.ui.mine.user.login.model.bean.LoginSuccessBean;
import com.elrilin.fairy.ui.mine.user.login.model.bean.RegistSuccessBean;

import java.util.Map;

public interface LoginContract {

    /**
     * Each request method takes the callback type that matches its reply; the callbacks differ
     * only in name and in whether MessageBean is typed.
     */
    interface LoginModel {

        interface LoginCallback {
            void onResult(MessageBean<Object> messageBean);
        }

        interface RegisterCallback {
            void onResult(MessageBean messageBean);
        }

        interface RegisterNextCallback {
            void onResult(MessageBean<Object> messageBean);
        }

        interface CheckCallback {
            void onResult(MessageBean messageBean);
        }

        interface OpenIdCallback {
            void onResult(MessageBean messageBean);
        }

        interface PhoneLoginCallback {
            void onResult(MessageBean messageBean);
        }

        void loginByPassword(String phone, String password, LoginContract.LoginModel.LoginCallback callback);

        void register(String phone, String code, LoginContract.LoginModel.RegisterCallback callback);

        void registerNext(Map<String, String> params, LoginContract.LoginModel.RegisterNextCallback callback);

        void forgetPassword(String phone, String password, LoginContract.LoginModel.CheckCallback callback);

        void submitSmsCode(String phone, String code, LoginContract.LoginModel.CheckCallback callback);

        void bindPhone(String openId, String phone, String code, LoginContract.LoginModel.PhoneLoginCallback callback);

        /**
         * Takes no callback, so any result must reach the view another way; LoginModelImpl calls
         * the view's countdown and error methods itself.
         */
        void sendVerificationCode(String phone);

        void loginByWxCode(String wxCode, LoginContract.LoginModel.OpenIdCallback callback);

        void loadUserInfo();
    }

    /**
     * Receives outcomes only. Success hooks for login, phone binding and loginByWxCode get a
     * parsed user bean, while failure hooks get the raw MessageBean or just its message.
     */
    interface LoginView extends IView {

        void onRegisterSuccess(RegistSuccessBean.DataBean bean);

        void onRegisterFailed(MessageBean messageBean);

        void onRegisterStepOneSuccess(MessageBean messageBean);

        void onRegisterStepOneFailed(MessageBean messageBean);

        void onRegisterStepOnePhoneInvalid(MessageBean messageBean);

        void onLoginAccountInvalid(MessageBean messageBean);

        void onRegisterPhoneExists(MessageBean messageBean);

        void onLoginFailed(MessageBean messageBean);

        void onLoginSuccess(LoginSuccessBean.DataBean user);

        void onCheckSuccess(MessageBean messageBean);

        void onCheckInvalid(MessageBean messageBean);

        void onCheckFailed(MessageBean messageBean);

        /**
         * Gets the openId read from the reply data when a loginByWxCode reply carries code 11000.
         */
        void onOpenIdNeedBind(String openId);

        void onOpenIdLoginSuccess(LoginSuccessBean.DataBean userData);

        void onOpenIdLoginFailed(String message);

        void onPhoneLoginSuccess(LoginSuccessBean.DataBean userData);

        void onPhoneLoginFailed(String message);

        /**
         * Gets the full label text to show, already built from the seconds left.
         */
        void onCountdownTick(String mes);

        void onCountdownFinished(String mes);

        void onPhoneNotRegistered(String message);

        void onCodeError(String mes);
    }

    interface LoginPresenter {

        void loginByPassword(String phone, String password);

        void register(String phone, String code);

        /**
         * openId may be null or empty, in which case the request is sent without it.
         */
        void registerNext(String openId, String nickname, String password, String phone);

        void forgetPassword(String phone, String password);

        /**
         * Checks the typed SMS code first; only a right code goes on to forgetPassword with the new
         * password.
         */
        void submitSmsCode(String phone, String code, String password);

        void bindPhone(String openId, String phone, String code);

        void sendVerificationCode(String phone);

        void loginByWxCode(String wxCode);

        void loadUserInfo();
    }
}
