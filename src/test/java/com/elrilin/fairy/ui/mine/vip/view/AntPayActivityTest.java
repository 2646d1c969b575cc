/*
 * Pays for a VIP plan through AntPayActivity with Alipay's PayTask, using the SDK's test hooks to
 * read the last order string and to set the next result. The plan is chosen on MyVipActivity
 * through MyVipActivityTest.open. The test checks that the payment screen shows the plan, sends
 * its order, stays open while payment is unfinished and returns to MyVipActivity once paid.
 */
package com.elrilin.fairy.ui.mine.vip.view;

import com.alipay.sdk.app.PayTask;
import com.elrilin.fairy.R;
import com.elrilin.fairy.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AntPayActivityTest {

    @Test
    public void alipayPaysThePlansOrderUnpaidShowsTheMemoAndPaidCloses() {
        MyVipActivity vip = MyVipActivityTest.open();
        AppHost.click(Ui.view(vip, R.id.activity_my_vip_rl_year));
        AppHost.click(Ui.view(vip, R.id.activity_my_vip_ll_finish));
        AntPayActivity pay = AppHost.await(AntPayActivity.class, 5000);
        assertEquals("年度会员", Ui.text(pay, R.id.activity_ant_pay_tv_vip_type));
        assertEquals("¥198", Ui.text(pay, R.id.activity_ant_pay_money));
        assertEquals("确认支付(198)", Ui.text(pay, R.id.activity_my_vip_tv_pay));

        // assertSame compares references, so any new order string sent after these two taps would
        // fail the check, even one with equal text.
        String before = PayTask.getLastOrderInfoForTest();
        AppHost.click(Ui.view(pay, R.id.activity_my_vip_rl_year));
        AppHost.click(Ui.view(pay, R.id.activity_ant_vip_ll_pay));
        AppHost.pump(1000);
        assertSame(before, PayTask.getLastOrderInfoForTest());

        // Tapping another plan here leaves the order on the plan passed in. It still names the
        // year plan at 198, and its fields are joined with plain & rather than &amp;.
        AppHost.click(Ui.view(pay, R.id.activity_my_vip_rl_season));
        AppHost.click(Ui.view(pay, R.id.activity_ant_vip_ll_pay));
        AppHost.until(() -> "支付未完成".equals(Ui.toast()), 10000);
        String order = PayTask.getLastOrderInfoForTest();
        assertTrue(order, order.contains("&subject=年度会员&total_amount=198") && !order.contains("&amp;"));
        assertFalse(pay.isFinishing());

        // With this result status set, the next pay call ends in the success toast, and the screen
        // closes back to MyVipActivity.
        PayTask.setNextResultForTest("9000", "{}", "");
        AppHost.click(Ui.view(pay, R.id.activity_ant_vip_ll_pay));
        AppHost.until(() -> "支付成功".equals(Ui.toast()), 10000);
        AppHost.await(MyVipActivity.class, 5000);
    }
}
