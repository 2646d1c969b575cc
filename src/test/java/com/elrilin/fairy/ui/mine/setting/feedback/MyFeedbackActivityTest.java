/*
 * Checks the feedback screen reached from settings: empty text is refused, a server failure keeps
 * the screen open, and a successful send closes it and returns to settings with a thank-you toast.
 */
package com.elrilin.fairy.ui.mine.setting.feedback;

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
public class MyFeedbackActivityTest {

    @Test
    public void emptyFeedbackIsRefusedAndTextIsSentWithTheServersAnswer() {
        MainActivity main = Ui.login();
        Ui.tab(main, 2);
        AppHost.click(Ui.view(main, R.id.fragment_mine_iv_setting));
        MySettingActivity settings = AppHost.await(MySettingActivity.class, 5000);
        AppHost.click(Ui.view(settings, R.id.activity_my_setting_rl_thre));
        MyFeedbackActivity feedback = AppHost.await(MyFeedbackActivity.class, 5000);

        // With nothing typed, sending is refused with a toast and the screen stays.
        AppHost.click(Ui.view(feedback, R.id.activity_my_feedback_ll_finish));
        assertEquals("请填写意见", Ui.toast());
        assertFalse(feedback.isFinishing());
        Ui.type(Ui.view(feedback, R.id.activity_my_feedback_sugest), "希望多一些睡前故事");
        // The switch is reset in finally, so an assertion failure cannot leave the server failing
        // for later steps.
        AppHost.SERVER.failRequests(true);
        try {
            AppHost.click(Ui.view(feedback, R.id.activity_my_feedback_ll_finish));
            AppHost.until(() -> "网络异常".equals(Ui.toast()), 5000);
        } finally {
            AppHost.SERVER.failRequests(false);
        }
        assertFalse(feedback.isFinishing());

        // The text is typed again before the retry with the server working.
        Ui.type(Ui.view(feedback, R.id.activity_my_feedback_sugest), "希望多一些睡前故事");
        AppHost.click(Ui.view(feedback, R.id.activity_my_feedback_ll_finish));
        // Success closes the feedback screen, so settings is on top again and the feedback
        // activity ends destroyed.
        AppHost.await(MySettingActivity.class, 10000);
        assertEquals("感谢您的反馈", Ui.toast());
        assertTrue(feedback.isDestroyed());
    }
}
