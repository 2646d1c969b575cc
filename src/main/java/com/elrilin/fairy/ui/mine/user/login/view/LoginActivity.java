/*
 * Runs the sign-in screen, where one layout holds four panels: password login, registration step
 * one (phone plus SMS code), registration step two (nickname plus password) and password reset.
 * The show…View methods switch between the panels. Clicks check the input and then call
 * LoginPresenterImpl, which answers through the LoginContract.LoginView callbacks. Those callbacks
 * show toasts, switch panels, or save the user in UserStore and close the screen. Shared fields
 * carry state between the steps: isRegisting, isRegistMode, openId and the registration strings
 * link a click to the callback that answers it, and fromMain decides where a successful login or
 * registration goes.
 */
package com.elrilin.fairy.ui.mine.user.login.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.support.constraint.ConstraintLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.elrilin.fairy.R;
import com.elrilin.fairy.base.BaseActivity;
import com.elrilin.fairy.base.BasePresenter;
import com.elrilin.fairy.base.BaseType;
import com.elrilin.fairy.base.MessageBean;
import com.elrilin.fairy.base.MineBean;
import com.elrilin.fairy.diyview.ConfirmDialog;
import com.elrilin.fairy.ui.main.MainActivity;
import com.elrilin.fairy.ui.mine.setting.view.UserAgreementActivity;
import com.elrilin.fairy.ui.mine.user.login.contract.LoginContract;
import com.elrilin.fairy.ui.mine.user.login.presenter.LoginPresenterImpl;
import com.elrilin.fairy.ui.mine.user.login.model.bean.LoginSuccessBean;
import com.elrilin.fairy.ui.mine.user.login.model.bean.RegistSuccessBean;
import com.elrilin.fairy.utils.PhoneUtils;
import com.elrilin.fairy.utils.ScreenUtils;
import com.elrilin.fairy.utils.StatusBarUtils;
import com.elrilin.fairy.utils.ToastUtils;
import com.elrilin.fairy.utils.UserStore;
import com.elrilin.fairy.wxapi.WxApiHolder;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Every presenter call casts the inherited presenter field to LoginPresenterImpl, matching the
 * object that createPresenter builds.
 */
public class LoginActivity extends BaseActivity implements LoginContract.LoginView{


    @BindView(R.id.activity_login_tv_login)
    TextView activityLoginTvLogin;
    @BindView(R.id.activity_login_et_phone)
    EditText activityLoginEtPhone;
    @BindView(R.id.activity_login_et_pwd)
    EditText activityLoginEtPwd;
    @BindView(R.id.activity_login_iv_back)
    ImageView activityLoginIvBack;
    @BindView(R.id.activity_login_iv_phone)
    ImageView activityLoginIvPhone;
    @BindView(R.id.activity_login_iv_pwd)
    ImageView activityLoginIvPwd;
    @BindView(R.id.activity_login_tv_info)
    TextView activityLoginTvInfo;
    @BindView(R.id.activity_login_tv_head)
    TextView activityLoginTvHead;
    @BindView(R.id.activity_login_iv_bg)
    ImageView activityLoginIvBg;
    @BindView(R.id.activity_login_tv_choice_login)
    TextView activityLoginTvChoiceLogin;
    @BindView(R.id.activity_login_iv_choice_login)
    ImageView activityLoginIvChoiceLogin;
    @BindView(R.id.activity_login_tv_choice_regist)
    TextView activityLoginTvChoiceRegist;
    @BindView(R.id.activity_login_iv_choice_regist)
    ImageView activityLoginIvChoiceRegist;
    @BindView(R.id.activity_regist_one_et_phone)
    EditText activityRegistOneEtPhone;
    @BindView(R.id.activity_regist_one_et_pwd)
    EditText activityRegistOneEtPwd;
    @BindView(R.id.activity_regist_tv_smscode)
    TextView activityRegistTvSmscode;
    @BindView(R.id.activity_regist_one_tv_regist)
    TextView activityRegistOneTvRegist;
    @BindView(R.id.activity_regist_two_et_nickname)
    EditText activityRegistTwoEtNickname;
    @BindView(R.id.activity_regist_two_et_pwd)
    EditText activityRegistTwoEtPwd;
    @BindView(R.id.activity_regist_two_tv_userprotocol)
    TextView activityRegistTwoTvUserprotocol;
    @BindView(R.id.activity_regist_two_tv_info)
    TextView activityRegistTwoTvInfo;
    @BindView(R.id.Activity_login_layout)
    ConstraintLayout ActivityLoginLayout;
    @BindView(R.id.Activity_login_regist_one)
    ConstraintLayout ActivityLoginRegistOne;
    @BindView(R.id.Activity_login_regist_two)
    ConstraintLayout ActivityLoginRegistTwo;
    @BindView(R.id.activity_login_tv_forgetpwd)
    TextView activityLoginTvForgetpwd;
    @BindView(R.id.Activity_login_forget_pwd)
    ConstraintLayout ActivityLoginForgetPwd;
    @BindView(R.id.activity_forget_pwd_et_phone)
    EditText activityForgetPwdEtPhone;
    @BindView(R.id.activity_forget_pwd_et_pwd)
    EditText activityForgetPwdEtPwd;
    @BindView(R.id.activity_forget_pwd_et_smscode)
    EditText activityForgetPwdEtSmscode;
    @BindView(R.id.activity_forget_pwd_tv_smscode)
    TextView activityForgetPwdTvSmscode;


