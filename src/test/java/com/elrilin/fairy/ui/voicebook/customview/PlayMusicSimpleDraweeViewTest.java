/*
 * Checks that the play button in each row of the Academy tab's category list starts and pauses
 * that row's story without leaving the main screen. It also checks that only the row whose story
 * is playing shows the btn_book_play_small icon, and that every other row shows
 * btn_book_stop_small. The button is pressed on the first row, then the second row, then the
 * second again. A pause made directly on MusicPlayer, and a short story reaching its end, must
 * also return the row to btn_book_stop_small.
 */
package com.elrilin.fairy.ui.voicebook.customview;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.elrilin.fairy.R;
import com.elrilin.fairy.Ui;
import com.elrilin.fairy.ui.main.MainActivity;
import com.elrilin.fairy.ui.voicebook.player.MusicPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PlayMusicSimpleDraweeViewTest {

    /**
     * Reads back the resource id the view's drawable was created from, through Robolectric's
     * shadow, so icons are compared as R.mipmap ids rather than as bitmaps.
     */
    private static int icon(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /**
     * True only if the player is playing and its current music has this id; a paused player, or a
     * different story playing, gives false.
     */
    private static boolean playing(int id) {
        return MusicPlayer.isPlaying() && MusicPlayer.getCurrentMusic().getId() == id;
    }

    @Test
    public void aRowsButtonPlaysAndPausesItsStoryInPlaceAndShowsWhichPlays() {
        MainActivity main = Ui.launchMain();
        Ui.tab(main, 1);
        RecyclerView books = Ui.view(main, R.id.right_ryv_classify);
        // Waits for at least two bound rows because rows 0 and 1 are read next; stories 1, 2 and 3
        // sit in rows 0, 1 and 2.
        AppHost.until(() -> books.getChildCount() > 1, 10000);
        ImageView first = Ui.row(books, 0).findViewById(R.id.fairy_academy_details_iv_play);
        ImageView second = Ui.row(books, 1).findViewById(R.id.fairy_academy_details_iv_play);
        assertEquals(R.mipmap.btn_book_stop_small, icon(first));

        AppHost.click(first);
        AppHost.until(() -> playing(1), 5000);
        // Playing happens in place: the main activity stays on top and no detail screen opens.
        assertSame(main, AppHost.top());
        assertEquals(R.mipmap.btn_book_play_small, icon(first));
        assertEquals(R.mipmap.btn_book_stop_small, icon(second));

        AppHost.click(second);
        AppHost.until(() -> playing(2), 5000);
        assertEquals(R.mipmap.btn_book_stop_small, icon(first));
        assertEquals(R.mipmap.btn_book_play_small, icon(second));
        // A second click on the row that is playing pauses it, and the check runs at once with no
        // wait.
        AppHost.click(second);
        assertFalse(MusicPlayer.isPlaying());
        assertEquals(R.mipmap.btn_book_stop_small, icon(second));
        AppHost.pump(2000);

        AppHost.click(second);
        AppHost.until(() -> playing(2), 5000);
        // Pausing through MusicPlayer rather than the button must still turn the row's icon back
        // once the pump lets the change reach the list.
        MusicPlayer.pause();
        AppHost.pump(2000);
        assertEquals(R.mipmap.btn_book_stop_small, icon(second));

        // Story 3 ends within about 2.5 seconds of playing, so after the pump the player has
        // stopped by itself and the row's icon has returned to stop.
        ImageView shortOne = Ui.row(books, 2).findViewById(R.id.fairy_academy_details_iv_play);
        AppHost.click(shortOne);
        AppHost.until(() -> playing(3), 5000);
        assertEquals(R.mipmap.btn_book_play_small, icon(shortOne));
        AppHost.pump(2500);
        assertFalse(MusicPlayer.isPlaying());
        assertEquals(R.mipmap.btn_book_stop_small, icon(shortOne));
    }
}
