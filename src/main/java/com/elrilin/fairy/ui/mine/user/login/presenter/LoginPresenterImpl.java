/*
 * Turns the login screen's actions into model requests and each reply into one LoginView call.
 * Replies are routed by code: ApiCode.SUCCESS goes to the success hook and a method-specific code
 * to its own hook. Everything else, including the code-0 bean the model builds on network errors,
 * goes to the failure hook. Success data arrives as an untyped object and is reshaped into the
 * wanted bean with Gson. Password reset is chained: the SMS code is checked first, and only then
 * is forgetPassword called.
 */
package com.elrilin.fairy.ui.mine.user.login.presenter;

import com.elrilin.fairy.base.BasePresenter;
import com.elrilin.fairy.base.MessageBean;
import com.elrilin.fairy.ui.mine.user.login.contract.LoginContract;
import com.elrilin.fairy.ui.mine.user.login.model.LoginModelImpl;
import com.elrilin.fairy.ui.mine.user.login.model.bean.LoginSuccessBean;
import com.elrilin.fairy.ui.mine.user.login.model.bean.RegistSuccessBean;
import com.elrilin.fairy.zlf.api.ApiCode;
import com.google.gson.Gson;

import java.util.HashMap;

public class LoginPresenterImpl extends BasePresenter<LoginContract.LoginView> implements LoginContract.LoginPresenter {


    /**
     * Set by initModel; every action goes through it, so it must exist before the first call.
     */
    private LoginModelImpl model;
    /**
     * Shared by all callbacks to convert reply data.
     */
    private Gson gson;

    public LoginPresenterImpl(LoginContract.LoginView view) {
        super(view);
        this.gson = new Gson();
    }

    @Override
    protected void initModel() {
        // Passes the view down so the model can report the SMS countdown directly.
        model = new LoginModelImpl(view);
    }

    @Override
    public void loginByPassword(String phone, String password) {
        model.loginByPassword(phone, password, new LoginContract.LoginModel.LoginCallback() {
            @Override
            public void onResult(MessageBean<Object> messageBean) {
                int code = messageBean.getCode();
                if (code == ApiCode.SUCCESS) {
                    // getData() is only an Object, so it is written back to JSON and read again as
                    // DataBean; a field missing from the data keeps its Java default.
                    LoginSuccessBean.DataBean dataBean = gson.fromJson(gson.toJson(messageBean.getData()), LoginSuccessBean.DataBean.class);
                    view.onLoginSuccess(dataBean);
                } else if (code == 10003) {
                    // Code 10003 routes here to onLoginAccountInvalid, while the same number goes
                    // to onRegisterPhoneExists in registerNext and to onCheckInvalid in
                    // forgetPassword.
                    view.onLoginAccountInvalid(messageBean);
                } else {
                    view.onLoginFailed(messageBean);
                }
            }
        });
    }

    @Override
    public void register(String phone, String code) {
        model.register(phone, code, new LoginContract.LoginModel.RegisterCallback() {
            @Override
            public void onResult(MessageBean messageBean) {
                int code = messageBean.getCode();
                if (code == ApiCode.SUCCESS) {
                    view.onRegisterStepOneSuccess(messageBean);
                } else if (code == 10004) {
                    // Code 10004 is checked only in this method.
                    view.onRegisterStepOnePhoneInvalid(messageBean);
                } else {
                    view.onRegisterStepOneFailed(messageBean);
                }
            }
        });
    }