    /**
     * Full screen width in pixels, filled in initView and used to size the background image.
     */
    private int screenWidth;
    private String registPhone;
    private String registCode;
    private String registNickPwd;
    private String unusedText;
    /**
     * ButterKnife binding made in initView and released in onDestroy.
     */
    private Unbinder bind;
    /**
     * Intent extra "wxcode"; when it is non-empty, initView starts a WeChat login, and the first
     * registration step binds a phone instead of registering.
     */
    private String wxCode;
    /**
     * WeChat openId, set only when the user confirms the bind dialog in onOpenIdNeedBind;
     * bindPhone and registerNext read it.
     */
    private String openId;
    private String nickName;
    /**
     * Set just before register or bindPhone and cleared whenever a code is sent, so
     * onRegisterStepOneSuccess knows whether to move on to step two.
     */
    private boolean isRegisting = false;
    /**
     * True when the intent had no "intent_type" extra; success handlers then start MainActivity
     * before finishing.
     */
    private boolean fromMain = false;
    /**
     * Chooses which SMS button the countdown and error callbacks update: true for the registration
     * button, false for the reset one.
     */
    private boolean isRegistMode = false;
    /**
     * Length of the step-two password field, kept up to date by the watcher in initListener.
     */
    private int pwdLength = 0;

    /**
     * Supplies a LoginPresenterImpl bound to this view.
     */
    @Override
    protected BasePresenter ProvatePresenter() {
        return createPresenter();
    }


    @Override
    protected int provateLayoutId() {
        return R.layout.activity_login;
    }


    @Override
    protected void initView() {
        super.initView();

        StatusBarUtils.setStatusBarStyle(this, 0, null);

        // Binding has to happen before the first use of a bound view, and the background ImageView
        // is used just below.
        bind = ButterKnife.bind(this);
        //获取local的bitmap
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.bg);
        //获取屏幕宽度
        screenWidth = ScreenUtils.getScreenWidth(this);

        // The background is stretched to the full screen width, with its height taken from
        // ScreenUtils for the decoded bg bitmap.
        int height = ScreenUtils.getScaledHeight(screenWidth, bitmap);
        //获取ImageView的布局参数信息
        ViewGroup.LayoutParams layoutParams = activityLoginIvBg.getLayoutParams();
        layoutParams.height = height;
        layoutParams.width = screenWidth;

        activityLoginIvBg.setLayoutParams(layoutParams);

        Intent intent = getIntent();

        String intent_type = intent.getStringExtra("intent_type");
        wxCode = intent.getStringExtra("wxcode");

        // An intent_type of "login" opens the login panel, and any other non-null value (for
        // example "regist") opens registration step one. With no value, the layout keeps its
        // default panels and fromMain is set.
        if (intent_type != null) {
            if (intent_type.equals("login")) {
                showLoginView();
            } else {
                showRegistView();
            }
        } else {
            fromMain = true;
        }


