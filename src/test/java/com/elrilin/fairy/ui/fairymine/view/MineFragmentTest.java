/*
 * Robolectric tests of the Mine tab check the profile against the server's User/my reply, what a
 * guest is offered, and which screen each row opens. Two tests end the session from outside the
 * tab, by logging in again on the server or by clearing UserStore, and check that the tab falls
 * back to its logged-out view.
 */
package com.elrilin.fairy.ui.fairymine.view;

import android.app.Activity;
import android.widget.TextView;

import com.elrilin.fairy.R;
import com.elrilin.fairy.Ui;
import com.elrilin.fairy.ui.main.MainActivity;
import com.elrilin.fairy.ui.mine.activation.view.ActivationCodeActivity;
import com.elrilin.fairy.ui.mine.basicInfo.view.BasicInfoChangeActivity;
import com.elrilin.fairy.ui.mine.bookrack.view.MineBookrackActivity;
import com.elrilin.fairy.ui.mine.collect.view.MineCollectActivity;
import com.elrilin.fairy.ui.mine.download.view.MineDownloadActivity;
import com.elrilin.fairy.ui.mine.message.view.MyMessageActivity;
import com.elrilin.fairy.ui.mine.setting.view.MySettingActivity;
import com.elrilin.fairy.ui.mine.user.login.view.LoginActivity;
import com.elrilin.fairy.ui.mine.vip.view.MyVipActivity;
import com.elrilin.fairy.utils.UserStore;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    @Test
    public void loggedInMineShowsTheProfileAndAnotherDevicesLoginEndsIt() {
        MainActivity main = Ui.login();
        Ui.tab(main, 2);
        // The expected profile is read from the server's own reply instead of being fixed, so the
        // test follows whatever the account holds.
        JsonObject my = new JsonParser().parse(Ui.server("User/my")).getAsJsonObject().getAsJsonObject("data");
        AppHost.until(() -> my.get("nickname").getAsString().equals(Ui.text(main, R.id.fragment_mine_iv_nickname)), 5000);
        int mess = my.get("mess").getAsInt();
        // Zero messages show a fixed text; any other count, for example 3, is shown with a suffix.
        assertEquals(mess == 0 ? "暂无新消息" : mess + "条新消息", Ui.text(main, R.id.fragment_mine_tv_newmessagecount));
        // Level 0 means no membership; otherwise the text carries the days left from vip.
        assertEquals(my.get("level").getAsInt() == 0 ? "没有购买会员" : "剩余" + my.get("vip").getAsLong() + "天",
                Ui.text(main, R.id.fragment_mine_tv_myVip_info));
        SimpleDraweeView head = Ui.view(main, R.id.fragment_mine_sdv_head);
        assertTrue(head.getController().toString().contains(my.get("icon").getAsString()));

        // A second server login for the same account ends the app's session, which the next screen
        // opened detects with a popup.
        Ui.server("login/login?phone=" + Ui.PHONE + "&password=" + Ui.PASSWORD);
        Ui.openAndBack(Ui.view(main, R.id.fragment_mine_iv_setting), MySettingActivity.class);
        AppHost.until(() -> Ui.popup() != null, 5000);
        assertEquals("您的账号过期或在另一台设备登录，请重新登录", ((TextView) Ui.popup().findViewById(R.id.tv_title)).getText().toString());
        // Before the popup is dismissed, the stored session id is already 0 and the tab already
        // shows its logged-out view.
        assertEquals(0, UserStore.getInstance().getUser().getSessionid());
        assertTrue(Ui.view(main, R.id.fragment_mine_tv_login).isShown());
        assertFalse(Ui.view(main, R.id.fragment_mine_ll_myinfo).isShown());
        // Confirming the popup opens the login screen.
        AppHost.click(Ui.popup().findViewById(R.id.tv_sure));
        AppHost.await(LoginActivity.class, 5000);
    }

    @Test
    public void loggedOutMineOffersLoginAndRegister() {
        MainActivity main = Ui.launchMain();
        Ui.tab(main, 2);
        assertFalse(Ui.view(main, R.id.fragment_mine_ll_myinfo).isShown());
        Activity login = Ui.openAndBack(Ui.view(main, R.id.fragment_mine_tv_login), LoginActivity.class);
        // Both buttons open the same LoginActivity, told apart by the intent_type extra.
        assertEquals("login", login.getIntent().getStringExtra("intent_type"));
        Activity register = Ui.openAndBack(Ui.view(main, R.id.fragment_mine_iv_register), LoginActivity.class);
        assertEquals("register", register.getIntent().getStringExtra("intent_type"));
    }

    @Test
    public void rowsOpenTheirScreensAndALogoutElsewhereShowsTheLoginOnReturn() {
        MainActivity main = Ui.login();
        Ui.tab(main, 2);
        // Pairs of view id and expected screen; settings is reached both from its icon and from
        // its row.
        Object[][] rows = {{R.id.fragment_mine_iv_setting, MySettingActivity.class}, {R.id.fragment_mine_ll_setting, MySettingActivity.class},
                {R.id.fragment_mine_ll_myVip, MyVipActivity.class}, {R.id.fragment_mine_iv_myMessage, MyMessageActivity.class},
                {R.id.fragment_mine_rl_bookrack, MineBookrackActivity.class}, {R.id.fragment_mine_rl_download, MineDownloadActivity.class},
                {R.id.fragment_mine_rl_mycollect, MineCollectActivity.class}, {R.id.fragment_mine_rl_activation, ActivationCodeActivity.class},
                {R.id.fragment_mine_ll_myinfo, BasicInfoChangeActivity.class}};
        for (Object[] row : rows) {
            Ui.openAndBack(Ui.view(main, (Integer) row[0]), (Class<? extends Activity>) row[1]);
        }

        // Logged out while another screen is on top.
        AppHost.click(Ui.view(main, R.id.fragment_mine_iv_setting));
        AppHost.await(MySettingActivity.class, 10000);
        // The user is cleared while MySettingActivity is on top, so MainActivity must pick up the
        // change when it returns to the front.
        UserStore.getInstance().clearAll();
        AppHost.back();
        AppHost.await(MainActivity.class, 5000);
        assertTrue(Ui.view(main, R.id.fragment_mine_tv_login).isShown());
        assertFalse(Ui.view(main, R.id.fragment_mine_ll_myinfo).isShown());
    }
}
