/*
 * Checks the change-password screen reached from settings: each invalid field gives its own toast,
 * the server rejects a wrong old password, and a correct change closes the screen and works for a
 * new login.
 */
package com.elrilin.fairy.ui.mine.setting.password;

import com.elrilin.fairy.R;
import com.elrilin.fairy.Ui;
import com.elrilin.fairy.ui.main.MainActivity;
import com.elrilin.fairy.ui.mine.setting.view.MySettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SetPresenterActivityTest {

    private static SetPresenterActivity open(MainActivity main) {
        Ui.tab(main, 2);
        AppHost.click(Ui.view(main, R.id.fragment_mine_iv_setting));
        AppHost.click(Ui.view(AppHost.await(MySettingActivity.class, 5000), R.id.activity_my_setting_rl_one));
        return AppHost.await(SetPresenterActivity.class, 5000);
    }

    /**
     * Fills the old, new and confirm fields and taps finish. It then pumps a second so any server
     * reply can arrive, and returns the latest toast.
     */
    private static String submit(SetPresenterActivity screen, String old, String now, String again) {
        Ui.type(Ui.view(screen, R.id.activity_change_pwd_et_oldpwd), old);
        Ui.type(Ui.view(screen, R.id.activity_change_pwd_et_newpwd), now);
        Ui.type(Ui.view(screen, R.id.activity_change_pwd_et_verifypwd), again);
        AppHost.click(Ui.view(screen, R.id.activity_change_pwd_ll_finish));
        AppHost.pump(1000);
        return Ui.toast();
    }

    @Test
    public void eachBadFieldHasItsOwnMessageAndAWrongOldPasswordIsRefused() {
        SetPresenterActivity screen = open(Ui.login());
        // Each submit breaks only one rule. For example, 123456 / abcde / abcdef passes the
        // old-password length, so the 5-character new password is what gets reported.
        assertEquals("旧密码小于六位", submit(screen, "12345", "abcdef", "abcdef"));
        assertEquals("新密码小于六位", submit(screen, "123456", "abcde", "abcdef"));
        assertEquals("确认密码小于六位", submit(screen, "123456", "abcdef", "abcde"));
        assertEquals("确认密码和新密码不相同", submit(screen, "123456", "abcdef", "abcdeg"));
        // Six-character fields that match pass every local check, so the wrong old password must
        // be refused by the server.
        assertEquals("原密码错误", submit(screen, "654321", "abcdef", "abcdef"));
        assertFalse(screen.isFinishing());
        AppHost.SERVER.failRequests(true);
        try {
            assertEquals("网络异常", submit(screen, "123456", "abcdef", "abcdef"));
        } finally {
            AppHost.SERVER.failRequests(false);
        }
        assertFalse(screen.isFinishing());
    }

    @Test
    public void theRightOldPasswordChangesItOnTheServerAndCloses() {
        // A fresh user is used so the changed password affects no other test. Success is then
        // confirmed by logging in on the server with the new password.
        String phone = Ui.newUser();
        SetPresenterActivity screen = open(Ui.login(phone));
        assertEquals("密码修改成功", submit(screen, Ui.PASSWORD, "fairy777", "fairy777"));
        assertTrue(screen.isDestroyed());
        String reply = Ui.server("login/login?phone=" + phone + "&password=fairy777");
        assertTrue(reply, reply.contains("\"code\":10000"));
    }
}