        // This runs after the panel is chosen, so the WeChat login's callbacks can replace that
        // choice, for example by opening the bind dialog.
        if (wxCode != null && !wxCode.equals("")) {

            ((LoginPresenterImpl) presenter).loginByWxCode(wxCode);
        }

        // The typeface is loaded from the assets folder each time the view is set up, and only the
        // header text uses it.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/kaiti.TTF");
        activityLoginTvHead.setTypeface(typeface);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        bind.unbind();
    }

    /**
     * presenter.onFinish is also called on every panel switch.
     */
    @Override
    protected void onStop() {
        super.onStop();
        ((LoginPresenterImpl) presenter).onFinish();
    }

    /**
     * The IWXAPI instance goes into the static WxApiHolder field, where the WeChat click case
     * reads it. That case therefore depends on initData having run.
     */
    @Override
    protected void initData() {

        //通过WXAPIFactory工厂，获取IWXAPI的实例
        WxApiHolder.wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        //将应用的appId注册到微信
        WxApiHolder.wxApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    @Override
    protected void initListener() {

        // Only afterTextChanged does any work, recording the field's length. The step-two submit
        // checks this count instead of reading the field again.
        activityRegistTwoEtPwd.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                pwdLength = s.length();
            }
        });
    }

    protected LoginPresenterImpl createPresenter() {

        return new LoginPresenterImpl(this);
    }

    /**
     * Every click on a view listed in the annotation arrives here and is routed by view id. An id
     * with no matching case does nothing.
     */
    @OnClick({2131296359, 2131296360, 2131296361, 2131296362, 2131296365,
            2131296366, 2131296357, 2131296350, 2131296358, 2131296451,
            2131296452, 2131296442, 2131296445, 2131296343, 2131296344
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_login_ll_back:

                onBackPressed();
                break;
            case R.id.activity_login_iv_wc:

                if (!WxApiHolder.wxApi.isWXAppInstalled()) { //先判断是否安装微信APP
                    Toast.makeText(this, "您的设备未安装微信客户端", Toast.LENGTH_SHORT).show();
                } else {
                    //发送授权登录信息
                    SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";  //应用授权作用域，如获取用户个人信息则填写snsapi_userinfo
                    req.state = "wechat_sdk_demo_test"; //用于保持请求和回调的状态，授权请求后原样带回给第三方
                    WxApiHolder.wxApi.sendReq(req); //第三方向微信终端发送一个SendAuth.Req消息结构

                    // The activity finishes as soon as the request is sent, so this instance does
                    // not wait for the authorization result.
                    finish();
                }
                break;
            case R.id.activity_regist_tv_smscode:
                registPhone = activityRegistOneEtPhone.getText().toString();
                // An empty phone field does nothing, with no toast. isRegistMode is set so the
                // countdown shows on the registration SMS button.
                if (!registPhone.equals("")) {
                    if (PhoneUtils.isPhoneNumber(registPhone)) {
                        // Sending a code clears isRegisting so the later onRegisterStepOneSuccess only shows
                        // a toast instead of advancing to step two.
                        isRegisting = false;
                        isRegistMode = true;
                        ((LoginPresenterImpl) presenter).sendVerificationCode(registPhone);
                    } else {
                        ToastUtils.show("该用户不存在");
                    }
                }
                break;
            case R.id.activity_regist_one_tv_regist:
                registPhone = activityRegistOneEtPhone.getText().toString();
                registCode = activityRegistOneEtPwd.getText().toString();

                // With a WeChat code the first registration step binds the phone to the openId;
                // without one the same button calls register, and onRegisterStepOneSuccess moves to
                // step two only when isRegisting is set here.
                if (wxCode != null && !wxCode.equals("")) {
                    if (!registPhone.equals("") && !registCode.equals("")) {

                        if (PhoneUtils.isPhoneNumber(registPhone)) {

                            isRegisting = true;
                            // openId is still null if the bind dialog was never confirmed; the
                            // user then sees a toast and nothing is sent.
                            if (openId != null) {
                                ((LoginPresenterImpl) presenter).bindPhone(openId, registPhone, registCode);
                            } else {
                                ToastUtils.show("微信登录失败");
                            }
                        } else {
                            ToastUtils.show("手机号不正确");
                        }
                    } else {
                        ToastUtils.show("请输入完整内容");
                    }
                } else {
                    if (!registPhone.equals("") && !registCode.equals("")) {
                        if (PhoneUtils.isPhoneNumber(registPhone)) {
                            isRegisting = true;
                            ((LoginPresenterImpl) presenter).register(registPhone, registCode);
                        } else {
                            ToastUtils.show("手机号不正确");
                        }
                    } else {
                        ToastUtils.show("请输入完整内容");
                    }
                }
                break;
            case R.id.activity_regist_two_tv_login:
                nickName = activityRegistTwoEtNickname.getText().toString();
                registNickPwd = activityRegistTwoEtPwd.getText().toString();

                // Checks run in order: the nickname must be non-empty, then the password must have
                // at least 6 characters (pwdLength). For example, "abc12" has length 5 and only
                // produces the password toast.
                if (!nickName.equals("")) {
                    if (pwdLength >= 6) {
                        // registPhone is the value read by the last step-one or SMS-code click. An
                        // empty openId is passed as null, so the presenter receives either a real
                        // id or null.
                        if (openId != null && !openId.equals("")) {
                            ((LoginPresenterImpl) presenter).registerNext(openId, nickName, registNickPwd, registPhone);
                        } else {
                            ((LoginPresenterImpl) presenter).registerNext(null, nickName, registNickPwd, registPhone);
                        }
                    } else {
                        ToastUtils.show("请设置6-20位密码");
                    }
                } else {
                    ToastUtils.show("爱学习的小仙女值得最可爱的昵称哦~");
                }
                break;
            case R.id.activity_login_tv_login:

                String phone = activityLoginEtPhone.getText().toString();
                String pwd = activityLoginEtPwd.getText().toString();

                // Checks run in order: empty phone, then phone format, then empty password. Only
                // the first failure is shown.
                if (!phone.equals("")) {
                    if (PhoneUtils.isPhoneNumber(phone)) {
                        if (!pwd.equals("")) {
                            ((LoginPresenterImpl) presenter).loginByPassword(phone, pwd);
                        } else {
                            ToastUtils.show("请输入密码");
                        }
                    } else {
                        ToastUtils.show("该用户不存在");
                    }
                } else {
                    ToastUtils.show("请输入11位手机号");
                }
                break;
            case R.id.activity_login_tv_choice_login:

                showLoginView();
                break;
            case R.id.activity_login_tv_choice_regist:

                showRegistView();
                break;
            case R.id.activity_login_tv_userprotocol:
            case R.id.activity_regist_two_tv_userprotocol:

                startActivity(new Intent(this, UserAgreementActivity.class));
                break;
            case R.id.activity_forget_pwd_tv_yes:

                forgetPhone = activityForgetPwdEtPhone.getText().toString();
                forgetPwd = activityForgetPwdEtPwd.getText().toString();
                String forgetCode = activityForgetPwdEtSmscode.getText().toString();

                // The SMS code is passed on even if it is empty; only the phone and the new
                // password are checked here.
                if (!forgetPhone.equals("")) {
                    if (PhoneUtils.isPhoneNumber(forgetPhone)) {
                        if (!forgetPwd.equals("")) {
                            ((LoginPresenterImpl) presenter).submitSmsCode(forgetPhone, forgetCode, forgetPwd);
                        } else {
                            ToastUtils.show("请输入密码");
                        }
                    } else {
                        ToastUtils.show("该用户不存在");
                    }
                } else {
                    ToastUtils.show("请输入11位手机号");
                }
                break;
            case R.id.activity_forget_pwd_tv_smscode:

                forgetPhone = activityForgetPwdEtPhone.getText().toString();
                // isRegistMode is still false from showForgetPwdView, so the countdown updates the
                // reset SMS button. Clearing isRegisting stops a later step-one success from
                // opening registration step two.
                if (!forgetPhone.equals("")) {
                    if (PhoneUtils.isPhoneNumber(forgetPhone)) {
                        isRegisting = false;
                        ((LoginPresenterImpl) presenter).sendVerificationCode(forgetPhone);
                    } else {
                        ToastUtils.show("该用户不存在");
                    }
                }
                break;
            case R.id.activity_login_tv_forgetpwd:

                showForgetPwdView();
                break;
        }
    }

    private String forgetPhone;
    private String forgetPwd;

    /**
     * Every login success path ends in finishLogin: this one through dispatchLoginSuccess and
     * routeLoginSuccess, and the openId and phone-login callbacks directly.
     */
    @Override
    public void onLoginSuccess(LoginSuccessBean.DataBean bean) {
        dispatchLoginSuccess(bean);
    }

    private void dispatchLoginSuccess(LoginSuccessBean.DataBean bean) {
        routeLoginSuccess(bean);
    }

    private void routeLoginSuccess(LoginSuccessBean.DataBean bean) {
        finishLogin(bean);
    }

    /**
     * Builds a MineBean from the returned session, id, icon, level, phone and nickname, and saves
     * it through the UserStore singleton before leaving the screen.
     */
    private void finishLogin(LoginSuccessBean.DataBean bean) {

        //登录成功
        long sessionId = bean.getSessionid();
        int id = bean.getId();
        String icon = bean.getIcon();
        int level = bean.getLevel();
        String phone = bean.getPhone();
        String nickname = bean.getNickname();

        //存储用户信息
        MineBean mineBean = new MineBean(id, nickname, level, icon, sessionId);
        mineBean.setPhone(phone);
        UserStore.getInstance().saveUser(mineBean);

        ToastUtils.show("登录成功");

        // When opened from main, the screen starts MainActivity and then finishes. Otherwise it
        // only finishes, returning to whatever launched it.
        if (fromMain) {

            Intent intent = new Intent(this, MainActivity.class);

            startActivity(intent);

            // pendingTab is set only when a MainActivity instance already exists; a freshly
            // started one keeps its own default tab.
            if (MainActivity.instance != null) {
                MainActivity.instance.pendingTab = 2;
            }
            finish();
        } else {

            finish();
        }

    }

    /**
     * The toast is shown either way; the panel only moves to step two when isRegisting was set by
     * the step-one submit.
     */
    @Override
    public void onRegisterStepOneSuccess(MessageBean bean) {
        if (isRegisting) {
            showRegistTwoView();
        }
        ToastUtils.show(bean.getMes());
    }

    @Override
    public void onRegisterSuccess(RegistSuccessBean.DataBean bean) {
        finishRegist(bean);
    }

    /**
     * Saves the user with the nickName field typed in step two, not the nickname in the bean. The
     * save happens before loadUserInfo is requested. When opened from main, MainActivity is
     * started with the registration openType extra.
     */
    private void finishRegist(RegistSuccessBean.DataBean bean) {
        long sessionId = bean.getSessionid();
        int id = bean.getId();
        String icon = bean.getIcon();
        int level = bean.getLevel();
        String phone = bean.getPhone();
        String nickname = bean.getNickname();


        //存储用户信息
        MineBean mineBean = new MineBean(id, nickName, level, icon, sessionId);
        mineBean.setPhone(phone);
        UserStore.getInstance().saveUser(mineBean);
        //拉取详情
        ((LoginPresenterImpl) presenter).loadUserInfo();

        ToastUtils.show("注册成功");

        if (fromMain) {

            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("openType", BaseType.HOME_OPEB_TYPE_RESGIT);
            startActivity(intent);
            finish();
        } else {

            finish();
        }
    }

    @Override
    public void onRegisterStepOnePhoneInvalid(MessageBean bean) {
        ToastUtils.show(bean.getMes());
    }

    @Override
    public void onRegisterStepOneFailed(MessageBean bean) {
        ToastUtils.show(bean.getMes());
    }

    @Override
    public void onRegisterPhoneExists(MessageBean bean) {
        ToastUtils.show(bean.getMes());
    }

    @Override
    public void onRegisterFailed(MessageBean bean) {
        ToastUtils.show(bean.getMes());
    }

    @Override
    public void onLoginAccountInvalid(MessageBean bean) {
        ToastUtils.show(bean.getMes());
    }

    @Override
    public void onLoginFailed(MessageBean bean) {
        ToastUtils.show(bean.getMes());
    }

    /**
     * Shows the server message, then leaves the screen the same way login does, though without
     * setting a tab.
     */
    @Override
    public void onCheckSuccess(MessageBean bean) {
        ToastUtils.show(bean.getMes());

        if (fromMain) {
            // 跳转到主页面
            startActivity(new Intent(this, MainActivity.class));
            finish();
        } else {
            finish();
        }

    }

    @Override
    public void onCheckInvalid(MessageBean bean) {
        ToastUtils.show(bean.getMes());
    }

    @Override
    public void onCheckFailed(MessageBean bean) {
        ToastUtils.show(bean.getMes());
    }

    /**
     * runOnUiThread posts the update to the UI thread, so the presenter may call this from any
     * thread. The chosen SMS button gets the normal text colour back, is enabled again and shows
     * the given text.
     */
    @Override
    public void onCountdownFinished(String text) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isRegistMode) {
                    if (activityRegistTvSmscode != null) {
                        activityRegistTvSmscode.setTextColor(getResources().getColor(R.color.textcolor_333333));
                        activityRegistTvSmscode.setEnabled(true);
                        activityRegistTvSmscode.setText(text);
                    }
                } else {
                    if (activityForgetPwdTvSmscode != null) {
                        activityForgetPwdTvSmscode.setTextColor(getResources().getColor(R.color.textcolor_333333));
                        activityForgetPwdTvSmscode.setEnabled(true);
                        activityForgetPwdTvSmscode.setText(text);
                    }
                }
            }
        });
    }

    /**
     * Resets the same SMS button as a finished countdown, but shows the error message instead of
     * the countdown text.
     */
    @Override
    public void onCodeError(String errMsg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isRegistMode) {
                    if (activityRegistTvSmscode != null) {
                        activityRegistTvSmscode.setTextColor(getResources().getColor(R.color.textcolor_333333));
                        activityRegistTvSmscode.setEnabled(true);
                        activityRegistTvSmscode.setText(errMsg);
                    }
                } else {
                    if (activityForgetPwdTvSmscode != null) {
                        activityForgetPwdTvSmscode.setTextColor(getResources().getColor(R.color.textcolor_333333));
                        activityForgetPwdTvSmscode.setEnabled(true);
                        activityForgetPwdTvSmscode.setText(errMsg);
                    }
                }
            }
        });
    }

    /**
     * On each tick, the active SMS button is disabled and turned purple while it shows the
     * remaining-time text.
     */
    @Override
    public void onCountdownTick(String text) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (isRegistMode) {
                    activityRegistTvSmscode.setTextColor(getResources().getColor(R.color.purple));
                    activityRegistTvSmscode.setEnabled(false);
                    activityRegistTvSmscode.setText(text);
                } else {
                    if (activityForgetPwdTvSmscode != null) {
                        activityForgetPwdTvSmscode.setTextColor(getResources().getColor(R.color.purple));
                        activityForgetPwdTvSmscode.setEnabled(false);
                        activityForgetPwdTvSmscode.setText(text);
                    }
                }
            }
        });
    }

    @Override
    public void onOpenIdLoginFailed(String message) {

    }

    @Override
    public void onOpenIdLoginSuccess(LoginSuccessBean.DataBean bean) {
        finishLogin(bean);
    }

    /**
     * openId is stored and registration step one opened only when the user confirms. If the user
     * cancels, openId keeps its previous value.
     */
    @Override
    public void onOpenIdNeedBind(String wxOpenId) {
        ConfirmDialog confirmDialog = new ConfirmDialog(this, activityLoginTvHead);
        confirmDialog.show("第三方登录需绑定手机号,确定绑定?", "取消", "确定");
        confirmDialog.setConfirmListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                openId = wxOpenId;
                showRegistView();
            }
        });
    }

    /**
     * Shows a fixed toast and ignores the message passed in.
     */
    @Override
    public void onPhoneLoginFailed(String message) {
        ToastUtils.show("验证码异常");
    }

    @Override
    public void onPhoneLoginSuccess(LoginSuccessBean.DataBean bean) {

        finishLogin(bean);
    }

    /**
     * Goes straight to registration step two, so registPhone keeps whatever the last step-one or
     * SMS-code click read.
     */
    @Override
    public void onPhoneNotRegistered(String message) {
        ToastUtils.show(message);
        showRegistTwoView();
    }

    /**
     * Leaves the login and register tab labels as they were and turns on registration mode for the
     * SMS countdown.
     */
    private void showRegistView() {
        isRegistMode = true;
        ActivityLoginLayout.setVisibility(View.GONE);
        ActivityLoginRegistOne.setVisibility(View.VISIBLE);
        ActivityLoginRegistTwo.setVisibility(View.GONE);
        ActivityLoginForgetPwd.setVisibility(View.GONE);
        activityLoginIvChoiceLogin.setVisibility(View.GONE);
        activityLoginIvChoiceRegist.setVisibility(View.VISIBLE);

        ((LoginPresenterImpl) presenter).onFinish();
    }

    /**
     * Does not change isRegistMode, so countdown callbacks keep going to whichever SMS button was
     * last selected.
     */
    private void showRegistTwoView() {
        ActivityLoginLayout.setVisibility(View.GONE);
        ActivityLoginRegistOne.setVisibility(View.GONE);
        ActivityLoginForgetPwd.setVisibility(View.GONE);
        activityLoginTvChoiceLogin.setVisibility(View.VISIBLE);
        activityLoginTvChoiceRegist.setVisibility(View.VISIBLE);


        ActivityLoginRegistTwo.setVisibility(View.VISIBLE);
        activityLoginIvChoiceLogin.setVisibility(View.GONE);
        activityLoginIvChoiceRegist.setVisibility(View.VISIBLE);
        ((LoginPresenterImpl) presenter).onFinish();
    }


    /**
     * Shows both tab labels, and marks the login tab with its indicator image.
     */
    private void showLoginView() {
        activityLoginTvChoiceLogin.setVisibility(View.VISIBLE);
        activityLoginTvChoiceRegist.setVisibility(View.VISIBLE);

        ActivityLoginLayout.setVisibility(View.VISIBLE);
        ActivityLoginForgetPwd.setVisibility(View.GONE);
        ActivityLoginRegistOne.setVisibility(View.GONE);
        ActivityLoginRegistTwo.setVisibility(View.GONE);

        activityLoginIvChoiceLogin.setVisibility(View.VISIBLE);
        activityLoginIvChoiceRegist.setVisibility(View.GONE);
        ((LoginPresenterImpl) presenter).onFinish();
    }

    /**
     * This is the only panel that hides both tab labels; onBackPressed relies on that to recognise
     * the reset panel.
     */
    private void showForgetPwdView() {
        isRegistMode = false;
        activityLoginTvChoiceLogin.setVisibility(View.GONE);
        activityLoginTvChoiceRegist.setVisibility(View.GONE);

        ActivityLoginLayout.setVisibility(View.GONE);
        ActivityLoginForgetPwd.setVisibility(View.VISIBLE);
        ActivityLoginRegistOne.setVisibility(View.GONE);
        ActivityLoginRegistTwo.setVisibility(View.GONE);

        activityLoginIvChoiceLogin.setVisibility(View.GONE);
        activityLoginIvChoiceRegist.setVisibility(View.GONE);
        ((LoginPresenterImpl) presenter).onFinish();
    }

    @Override
    public void onBackPressed() {

        // Both tab labels are hidden only on the reset panel, so Back from there returns to login
        // instead of leaving.
        if (activityLoginTvChoiceLogin.getVisibility() == View.GONE && activityLoginTvChoiceRegist.getVisibility() == View.GONE) {
            showLoginView();
        } else {
            // If no MainActivity instance exists, one is started before the screen closes, so
            // leaving login always leads to the main screen.
            if (MainActivity.getInstance() == null) {
                startActivity(new Intent(this, MainActivity.class));
            }
            super.onBackPressed();
        }
    }
}
