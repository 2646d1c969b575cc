/*
 * A Robolectric UI test opens the today-angel list from the see-all link of home section 1 and
 * waits for the first page of 10 angels. It checks the first angel's name, morning and night book
 * titles and photo. It then checks that row 1 opens the angel detail with id 2.
 */
package com.elrilin.fairy.zlf.ui.today_angle;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.elrilin.fairy.R;
import com.elrilin.fairy.Ui;
import com.facebook.drawee.view.SimpleDraweeView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TodayAngleActivityTest {

    @Test
    public void angelsShowPhotoNameAndTwoBooksAndOpenTheirDetail() {
        AppHost.click(Ui.homeSection(Ui.launchMain(), 1).findViewById(R.id.fragment_home_third_tv_angel_all));
        RecyclerView list = Ui.view(AppHost.await(TodayAngleActivity.class, 5000), R.id.recycleView);
        AppHost.until(() -> list.getAdapter().getItemCount() == 10, 10000);
        View first = Ui.row(list, 0);
        assertEquals("天使朵朵", Ui.text(first, R.id.title));
        // The morning and night fields here hold bare titles, without the collection name that the
        // search result rows put before them.
        assertEquals("彩虹桥", Ui.text(first, R.id.morning));
        assertEquals("萤火虫", Ui.text(first, R.id.night));
        // The photo is checked by its file name appearing in the drawee controller's text.
        assertTrue(((SimpleDraweeView) first.findViewById(R.id.image)).getController().toString().contains("cover3.png"));
        assertEquals(2, Ui.openAndBack(Ui.row(list, 1), TodayAngleDetailActivity.class).getIntent().getIntExtra("id", 0));
    }
}