    @Override
    public void registerNext(String openId, String nickname, String password, String phone) {
        HashMap<String, String> params = new HashMap<>();
        // A null or empty openId leaves the key out, so such a call sends only three keys.
        if (openId != null && !openId.equals("")) {
            params.put("openid", openId);
        }
        // These three are put even when null, since HashMap accepts null values.
        params.put("nickname", nickname);
        params.put("password", password);
        params.put("phone", phone);
        model.registerNext(params, new LoginContract.LoginModel.RegisterNextCallback() {
            @Override
            public void onResult(MessageBean<Object> messageBean) {
                int code = messageBean.getCode();
                if (code == ApiCode.SUCCESS) {
                    // Same JSON round trip as in loginByPassword, read as
                    // RegistSuccessBean.DataBean.
                    RegistSuccessBean.DataBean data = gson.fromJson(gson.toJson(messageBean.getData()),
                            RegistSuccessBean.DataBean.class);
                    view.onRegisterSuccess(data);
                } else if (code == 10003) {
                    view.onRegisterPhoneExists(messageBean);
                } else {
                    view.onRegisterFailed(messageBean);
                }
            }
        });
    }

    @Override
    public void forgetPassword(String phone, String password) {
        model.forgetPassword(phone, password, new LoginContract.LoginModel.CheckCallback() {
            @Override
            public void onResult(MessageBean messageBean) {
                int code = messageBean.getCode();
                if (code == ApiCode.SUCCESS) {
                    view.onCheckSuccess(messageBean);
                } else if (code == 10003) {
                    view.onCheckInvalid(messageBean);
                } else {
                    view.onCheckFailed(messageBean);
                }
            }
        });
    }

    @Override
    public void submitSmsCode(final String phone, String code, final String password) {
        model.submitSmsCode(phone, code, new LoginContract.LoginModel.CheckCallback() {
            @Override
            public void onResult(MessageBean messageBean) {
                if (messageBean.getCode() == ApiCode.SUCCESS) {
                    // forgetPassword sends the new password to the forgotten-password request.
                    forgetPassword(phone, password);
                } else {
                    // A wrong code reaches onCheckInvalid with the model's 10003 bean, the same
                    // hook a 10003 reset reply uses.
                    view.onCheckInvalid(messageBean);
                }
            }
        });
    }

    @Override
    public void bindPhone(String openId, String phone, String code) {
        model.bindPhone(openId, phone, code, new LoginContract.LoginModel.PhoneLoginCallback() {
            @Override
            public void onResult(MessageBean messageBean) {
                int code = messageBean.getCode();
                if (code == ApiCode.SUCCESS) {
                    // 登录成功
                    LoginSuccessBean.DataBean userData = gson.fromJson(gson.toJson(messageBean.getData()), LoginSuccessBean.DataBean.class);
                    view.onPhoneLoginSuccess(userData);
                } else if (code == 11111) {
                    // Code 11111 shows a fixed message instead of the reply's own text.
                    view.onPhoneNotRegistered("手机号尚未注册 请进行下一步");
                } else {
                    // Failure hooks here get only the message string, not the bean.
                    view.onPhoneLoginFailed(messageBean.getMes());
                }
            }
        });
    }

    @Override
    public void sendVerificationCode(String phone) {
        model.sendVerificationCode(phone);
    }

    @Override
    public void loginByWxCode(String wxCode) {
        model.loginByWxCode(wxCode, new LoginContract.LoginModel.OpenIdCallback() {
            @Override
            public void onResult(MessageBean messageBean) {
                int code = messageBean.getCode();
                if (code == ApiCode.SUCCESS) {
                    LoginSuccessBean.DataBean userData = gson.fromJson(gson.toJson(messageBean.getData()), LoginSuccessBean.DataBean.class);
                    view.onOpenIdLoginSuccess(userData);
                } else if (code == 11000) {
                    // For code 11000 the reply data is read as a plain string and passed on as the
                    // openId.
                    String openId = gson.fromJson(gson.toJson(messageBean.getData()), String.class);
                    view.onOpenIdNeedBind(openId);
                } else {
                    view.onOpenIdLoginFailed(messageBean.getMes());
                }
            }
        });
    }

    @Override
    public void loadUserInfo() {
        model.loadUserInfo();
    }

    public void onFinish() {
        // The model's onFinish stops the countdown, resets the label and removes the stored SMS
        // handler.
        model.onFinish();
    }
}
