/*
 * Logs in, opens the activation-code screen from the third tab of the main screen and checks its
 * submit button. Submitting an empty field must toast the prompt for an eight-character code. A
 * typed code must be sent, and the server's refusal must appear as a toast while the screen stays
 * on top.
 */
package com.elrilin.fairy.ui.mine.activation.view;

import com.elrilin.fairy.R;
import com.elrilin.fairy.Ui;
import com.elrilin.fairy.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.AppHost;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ActivationCodeActivityTest {

    @Test
    public void anEmptyCodeIsRefusedAndASentCodeShowsTheServersAnswer() {
        MainActivity main = Ui.login();
        Ui.tab(main, 2);
        AppHost.click(Ui.view(main, R.id.fragment_mine_rl_activation));
        ActivationCodeActivity activation = AppHost.await(ActivationCodeActivity.class, 5000);
        // The linear layout serves as the submit button.
        AppHost.click(Ui.view(activation, R.id.activity_activation_code_linearLayout));
        assertEquals("请输入8位激活码", Ui.toast());

        Ui.type(Ui.view(activation, R.id.activity_activation_code_et_code), "AB12CD34");
        AppHost.click(Ui.view(activation, R.id.activity_activation_code_linearLayout));
        AppHost.until(() -> "激活码无效或已被使用".equals(Ui.toast()), 10000);
        assertEquals(activation, AppHost.top());
    }
}
