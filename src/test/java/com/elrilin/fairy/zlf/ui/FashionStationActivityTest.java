/*
 * A Robolectric UI test covers the radio list opened from home section 2. It checks the first
 * episode's title and period text and playback of episode 1 in the radio category. It then checks
 * that row 1 opens the book screen with cate radio and id 2. Last, it follows the compact title
 * beside the refresh layout: hidden at the top, shown once paging to 12 rows has scrolled the
 * list, and hidden again after a pull-down starts a refresh.
 */
package com.elrilin.fairy.zlf.ui;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.elrilin.fairy.R;
import com.elrilin.fairy.Ui;
import com.elrilin.fairy.ui.voicebook.player.MusicPlayer;
import com.elrilin.fairy.ui.voicebook.view.VoiceBookActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FashionStationActivityTest {

    @Test
    public void radioListsEpisodesOpensOnePagesCollapsesToTheCompactTitleAndRefreshes() {
        AppHost.click(Ui.homeSection(Ui.launchMain(), 2));
        FashionStationActivity radio = AppHost.await(FashionStationActivity.class, 5000);
        RecyclerView list = Ui.view(radio, R.id.recycleView);
        AppHost.until(() -> list.getAdapter().getItemCount() == 10, 10000);
        View first = Ui.row(list, 0);
        assertEquals("做自己的小公主", Ui.text(first, R.id.title));
        assertEquals("第12话", Ui.text(first, R.id.periods));
        AppHost.click(first.findViewById(R.id.playIcon));
        AppHost.until(() -> MusicPlayer.isPlaying() && MusicPlayer.getCurrentMusic().getId() == 1
                && "radio".equals(MusicPlayer.getCurrentMusic().getCate()), 5000);
        VoiceBookActivity book = Ui.openAndBack(Ui.row(list, 1), VoiceBookActivity.class);
        assertEquals("radio", book.getIntent().getStringExtra("cate"));
        assertEquals(2, book.getIntent().getIntExtra("id", 0));

        // The compact title is taken as the second child of the refresh layout's parent, and the
        // id check confirms that this position really holds R.id.title.
        View title = ((ViewGroup) Ui.view(radio, R.id.refreshLayout).getParent()).getChildAt(1);
        assertEquals(R.id.title, title.getId());
        assertFalse(title.isShown());
        // The upward drag both scrolls the list and pages from 10 to 12 episodes, after which the
        // compact title must be visible.
        Ui.dragUntil(list, -300, () -> list.getAdapter().getItemCount() == 12);
        assertTrue(title.isShown());
        SwipeRefreshLayout refresh = Ui.view(radio, R.id.refreshLayout);
        // A downward drag on the refresh layout must start a refresh, after which the compact
        // title is hidden again.
        Ui.dragUntil(refresh, 300, refresh::isRefreshing);
        assertFalse(title.isShown());
    }
}
