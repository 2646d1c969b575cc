/*
 * A Robolectric test with native graphics runs a cold start: the splash advert counts down, its
 * skip leads to the five-page guide, and the guide's last page leads to MainActivity. A second
 * launch must then reach MainActivity, with a longer limit, and the test does not wait for the
 * guide on that launch.
 */
package com.elrilin.fairy.ui.main;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.elrilin.fairy.R;
import com.elrilin.fairy.Ui;
import com.facebook.drawee.view.SimpleDraweeView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import host.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchTest {

    @Test
    public void advertCountsDownAndSkipLeadsThroughTheGuidePicturesToMain() {
        AppHost.launch();
        SplashActivity splash = (SplashActivity) AppHost.top();
        AppHost.until(() -> Ui.view(splash, R.id.adLay).getVisibility() == View.VISIBLE, 5000);
        // The countdown is read as an integer twice, 2000 apart; a smaller second value shows it
        // is ticking.
        int shown = Integer.parseInt(Ui.text(splash, R.id.number));
        AppHost.pump(2000);
        assertTrue(Integer.parseInt(Ui.text(splash, R.id.number)) < shown);
        AppHost.click(Ui.view(splash, R.id.numberClick));

        GuideActivity guide = AppHost.await(GuideActivity.class, 5000);
        ViewPager pager = Ui.view(guide, R.id.viewPager);
        assertEquals(5, pager.getAdapter().getCount());
        // The wait lasts until the shown page's image has loaded.
        AppHost.until(() -> ((SimpleDraweeView) Ui.shownView(pager, R.id.image)).getHierarchy().hasImage(), 5000);
        // The jump to the last page is made without animation, and setUp is looked up on the page
        // now shown.
        pager.setCurrentItem(4, false);
        AppHost.pump(100);
        AppHost.click(Ui.shownView(pager, R.id.setUp));
        AppHost.await(MainActivity.class, 5000);

        AppHost.launch();
        AppHost.await(MainActivity.class, 15000);
    }
}
