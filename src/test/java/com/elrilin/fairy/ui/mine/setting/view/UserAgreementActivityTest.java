/*
 * Checks under Robolectric that the user agreement opens from both the login screen and the
 * settings screen, driving the app through the AppHost and Ui helpers. Both paths end in the same
 * helper. It waits for the agreement activity, checks what its WebView loaded and presses back, so
 * each path must have the agreement on top when it calls the helper.
 */
package com.elrilin.fairy.ui.mine.setting.view;

import android.webkit.WebView;

import com.elrilin.fairy.R;
import com.elrilin.fairy.Ui;
import com.elrilin.fairy.ui.main.MainActivity;
import com.elrilin.fairy.ui.mine.user.login.view.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.AppHost;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UserAgreementActivityTest {

    /**
     * Waits up to 5000 ms for the agreement screen, then compares the last URL its WebView was
     * asked to load with the bundled asset. The closing back press returns to whichever screen
     * opened it, which the caller relies on.
     */
    private static void assertAgreementShown() {
        UserAgreementActivity agreement = AppHost.await(UserAgreementActivity.class, 5000);
        WebView web = Ui.view(agreement, R.id.activity_about_us_text3);
        assertEquals("file:///android_asset/user_agreement.html", shadowOf(web).getLastLoadedUrl());
        AppHost.back();
    }

    @Test
    public void theAgreementOpensFromTheLoginScreenAndFromSettings() {
        MainActivity main = Ui.launchMain();
        Ui.tab(main, 2);
        AppHost.click(Ui.view(main, R.id.fragment_mine_tv_login));
        LoginActivity login = AppHost.await(LoginActivity.class, 5000);
        AppHost.click(Ui.view(login, R.id.activity_login_tv_userprotocol));
        assertAgreementShown();

        // Back from the agreement must land on the login screen again. A second back leaves login,
        // so MainActivity is on top before settings is opened from its mine tab.
        AppHost.await(LoginActivity.class, 5000);
        AppHost.back();
        AppHost.await(MainActivity.class, 5000);
        AppHost.click(Ui.view(main, R.id.fragment_mine_iv_setting));
        AppHost.click(Ui.view(AppHost.await(MySettingActivity.class, 5000), R.id.activity_my_setting_rl_seven));
        assertAgreementShown();
    }
}
