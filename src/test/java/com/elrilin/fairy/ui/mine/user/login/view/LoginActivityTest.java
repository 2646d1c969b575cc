/*
 * Drives the login screen end to end under Robolectric: password login, the session-expired
 * dialog, two-step registration with an SMS code, password reset, WeChat authorization with phone
 * binding, and how the login request is sent. Each test reaches the screen through the main
 * activity's tab at index 2 or the settings logout popup, types into fields with fill, and reads
 * toasts, popups and UserStore for the outcome. Messages asserted straight after a click are
 * expected on the click itself, while answers that need the server are polled. Server failures are
 * switched on inside try/finally, so a failed assertion never leaves later steps offline.
 */
package com.elrilin.fairy.ui.mine.user.login.view;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.elrilin.fairy.R;
import com.elrilin.fairy.Ui;
import com.elrilin.fairy.base.MineBean;
import com.elrilin.fairy.ui.fairyacademy.view.AcademyActivity;
import com.elrilin.fairy.ui.main.MainActivity;
import com.elrilin.fairy.ui.mine.setting.view.MySettingActivity;
import com.elrilin.fairy.utils.UserStore;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import cn.smssdk.SMSSDK;
import host.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /** The certificate the WeChat SDK checks the installed WeChat app against. */
    private static final String WECHAT_CERT = "308202eb30820254a00302010202044d36f7a4300d06092a864886f70d01010505003081b9310b300906035504061302383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e63656e74301e170d3131303131393134333933325a170d3431303131313134333933325a3081b9310b300906035504061302383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e63656e7430819f300d06092a864886f70d010101050003818d0030818902818100c05f34b231b083fb1323670bfbe7bdab40c0c0a6efc87ef2072a1ff0d60cc67c8edb0d0847f210bea6cbfaa241be70c86daf56be08b723c859e52428a064555d80db448cdcacc1aea2501eba06f8bad12a4fa49d85cacd7abeb68945a5cb5e061629b52e3254c373550ee4e40cb7c8ae6f7a8151ccd8df582d446f39ae0c5e930203010001300d06092a864886f70d0101050500038181009c8d9d7f2f908c42081b4c764c377109a8b2c70582422125ce545842d5f520aea69550b6bd8bfd94e987b75a3077eb04ad341f481aac266e89d3864456e69fba13df018acdc168b9a19dfd7ad9d9cc6f6ace57c746515f71234df3a053e33ba93ece5cd0fc15f3e389a3f365588a9fcb439e069d3629cd7732a13fff7b891499";

    /**
     * Starts from a fresh MainActivity, switches to the tab holding the mine fragment and taps its
     * login link. Returns once LoginActivity is on top, failing after 5000 ms.
     */
    private static LoginActivity openLogin() {
        MainActivity main = Ui.launchMain();
        Ui.tab(main, 2);
        AppHost.click(Ui.view(main, R.id.fragment_mine_tv_login));
        return AppHost.await(LoginActivity.class, 5000);
    }

    /**
     * Types both fields before tapping the button, so each call overwrites what an earlier call
     * left in the same fields. The button id decides which action is submitted; on the
     * forgot-password form it is the SMS-code button.
     */
    private static void fill(LoginActivity login, int phoneId, String phone, int secondId, String second, int buttonId) {
        Ui.type(Ui.view(login, phoneId), phone);
        Ui.type(Ui.view(login, secondId), second);
        AppHost.click(Ui.view(login, buttonId));
    }

    /**
     * Polls for up to 10 s until the latest toast equals text, for messages that only arrive after
     * a server round trip.
     */
    private static void toast(String text) {
        AppHost.until(() -> text.equals(Ui.toast()), 10000);
    }

    /**
     * Builds an 11-digit number from 177 and the last eight digits of System.nanoTime,
     * zero-padded: a nanoTime ending in 00345678 gives 17700345678. Tests use it as a phone not
     * yet registered, and substring(7) of it, here 5678, as a short nickname suffix.
     */
    private static String newPhone() {
        return String.format("177%08d", System.nanoTime() % 100000000);
    }

    /** Step two of registering: a short password is refused, then the account is made. */
    private static void registerStepTwo(LoginActivity login, String nickname) {
        // The second registration panel only shows after step one has passed, so it is polled
        // before its fields are typed.
        AppHost.until(() -> Ui.view(login, R.id.Activity_login_regist_two).isShown(), 10000);
        fill(login, R.id.activity_regist_two_et_nickname, nickname, R.id.activity_regist_two_et_pwd, "12345", R.id.activity_regist_two_tv_login);
        assertEquals("请设置6-20位密码", Ui.toast());
        // A five-character password is refused on the click with the 6-20 length message. Six
        // characters then pass, and the server creates the account.
        fill(login, R.id.activity_regist_two_et_nickname, nickname, R.id.activity_regist_two_et_pwd, "abcdef", R.id.activity_regist_two_tv_login);
        toast("注册成功");
    }

    /** WeChat answers the app's auth request as the WeChat app does, with errCode 0 and this code. */
    private static void weChatAnswers(String code) {
        Application app = RuntimeEnvironment.getApplication();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = 0;
        resp.code = code;
        Bundle bundle = new Bundle();
        // toBundle writes the response fields into the bundle, so the receiving side can rebuild a
        // SendAuth.Resp from it.
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        // Addressed to this app's own package, so the app's WeChat callback receives the answer.
        args.targetPkgName = app.getPackageName();
        args.content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        args.bundle = bundle;
        MMessageActV2.send(app, args);
        // Gives the app 100 ms of pumped time to receive the answer and start its next screen.
        AppHost.pump(100);
    }

    @Test
    public void passwordLoginChecksTheFieldsThenKeepsTheUserAndShowsItOnTheMineTab() {
        LoginActivity login = openLogin();
        // The phone field's bottom edge must lie within the display height, so the field is
        // visible without scrolling.
        View phone = Ui.view(login, R.id.activity_login_et_phone);
        int[] at = new int[2];
        phone.getLocationOnScreen(at);
        assertTrue(at[1] + phone.getHeight() <= login.getResources().getDisplayMetrics().heightPixels);
        // With both fields empty, the phone check runs first, so only the 11-digit message
        // appears.
        fill(login, R.id.activity_login_et_phone, "", R.id.activity_login_et_pwd, "", R.id.activity_login_tv_login);
        assertEquals("请输入11位手机号", Ui.toast());
        // A seven-digit number with the right password is answered with the unknown-user message,
        // read straight after the click.
        fill(login, R.id.activity_login_et_phone, "1380000", R.id.activity_login_et_pwd, Ui.PASSWORD, R.id.activity_login_tv_login);
        assertEquals("该用户不存在", Ui.toast());
        fill(login, R.id.activity_login_et_phone, Ui.PHONE, R.id.activity_login_et_pwd, "", R.id.activity_login_tv_login);
        assertEquals("请输入密码", Ui.toast());
        // A wrong password needs the server's answer, so the toast is polled. No session id may be
        // stored afterwards.
        fill(login, R.id.activity_login_et_phone, Ui.PHONE, R.id.activity_login_et_pwd, "wrong!", R.id.activity_login_tv_login);
        toast("账号或密码错误");
        assertEquals(0, UserStore.getInstance().getUser().getSessionid());
        // Every request now fails. The finally block restores the server even if the toast never
        // appears.
        AppHost.SERVER.failRequests(true);
        try {
            fill(login, R.id.activity_login_et_phone, Ui.PHONE, R.id.activity_login_et_pwd, Ui.PASSWORD, R.id.activity_login_tv_login);
            toast("网络异常");
        } finally {
            AppHost.SERVER.failRequests(false);
        }
        // A failed login keeps the screen open for another try.
        assertFalse(login.isFinishing());

        fill(login, R.id.activity_login_et_phone, Ui.PHONE, R.id.activity_login_et_pwd, Ui.PASSWORD, R.id.activity_login_tv_login);
        toast("登录成功");
        MainActivity main = AppHost.await(MainActivity.class, 5000);
        MineBean user = UserStore.getInstance().getUser();
        // The stored user must match the data object of the server's own User/myinfo reply field
        // by field, and the phone must match the one typed.
        JsonObject info = new JsonParser().parse(Ui.server("User/myinfo")).getAsJsonObject().getAsJsonObject("data");
        assertEquals(info.get("id").getAsInt(), user.getId());
        assertEquals(info.get("level").getAsInt(), user.getLevel());
        assertEquals(info.get("icon").getAsString(), user.getIcon());
        assertEquals(Ui.PHONE, user.getPhone());
        String nickname = info.get("nickname").getAsString();
        assertEquals(nickname, user.getNickname());
        // The nickname reaches the mine tab asynchronously, so it is polled before the logged-in
        // panel is checked.
        AppHost.until(() -> nickname.equals(Ui.text(main, R.id.fragment_mine_iv_nickname)), 10000);
        assertTrue(Ui.view(main, R.id.fragment_mine_ll_myinfo).isShown());
    }

    @Test
    public void anEndedSessionShowsTheDialogWhoseLoginReturnsToTheMineTab() {
        // Ui.login leaves a logged-in main activity; tab 0 holds the home fragment.
        MainActivity main = Ui.login();
        Ui.tab(main, 0);
        // Logging the same account in again straight against the server is expected to end the
        // app's session. The next request the app makes then raises the dialog checked below.
        Ui.server("login/login?phone=" + Ui.PHONE + "&password=" + Ui.PASSWORD);
        // Opening and leaving the academy list makes that request.
        Ui.openAndBack(Ui.view(main, R.id.fragment_home_tv_fairyacademy_all), AcademyActivity.class);
        AppHost.until(() -> Ui.popup() != null, 10000);
        assertEquals("您的账号过期或在另一台设备登录，请重新登录", Ui.text(Ui.popup(), R.id.tv_title));
        AppHost.click(Ui.popup().findViewById(R.id.tv_sure));

        LoginActivity login = AppHost.await(LoginActivity.class, 5000);
        fill(login, R.id.activity_login_et_phone, Ui.PHONE, R.id.activity_login_et_pwd, Ui.PASSWORD, R.id.activity_login_tv_login);
        // After the new login, the original MainActivity instance must be back on top. Another 500
        // ms lets the tab switch finish before the bottom bar is read.
        AppHost.until(() -> AppHost.top() == main, 10000);
        AppHost.pump(500);
        // Position 2 is the mine tab, and its logged-in panel must be visible.
        assertEquals(2, ((BottomNavigationBar) Ui.view(main, R.id.home_bnv_bottom)).getCurrentSelectedPosition());
        assertTrue(Ui.view(main, R.id.fragment_mine_ll_myinfo).isShown());
    }

    @Test
    public void registerSendsTheSmsCodeThenNicknameAndPasswordAndOpensMainWithTheWelcome() {
        // Starts logged in and leaves through settings. The setting row opens a popup, and its
        // confirm button leads to LoginActivity.
        MainActivity main = Ui.login();
        Ui.tab(main, 2);
        AppHost.click(Ui.view(main, R.id.fragment_mine_iv_setting));
        AppHost.click(Ui.view(AppHost.await(MySettingActivity.class, 5000), R.id.activity_my_setting_linearLayout));
        AppHost.click(Ui.popup().findViewById(R.id.tv_sure));
        LoginActivity login = AppHost.await(LoginActivity.class, 5000);
        AppHost.click(Ui.view(login, R.id.activity_login_tv_choice_regist));
        fill(login, R.id.activity_regist_one_et_phone, Ui.PHONE, R.id.activity_regist_one_et_pwd, "1234", R.id.activity_regist_one_tv_regist);
        // An already registered phone is refused by the server, so the toast is polled.
        toast("该手机号已注册");

        String phone = newPhone();
        Ui.type(Ui.view(login, R.id.activity_regist_one_et_phone), phone);
        TextView codeButton = Ui.view(login, R.id.activity_regist_tv_smscode);
        // Tapping the SMS button starts a countdown that disables it. 60000 ms of pumped time must
        // bring back the original label and enable it again.
        AppHost.click(codeButton);
        assertTrue(codeButton.getText().toString().endsWith("秒后重新发送"));
        assertFalse(codeButton.isEnabled());
        AppHost.pump(60000);
        assertEquals("获取验证码", codeButton.getText().toString());
        assertTrue(codeButton.isEnabled());
        AppHost.SERVER.failRequests(true);
        try {
            // getLastCodeForTest returns the code the SMS SDK last issued for country 86 and this
            // phone. The valid code is typed, so only the failing server makes this step fail.
            fill(login, R.id.activity_regist_one_et_phone, phone, R.id.activity_regist_one_et_pwd,
                    SMSSDK.getLastCodeForTest("86", phone), R.id.activity_regist_one_tv_regist);
            toast("网络异常");
        } finally {
            AppHost.SERVER.failRequests(false);
        }
        fill(login, R.id.activity_regist_one_et_phone, phone, R.id.activity_regist_one_et_pwd,
                SMSSDK.getLastCodeForTest("86", phone), R.id.activity_regist_one_tv_regist);
        // Step two is reached only after the real step one. A failure there shows the same network
        // toast before registerStepTwo retries with the same nickname.
        AppHost.until(() -> Ui.view(login, R.id.Activity_login_regist_two).isShown(), 10000);
        AppHost.SERVER.failRequests(true);
        try {
            fill(login, R.id.activity_regist_two_et_nickname, "n" + phone.substring(7), R.id.activity_regist_two_et_pwd, "abcdef", R.id.activity_regist_two_tv_login);
            toast("网络异常");
        } finally {
            AppHost.SERVER.failRequests(false);
        }
        registerStepTwo(login, "n" + phone.substring(7));

        main = AppHost.await(MainActivity.class, 5000);
        // openType must be present and 0; the default of 11 makes a missing extra fail.
        assertEquals(0, main.getIntent().getIntExtra("openType", 11));
        // The welcome dialog is visible, and the new user with a non-zero session id is kept in
        // UserStore.
        assertEquals(View.VISIBLE, Ui.view(main, R.id.registsuccess_dialog).getVisibility());
        MineBean user = UserStore.getInstance().getUser();
        assertEquals(phone, user.getPhone());
        assertEquals("n" + phone.substring(7), user.getNickname());
        assertNotEquals(0, user.getSessionid());
    }

    @Test
    public void forgottenPasswordSetsANewOneForARegisteredPhoneAndTellsAnUnknownOne() {
        // Ui.newUser gives a phone that the rest of this test treats as registered.
        String phone = Ui.newUser();
        LoginActivity login = openLogin();
        AppHost.click(Ui.view(login, R.id.activity_login_tv_forgetpwd));
        assertTrue(Ui.view(login, R.id.Activity_login_forget_pwd).isShown());
        String unknown = newPhone();
        // Here fill's button is the SMS-code button, so the new password is typed and a code is
        // requested for a number nobody has registered.
        fill(login, R.id.activity_forget_pwd_et_phone, unknown, R.id.activity_forget_pwd_et_pwd, "newpass1", R.id.activity_forget_pwd_tv_smscode);
        Ui.type(Ui.view(login, R.id.activity_forget_pwd_et_smscode), SMSSDK.getLastCodeForTest("86", unknown));
        AppHost.click(Ui.view(login, R.id.activity_forget_pwd_tv_yes));
        toast("该手机号尚未注册");
        // back to the login form and forward again, which stops the countdown
        AppHost.back();
        AppHost.click(Ui.view(login, R.id.activity_login_tv_forgetpwd));

        // The watcher records every label the SMS button shows from here on, so repeated labels
        // can be counted.
        TextView codeButton = Ui.view(login, R.id.activity_forget_pwd_tv_smscode);
        List<String> said = new ArrayList<>();
        codeButton.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
            public void afterTextChanged(Editable s) {
                said.add(s.toString());
            }
        });
        fill(login, R.id.activity_forget_pwd_et_phone, phone, R.id.activity_forget_pwd_et_pwd, "newpass1", R.id.activity_forget_pwd_tv_smscode);
        assertFalse(codeButton.isEnabled());
        // the SMS service fails: it answers the handlers the screen registered with an error
        SMSSDK.getVerificationCode("86", "0");
        AppHost.pump(100);
        // The failure label must appear exactly once, although the form has been opened twice. A
        // second reply to the same error would add a second entry, and the recorded list is
        // printed if the count is wrong.
        assertEquals(said.toString(), 1, java.util.Collections.frequency(said, "验证码获取失败"));
        assertTrue(codeButton.isEnabled());

        // A wrong code is refused. Logging in with the new password still returns code 10003, not
        // the 10000 seen after the reset, so nothing changed.
        Ui.type(Ui.view(login, R.id.activity_forget_pwd_et_smscode), "abcd");
        AppHost.click(Ui.view(login, R.id.activity_forget_pwd_tv_yes));
        toast("验证码错误");
        assertTrue(Ui.server("login/login?phone=" + phone + "&password=newpass1").contains("\"code\":10003"));
        Ui.type(Ui.view(login, R.id.activity_forget_pwd_et_smscode), SMSSDK.getLastCodeForTest("86", phone));
        // The correct code with the server failing shows the network toast. The retry then resets
        // the password and returns to MainActivity.
        AppHost.SERVER.failRequests(true);
        try {
            AppHost.click(Ui.view(login, R.id.activity_forget_pwd_tv_yes));
            toast("网络异常");
        } finally {
            AppHost.SERVER.failRequests(false);
        }
        AppHost.click(Ui.view(login, R.id.activity_forget_pwd_tv_yes));
        toast("密码已重置");
        AppHost.await(MainActivity.class, 5000);
        // Login with newpass1 now returns code 10000.
        assertTrue(Ui.server("login/login?phone=" + phone + "&password=newpass1").contains("\"code\":10000"));
    }

    @Test
    public void weChatLoginSendsSendAuthAndAnUnknownWeChatUserBindsANewPhoneByRegistering() {
        // Installs a package named com.tencent.mm, signed with WECHAT_CERT, in Robolectric's
        // package manager. The WeChat SDK then finds an installed app carrying the signature it
        // checks.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[]{new Signature(WECHAT_CERT)};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        LoginActivity login = openLogin();
        // performClick runs the handler directly. The started intent must target that package and
        // carry a SendAuth request with scope snsapi_userinfo, and the login screen finishes.
        Ui.view(login, R.id.activity_login_iv_wc).performClick();
        Intent toWeChat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.tencent.mm", toWeChat.getComponent().getPackageName());
        assertEquals("snsapi_userinfo", new SendAuth.Req(toWeChat.getExtras()).scope);
        assertTrue(login.isFinishing());

        // nanoTime makes each run send a code it has not sent before.
        String code = "c" + System.nanoTime();
        weChatAnswers(code);
        // The answer opens a new LoginActivity carrying the code as wxcode, which then asks to
        // bind a phone.
        LoginActivity bind = AppHost.await(LoginActivity.class, 5000);
        assertEquals(code, bind.getIntent().getStringExtra("wxcode"));
        AppHost.until(() -> Ui.popup() != null, 10000);
        assertEquals("第三方登录需绑定手机号,确定绑定?", Ui.text(Ui.popup(), R.id.tv_title));
        AppHost.click(Ui.popup().findViewById(R.id.tv_sure));
        String phone = newPhone();
        // With the server failing, step one reports the code-error toast rather than the network
        // one.
        AppHost.SERVER.failRequests(true);
        try {
            fill(bind, R.id.activity_regist_one_et_phone, phone, R.id.activity_regist_one_et_pwd, "1234", R.id.activity_regist_one_tv_regist);
            toast("验证码异常");
        } finally {
            AppHost.SERVER.failRequests(false);
        }
        fill(bind, R.id.activity_regist_one_et_phone, phone, R.id.activity_regist_one_et_pwd, "1234", R.id.activity_regist_one_tv_regist);
        // A new phone passes step one with the hint to continue, and step two finishes the
        // registration that binds it.
        toast("手机号尚未注册 请进行下一步");
        registerStepTwo(bind, "w" + phone.substring(7));
        AppHost.await(MainActivity.class, 5000);
        assertEquals(phone, UserStore.getInstance().getUser().getPhone());

        // Sending the same code again now logs straight in, and the stored phone is the one just
        // bound.
        weChatAnswers(code);
        toast("登录成功");
        assertEquals(phone, UserStore.getInstance().getUser().getPhone());
    }

    @Test
    public void loginSendsThePasswordInAPostBodyAndAReleaseBuildLogsNoRequest() {
        // A separate Retrofit client with an interceptor records each request ApiService sends, so
        // the login request's form can be inspected.
        List<okhttp3.Request> sent = new ArrayList<>();
        com.elrilin.fairy.utils.api.ApiService api = new retrofit2.Retrofit.Builder().baseUrl(AppHost.BASE_URL)
                .client(new okhttp3.OkHttpClient.Builder().addInterceptor(chain -> {
                    sent.add(chain.request());
                    return chain.proceed(chain.request());
                }).build())
                .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
                .addCallAdapterFactory(retrofit2.adapter.rxjava.RxJavaCallAdapterFactory.create())
                .build().create(com.elrilin.fairy.utils.api.ApiService.class);
        // toBlocking().first() waits for the first reply, which must carry code 10000. The method
        // must be POST, and the password must not appear in the URL, which is printed if it does.
        assertEquals(10000, api.login(Ui.PHONE, Ui.PASSWORD).toBlocking().first().getCode());
        assertEquals("POST", sent.get(0).method());
        assertFalse(sent.get(0).url().toString(), sent.get(0).url().toString().contains(Ui.PASSWORD));

        // the app's own client: this build is not debuggable, so nothing of a request reaches the log
        List<String> logged = new ArrayList<>();
        // Collects the message of every record published to the logger below.
        java.util.logging.Handler handler = new java.util.logging.Handler() {
            @Override
            public void publish(java.util.logging.LogRecord record) {
                logged.add(record.getMessage());
            }

            @Override
            public void flush() { }

            @Override
            public void close() { }
        };
        // The logger named after OkHttpClient. The handler is removed in finally, so it never
        // outlives this test.
        java.util.logging.Logger okhttp = java.util.logging.Logger.getLogger(okhttp3.OkHttpClient.class.getName());
        okhttp.addHandler(handler);
        try {
            assertEquals(10000, com.elrilin.fairy.utils.api.ApiClient.getInstance(RuntimeEnvironment.getApplication())
                    .createService(com.elrilin.fairy.utils.api.ApiService.class).login(Ui.PHONE, Ui.PASSWORD).toBlocking().first().getCode());
        } finally {
            okhttp.removeHandler(handler);
        }
        // Nothing may have been published while the app's own client sent the login.
        assertTrue(logged.toString(), logged.isEmpty());
    }
}
