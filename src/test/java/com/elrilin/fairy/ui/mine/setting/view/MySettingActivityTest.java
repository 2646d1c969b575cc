/*
 * Checks the settings screen: the cache size shown and clearing it, the push switch and its saved
 * choice across a fresh launch, and logout ending on the login screen alone. Screens are opened
 * through the Mine tab's settings icon.
 */
package com.elrilin.fairy.ui.mine.setting.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrilin.fairy.R;
import com.elrilin.fairy.Ui;
import com.elrilin.fairy.ui.main.MainActivity;
import com.elrilin.fairy.ui.mine.user.login.view.LoginActivity;
import com.elrilin.fairy.utils.SharePreferenceUtils;
import com.elrilin.fairy.utils.UserStore;
import com.umeng.message.PushAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

import host.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MySettingActivityTest {

    private static MySettingActivity openSettings(MainActivity main) {
        Ui.tab(main, 2);
        AppHost.click(Ui.view(main, R.id.fragment_mine_iv_setting));
        return AppHost.await(MySettingActivity.class, 5000);
    }

    /**
     * Checks the confirm dialog's title against the expected question, then taps its confirm
     * button.
     */
    private static void confirm(String question) {
        View dialog = Ui.popup();
        assertEquals(question, ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        AppHost.click(dialog.findViewById(R.id.tv_sure));
    }

    /**
     * Reads the resource id the push switch's drawable was created from, which tells the open icon
     * from the closed one.
     */
    private static int icon(MySettingActivity settings) {
        return shadowOf(((ImageView) Ui.view(settings, R.id.activity_my_setting_iv_five)).getDrawable())
                .getCreatedFromResId();
    }

    @Test
    public void settingsShowTheCacheSizeAndClearingItEmptiesTheCache() throws Exception {
        MainActivity main = Ui.launchMain();
        // Writing 20 KB into the cache directory makes the shown size something other than "0K"
        // before clearing.
        File junk = new File(main.getCacheDir(), "junk.bin");
        try (FileOutputStream out = new FileOutputStream(junk)) {
            out.write(new byte[20 * 1024]);
        }
        MySettingActivity settings = openSettings(main);
        assertNotEquals("0K", Ui.text(settings, R.id.activity_my_setting_tv_cache));
        // Push starts switched on, so the icon is the open one.
        assertEquals(R.mipmap.btn_settings_open, icon(settings));

        AppHost.click(Ui.view(settings, R.id.activity_my_setting_rl_four));
        confirm("确定清除缓存吗？");
        // Confirming deletes the file written above and resets the size text to "0K".
        assertFalse(junk.exists());
        assertEquals("0K", Ui.text(settings, R.id.activity_my_setting_tv_cache));
    }

    @Test
    public void pushSwitchTurnsPushOffAndOnAndTheChoiceOutlivesARestart() {
        MySettingActivity settings = openSettings(Ui.launchMain());
        // One tap switches push off in the push library, swaps the icon and stores isPush as
        // false. The default of true passed in means the check only passes if false was really
        // written.
        AppHost.click(Ui.view(settings, R.id.activity_my_setting_rl_five));
        assertFalse(PushAgent.isEnabledForTest());
        assertEquals(R.mipmap.btn_settings_close, icon(settings));
        assertEquals(false, SharePreferenceUtils.getValue("isPush", true));

        // A new launch must read the saved choice back, so push is still off and the icon closed.
        settings = openSettings(Ui.launchMain());
        assertFalse(PushAgent.isEnabledForTest());
        assertEquals(R.mipmap.btn_settings_close, icon(settings));
        AppHost.click(Ui.view(settings, R.id.activity_my_setting_rl_five));
        assertTrue(PushAgent.isEnabledForTest());
        assertEquals(R.mipmap.btn_settings_open, icon(settings));
        // Here the default passed is false, so only a stored true satisfies the check.
        assertEquals(true, SharePreferenceUtils.getValue("isPush", false));
    }

    @Test
    public void logoutAsksThenForgetsTheUserAndLeavesOnlyTheLoginScreen() {
        // Logout must clear the session id to 0 and destroy both settings and MainActivity, whose
        // static instance is left null.
        MainActivity main = Ui.login();
        MySettingActivity settings = openSettings(main);
        AppHost.click(Ui.view(settings, R.id.activity_my_setting_linearLayout));
        confirm("是否退出登录");
        AppHost.await(LoginActivity.class, 5000);
        assertEquals(0, UserStore.getInstance().getUser().getSessionid());
        assertTrue(settings.isDestroyed());
        assertTrue(main.isDestroyed());
        assertNull(MainActivity.getInstance());
    }
}
