package com.elrilin.fairy.ui.main;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.elrilin.fairy.R;
import com.elrilin.fairy.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void advertCountsDownAndSkipLeadsThroughTheGuideToMain() {
        AppHost.launch();
        SplashActivity splash = (SplashActivity) AppHost.top();
        AppHost.until(() -> Ui.view(splash, R.id.adLay).getVisibility() == View.VISIBLE, 5000);
        AppHost.pump(1500);
        assertTrue(Integer.parseInt(Ui.text(splash, R.id.number)) <= 5);
        AppHost.click(Ui.view(splash, R.id.numberClick));

        GuideActivity guide = AppHost.await(GuideActivity.class, 5000);
        ViewPager pager = Ui.view(guide, R.id.viewPager);
        assertEquals(5, pager.getAdapter().getCount());
        pager.setCurrentItem(4, false);
        AppHost.pump(100);
        AppHost.click(Ui.shownView(pager, R.id.setUp));
        AppHost.await(MainActivity.class, 5000);

        AppHost.launch();
        AppHost.await(MainActivity.class, 15000);
    }
}
