/*
 * Robolectric UI tests cover the morning lesson list reached from the first home section. One test
 * checks row texts and the VIP mark, which is hidden on row 0 and shown on row 1. It then plays
 * from the play icon, opens a lesson and pages from 10 to 14 rows. Finally it shows that a
 * logged-out tap on a VIP row ends on the main screen's mine tab with its login prompt. The other
 * test logs in and checks that both the row and the play icon of a VIP lesson open the membership
 * screen with a toast, without playing that lesson.
 */
package com.elrilin.fairy.zlf.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.elrilin.fairy.R;
import com.elrilin.fairy.Ui;
import com.elrilin.fairy.ui.main.MainActivity;
import com.elrilin.fairy.ui.mine.vip.view.MyVipActivity;
import com.elrilin.fairy.ui.voicebook.player.MusicPlayer;
import com.elrilin.fairy.ui.voicebook.view.VoiceBookActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import host.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FairyMorningActivityTest {

    /**
     * Taps the see-all link of home section 0 and returns the lesson list once its first page of
     * 10 rows has loaded, so callers can read rows 0 to 9 at once.
     */
    private static RecyclerView open(MainActivity main) {
        AppHost.click(Ui.homeSection(main, 0).findViewById(R.id.fragment_home_second_tv_matin_all));
        RecyclerView list = Ui.view(AppHost.await(FairyMorningActivity.class, 5000), R.id.recycleView);
        AppHost.until(() -> list.getAdapter().getItemCount() == 10, 10000);
        return list;
    }

    @Test
    public void lessonsShowTheirVipMarkPlayOpenAndPage() {
        MainActivity main = Ui.launchMain();
        RecyclerView list = open(main);
        View free = Ui.row(list, 0);
        assertEquals("晨课第14课：春晓", Ui.text(free, R.id.title));
        // %tF renders the millisecond timestamp as a yyyy-MM-dd date in the JVM's default zone,
        // and the row's time field must equal that string.
        assertEquals(String.format("%tF", 1704067200000L), Ui.text(free, R.id.time));
        assertFalse(free.findViewById(R.id.vip).isShown());
        assertTrue(Ui.row(list, 1).findViewById(R.id.vip).isShown());
        AppHost.click(Ui.row(list, 0).findViewById(R.id.playIcon));
        // Tapping row 0's play icon must set the player to id 1 in the matin_books category. The
        // category check matters because other lists also use id 1.
        AppHost.until(() -> MusicPlayer.isPlaying() && MusicPlayer.getCurrentMusic().getId() == 1
                && "matin_books".equals(MusicPlayer.getCurrentMusic().getCate()), 5000);
        VoiceBookActivity book = Ui.openAndBack(Ui.row(list, 2), VoiceBookActivity.class);
        assertEquals("matin_books", book.getIntent().getStringExtra("cate"));
        assertEquals(3, book.getIntent().getIntExtra("id", 0));
        // Dragging the list up loads the next page, and the total must reach 14, the first 10 plus
        // 4 more.
        Ui.dragUntil(list, -300, () -> list.getAdapter().getItemCount() == 14);

        // With nobody logged in, tapping VIP row 1 must end on MainActivity with the mine tab's
        // login text shown.
        AppHost.click(Ui.row(list, 1));
        AppHost.await(MainActivity.class, 5000);
        assertTrue(Ui.view(main, R.id.fragment_mine_tv_login).isShown());
    }

    @Test
    public void vipLessonSendsALevelZeroUserToMembershipFromRowAndPlayIcon() {
        MainActivity main = Ui.login();
        Ui.tab(main, 0);
        RecyclerView list = open(main);
        // After login, the VIP row itself opens MyVipActivity and raises the membership toast.
        Ui.openAndBack(Ui.row(list, 1), MyVipActivity.class);
        assertEquals("成为超级小仙女收听", Ui.toast());
        // Clearing the recorded toasts proves that the next toast comes from the play icon, not
        // from the row tap before it.
        ShadowToast.reset();
        Ui.openAndBack(Ui.row(list, 1).findViewById(R.id.playIcon), MyVipActivity.class);
        assertEquals("成为超级小仙女收听", Ui.toast());
        // The VIP lesson, id 2, must not be the one playing after its play icon is tapped.
        assertFalse(MusicPlayer.isPlaying() && MusicPlayer.getCurrentMusic().getId() == 2);
    }
}
