/*
 * Checks the VIP screen: plan names, prices and original prices, member status, the footer text
 * that follows the checked plan, and which plan the pay button hands to AntPayActivity. open is
 * shared with AntPayActivityTest. It returns only once the plans from the server are on screen, so
 * every check after it reads filled views.
 */
package com.elrilin.fairy.ui.mine.vip.view;

import android.view.View;
import android.webkit.WebView;
import android.widget.RadioButton;

import com.elrilin.fairy.R;
import com.elrilin.fairy.Ui;
import com.elrilin.fairy.ui.main.MainActivity;
import com.elrilin.fairy.ui.mine.vip.model.bean.MineVipBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyVipActivityTest {

    /**
     * Logs in, opens the mine tab at index 2 and its VIP entry, then polls until the year plan's
     * name appears, because the plans are filled in after a request.
     */
    static MyVipActivity open() {
        MainActivity main = Ui.login();
        Ui.tab(main, 2);
        AppHost.click(Ui.view(main, R.id.fragment_mine_ll_myVip));
        MyVipActivity vip = AppHost.await(MyVipActivity.class, 5000);
        AppHost.until(() -> "年度会员".equals(Ui.text(vip, R.id.activity_my_vip_tv_name_year)), 10000);
        return vip;
    }

    @Test
    public void plansShowTheirPricesTheFooterFollowsTheCheckedPlanAndPayOpensItsPayment() {
        MyVipActivity vip = open();
        assertEquals("¥198/年", Ui.text(vip, R.id.activity_my_vip_tv_price_year));
        assertEquals("原价¥360", Ui.text(vip, R.id.activity_my_vip_tv_deletetext1));
        assertEquals("季度会员", Ui.text(vip, R.id.activity_my_vip_tv_name_season));
        assertEquals("¥68/季", Ui.text(vip, R.id.activity_my_vip_tv_price_season));
        assertEquals("原价¥90", Ui.text(vip, R.id.activity_my_vip_tv_deletetext2));
        assertEquals("月度会员", Ui.text(vip, R.id.activity_my_vip_tv_name_month));
        assertEquals("¥25/月", Ui.text(vip, R.id.activity_my_vip_tv_price_month));
        assertEquals("原价¥30", Ui.text(vip, R.id.activity_my_vip_tv_deletetext3));
        assertEquals("普通会员", Ui.text(vip, R.id.activity_my_vip_tv_vip));
        // An ordinary member has no remaining-days line, and the footer starts on the year plan's
        // price.
        assertEquals(View.GONE, Ui.view(vip, R.id.activity_my_vip_remaining_days).getVisibility());
        assertEquals("¥198宠爱价加入会员 开启更优秀的你", Ui.text(vip, R.id.activity_my_vip_tv_finish));
        assertEquals("https://app.vipclub.example/adminss/agreement/index",
                shadowOf((WebView) Ui.view(vip, R.id.activity_my_vip_web)).getLastLoadedUrl());

        // Tapping a plan row checks its radio button and rewrites the footer with that plan's
        // price: 68 for the season plan, 25 for the month plan.
        AppHost.click(Ui.view(vip, R.id.activity_my_vip_rl_season));
        assertTrue(((RadioButton) Ui.view(vip, R.id.activity_my_vip_rb_season)).isChecked());
        assertEquals("¥68宠爱价加入会员 开启更优秀的你", Ui.text(vip, R.id.activity_my_vip_tv_finish));
        AppHost.click(Ui.view(vip, R.id.activity_my_vip_rl_month));
        assertEquals("¥25宠爱价加入会员 开启更优秀的你", Ui.text(vip, R.id.activity_my_vip_tv_finish));

        AppHost.click(Ui.view(vip, R.id.activity_my_vip_ll_finish));
        AntPayActivity pay = AppHost.await(AntPayActivity.class, 5000);
        // The pay button passes the checked plan as the serializable extra vipOlder. After the
        // month tap it carries type 月度会员 and price 25.
        MineVipBean.DataBeanX.DataBean plan = (MineVipBean.DataBeanX.DataBean) pay.getIntent().getSerializableExtra("vipOlder");
        assertEquals("月度会员", plan.getType());
        assertEquals("25", plan.getPrice());
    }

    @Test
    public void theYearPlanIsPreselectedSoTheFirstPayTapOpensItsPayment() {
        MyVipActivity vip = open();
        // No tap is needed, because the year plan is checked on open, so the first pay tap sends
        // it with price 198.
        assertTrue(((RadioButton) Ui.view(vip, R.id.activity_my_vip_rb_year)).isChecked());
        AppHost.click(Ui.view(vip, R.id.activity_my_vip_ll_finish));
        AntPayActivity pay = AppHost.await(AntPayActivity.class, 5000);
        MineVipBean.DataBeanX.DataBean plan = (MineVipBean.DataBeanX.DataBean) pay.getIntent().getSerializableExtra("vipOlder");
        assertEquals("年度会员", plan.getType());
        assertEquals("198", plan.getPrice());
    }
}
