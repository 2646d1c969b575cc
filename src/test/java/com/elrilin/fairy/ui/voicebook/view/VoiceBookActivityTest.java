/*
 * Exercises the story detail screen, VoiceBookActivity. It is opened from the home screen's
 * featured lesson, from rows of the Academy tab's first category, and from the radio list. The
 * tests cover the details shown, autoplay, the big play button and the spinning cover, and the
 * seek bar's progress and seeking. They also cover the 480-second limit for listeners without VIP,
 * a bought story playing past that limit, and like, collect, download and VIP actions that send a
 * logged-out user to the login tab. The static helpers are package-visible, and VoiceBookShareTest
 * reuses open. The row index chooses the story: row n of the first category holds story n + 1 in
 * these tests.
 */
package com.elrilin.fairy.ui.voicebook.view;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.elrilin.fairy.R;
import com.elrilin.fairy.Ui;
import com.elrilin.fairy.ui.main.MainActivity;
import com.elrilin.fairy.ui.mine.vip.view.MyVipActivity;
import com.elrilin.fairy.ui.voicebook.player.MusicPlayer;
import com.elrilin.fairy.ui.voicebook.player.MusicPlayerService;
import com.elrilin.fairy.utils.UserStore;
import com.elrilin.fairy.zlf.ui.FashionStationActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.sina.weibo.sdk.share.WbShareHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import host.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VoiceBookActivityTest {

    /** The row of this book in the Academy tab's first category (loading more if needed). */
    static View row(MainActivity main, int row) {
        // Switches to the Academy tab each time, so it works whether the caller is on the home tab
        // or already on the list.
        Ui.tab(main, 1);
        RecyclerView books = Ui.view(main, R.id.right_ryv_classify);
        AppHost.until(() -> books.getChildCount() > 0, 10000);
        // When the wanted row is beyond the loaded items, scrolls to the last item and pulls up
        // the list's parent to load the next page, then waits until the adapter holds the row. Row
        // 11, for example, is reached this way.
        if (row >= books.getAdapter().getItemCount()) {
            books.scrollToPosition(books.getAdapter().getItemCount() - 1);
            AppHost.pump(100);
            Ui.pullUp((View) books.getParent());
            AppHost.until(() -> row < books.getAdapter().getItemCount(), 10000);
        }
        return Ui.row(books, row);
    }

    /** Opens the book at this row of the Academy tab's first category and waits for its detail. */
    static VoiceBookActivity open(MainActivity main, int row) {
        AppHost.click(row(main, row));
        VoiceBookActivity book = AppHost.await(VoiceBookActivity.class, 5000);
        // The detail arrives asynchronously, so the screen counts as opened only once its title
        // text is non-empty.
        AppHost.until(() -> !Ui.text(book, R.id.fragment_voicebook_tv_title).isEmpty(), 10000);
        return book;
    }

    static boolean playing(int id) {
        return MusicPlayer.isPlaying() && MusicPlayer.getCurrentMusic().getId() == id;
    }

    static long position() {
        // Reads the position from the live service instance, so it needs a service that has been
        // created.
        return MusicPlayerService.getInstance().getCurrentPosition();
    }

    static int icon(Activity activity, int id) {
        return shadowOf(((ImageView) Ui.view(activity, id)).getDrawable()).getCreatedFromResId();
    }

    /** A finger taps the seek bar at this fraction of its track. */
    static void tap(SeekBar bar, double fraction) {
        // Maps the fraction onto the track inside the paddings: with width 1000 and paddings of
        // 20, a fraction of 0.5 gives 20 + 0.5 × 960 = 500.
        float x = bar.getPaddingLeft() + (float) fraction * (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight());
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same point, 50 ms apart and at mid-height, make a tap; the 100
        // ms pump lets the bar report the change.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, bar.getHeight() / 2f, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, bar.getHeight() / 2f, 0));
        AppHost.pump(100);
    }

    static void assertMineTab() {
        MainActivity main = AppHost.await(MainActivity.class, 5000);
        // A logged-out action lands back on MainActivity with the login view of the mine tab
        // shown.
        assertTrue(Ui.view(main, R.id.fragment_mine_tv_login).isShown());
    }

    @Test
    public void featuredLessonShowsItsDetailIsRecordedAsListenedAndPlays() {
        MainActivity main = Ui.login(Ui.newUser());
        Ui.tab(main, 0);
        // Waits for the home data before clicking, so the featured lesson has a story to open.
        AppHost.until(() -> "小红帽".equals(Ui.text(main, R.id.fragment_home_tv_fairyacademy_three)), 10000);
        AppHost.click(Ui.view(main, R.id.fragment_home_iv_fairyacademy_one));
        VoiceBookActivity book = AppHost.await(VoiceBookActivity.class, 5000);
        // Opening the detail starts story 1 without any press of the play button.
        AppHost.until(() -> playing(1), 10000);
        assertEquals("小红帽", Ui.text(book, R.id.fragment_voicebook_tv_title));
        assertEquals("2023-12-29", Ui.text(book, R.id.fragment_voicebook_tv_date));
        assertEquals("《小红帽》的故事，陪孩子在声音里慢慢长大。", Ui.text(book, R.id.fragment_voicebook_tv_content));
        assertEquals("13", Ui.text(book, R.id.tv_love));
        assertEquals("听书：每天一本好书，用声音陪伴你。", Ui.text(book, R.id.fragment_voicebook_tv_intro));
        SimpleDraweeView cover = Ui.view(book, R.id.fragment_voicebook_sdv_background);
        assertTrue(String.valueOf(cover.getController()).contains("/media/cover1.png"));
        assertEquals(R.mipmap.btn_book_fabulous, icon(book, R.id.fragment_voicebook_iv_book_fabulous));
        assertEquals(R.mipmap.btn_book_collection, icon(book, R.id.fragment_voicebook_iv_book_collection));
        assertEquals(R.mipmap.btn_book_play_big, icon(book, R.id.fragment_voicebook_iv_book_playbig));
        // Opening the story as a logged-in user records it on the server's recent list.
        assertTrue(Ui.server("User/recented").contains("{\"id\":1,\"title\":\"小红帽\""));

        // After three seconds of play, leaving and reopening the same story must keep it playing
        // from where it was: the position is not lower, and more than two seconds had been played.
        AppHost.pump(3000);
        AppHost.back();
        long before = position();
        AppHost.click(Ui.view(main, R.id.fragment_home_iv_fairyacademy_one));
        VoiceBookActivity again = AppHost.await(VoiceBookActivity.class, 5000);
        AppHost.until(() -> "小红帽".equals(Ui.text(again, R.id.fragment_voicebook_tv_title)), 5000);
        assertTrue(playing(1) && position() >= before && before > 2000);
        assertEquals(R.mipmap.btn_book_play_big, icon(again, R.id.fragment_voicebook_iv_book_playbig));
    }

    @Test
    public void bigButtonPausesAndResumesAndFollowsThePlayer() {
        VoiceBookActivity book = open(Ui.launchMain(), 1);
        View button = Ui.view(book, R.id.fragment_voicebook_iv_book_playbig);
        View cover = Ui.view(book, R.id.fragment_voicebook_sdv_background);
        AppHost.until(() -> playing(2), 10000);
        AppHost.pump(2000);
        // The cover turns while the story plays; more than 20 degrees after two seconds shows it
        // is turning.
        assertTrue(cover.getRotation() > 20);
        AppHost.click(button);
        AppHost.pump(2000);
        long paused = position();
        float stopped = cover.getRotation();
        assertFalse(MusicPlayer.isPlaying());
        assertEquals(R.mipmap.btn_book_stop_big, icon(book, R.id.fragment_voicebook_iv_book_playbig));
        AppHost.pump(1000);
        // While paused, both the position and the cover's rotation stay exactly the same for a
        // second.
        assertEquals(paused, position());
        assertEquals(stopped, cover.getRotation(), 0f);

        AppHost.click(button);
        AppHost.pump(1000);
        // Resuming continues from the paused point: after one second the position is above it, but
        // by less than two seconds.
        assertTrue(playing(2) && position() > paused && position() < paused + 2000);
        assertTrue(cover.getRotation() > stopped);
        assertEquals(R.mipmap.btn_book_play_big, icon(book, R.id.fragment_voicebook_iv_book_playbig));
        // A pause made on MusicPlayer directly, not through the button, still switches the icon
        // and stops the cover.
        MusicPlayer.pause();
        AppHost.pump(500);
        assertEquals(R.mipmap.btn_book_stop_big, icon(book, R.id.fragment_voicebook_iv_book_playbig));
        stopped = cover.getRotation();
        AppHost.pump(500);
        assertEquals(stopped, cover.getRotation(), 0f);

        // A tap, then back before the tap's work has run: the closed screen's views are unbound.
        button.performClick();
        AppHost.back();
        assertTrue(playing(2));
    }

    @Test
    public void aStoryThatHasNotLoadedNeitherPlaysNorShares() {
        View first = row(Ui.launchMain(), 0);
        // Every server request fails from here on, so the detail never loads; the finally block
        // turns failures off so later requests succeed.
        AppHost.SERVER.failRequests(true);
        try {
            AppHost.click(first);
            VoiceBookActivity book = AppHost.await(VoiceBookActivity.class, 5000);
            AppHost.pump(1000);
            View cover = Ui.view(book, R.id.fragment_voicebook_sdv_background);
            AppHost.click(Ui.view(book, R.id.fragment_voicebook_iv_book_playbig));
            AppHost.pump(1000);
            // With no story loaded, the big button leaves the stop icon, the cover unturned and
            // the player idle.
            assertEquals(R.mipmap.btn_book_stop_big, icon(book, R.id.fragment_voicebook_iv_book_playbig));
            assertEquals(0f, cover.getRotation(), 0f);
            assertFalse(MusicPlayer.isPlaying());

            int shared = WbShareHandler.getSharedMessagesForTest().size();
            AppHost.click(Ui.view(book, R.id.fragment_voicebook_iv_book_share));
            AppHost.click(Ui.popup().findViewById(R.id.ll_weibo));
            AppHost.pump(500);
            // Sharing to Weibo sends nothing and leaves the detail screen on top.
            assertEquals(shared, WbShareHandler.getSharedMessagesForTest().size());
            assertSame(book, AppHost.top());
        } finally {
            AppHost.SERVER.failRequests(false);
        }
    }

    @Test
    public void progressFollowsThePlayerWhileShownAndDraggingTheBarSeeks() {
        VoiceBookActivity book = open(Ui.login(Ui.newUser()), 3);
        SeekBar bar = Ui.view(book, R.id.fragment_voicebook_sb_bar);
        // Row 3 holds story 4, which lasts 540000 ms, so the end label reads nine minutes.
        AppHost.until(() -> playing(4) && bar.getMax() == 540000, 10000);
        AppHost.pump(6000);
        assertEquals("09:00", Ui.text(book, R.id.fragment_voicebook_tv_end));
        assertTrue(Math.abs(bar.getProgress() - position()) < 3000);
        // Takes the seconds after "mm:", which equals the position only within the first minute;
        // after about six seconds "00:06" gives 6000 ms, within the 3-second tolerance.
        assertTrue(Math.abs(Integer.parseInt(Ui.text(book, R.id.fragment_voicebook_tv_start).substring(3)) * 1000 - position()) < 3000);

        tap(bar, 0.5);
        AppHost.pump(500);
        // A tap at half the bar seeks to about 270000 ms, which is four and a half minutes, so the
        // start label begins with "04:".
        assertTrue(Math.abs(position() - 270000) < 3000);
        assertTrue(Ui.text(book, R.id.fragment_voicebook_tv_start).startsWith("04:"));

        AppHost.click(Ui.view(book, R.id.btn_into_vip));
        AppHost.await(MyVipActivity.class, 5000);
        // While the VIP screen covers the detail, the start label stops updating for three
        // seconds; after coming back, it moves again while the story still plays.
        String shown = Ui.text(book, R.id.fragment_voicebook_tv_start);
        AppHost.pump(3000);
        assertEquals(shown, Ui.text(book, R.id.fragment_voicebook_tv_start));
        AppHost.back();
        AppHost.pump(2000);
        assertTrue(playing(4) && !shown.equals(Ui.text(book, R.id.fragment_voicebook_tv_start)));
    }

    @Test
    public void theButtonReturnsToPlayWhenTheStoryEnds() {
        VoiceBookActivity book = open(Ui.launchMain(), 2);
        AppHost.until(() -> playing(3), 10000);
        assertEquals(R.mipmap.btn_book_play_big, icon(book, R.id.fragment_voicebook_iv_book_playbig));
        // Story 3 is short: within 2.5 seconds it ends, the position is back at 0 and the icon
        // returns to stop, and a press plays it again.
        AppHost.pump(2500);
        assertFalse(MusicPlayer.isPlaying());
        assertEquals(0, position());
        assertEquals(R.mipmap.btn_book_stop_big, icon(book, R.id.fragment_voicebook_iv_book_playbig));
        AppHost.click(Ui.view(book, R.id.fragment_voicebook_iv_book_playbig));
        AppHost.until(() -> playing(3), 2000);
    }

    @Test
    public void aNonVipListenerStopsAt480SecondsOfEachStoryAndVipOnlyStoriesAskForVip() {
        MainActivity main = Ui.launchMain();
        VoiceBookActivity book = open(main, 4);
        SeekBar bar = Ui.view(book, R.id.fragment_voicebook_sb_bar);
        AppHost.until(() -> playing(5) && bar.getMax() == 540000, 10000);
        // 477/540 of the bar seeks to 477000 ms, three seconds before the 480000 ms limit, so the
        // story still plays on the detail screen just after the tap.
        tap(bar, 477.0 / 540);
        assertTrue(playing(5) && position() < 480000);
        assertSame(book, AppHost.top());
        // Reaching 480 seconds stops the player, shows the VIP toast and opens MyVipActivity,
        // leaving the position between 480000 and 490000.
        AppHost.await(MyVipActivity.class, 20000);
        assertEquals("成为超级小仙女收听", Ui.toast());
        assertFalse(MusicPlayer.isPlaying());
        assertTrue(position() >= 480000 && position() < 490000);

        AppHost.back();
        ShadowToast.reset();
        // Back on the stopped detail, pressing play goes straight to the VIP screen with the same
        // toast and does not play.
        AppHost.click(Ui.view(AppHost.await(VoiceBookActivity.class, 5000), R.id.fragment_voicebook_iv_book_playbig));
        AppHost.await(MyVipActivity.class, 10000);
        assertEquals("成为超级小仙女收听", Ui.toast());
        assertFalse(MusicPlayer.isPlaying());

        AppHost.back();
        AppHost.back();
        // The limit also holds for story 6 in row 5, which plays normally until the same seek
        // takes it to the limit.
        VoiceBookActivity next = open(main, 5);
        SeekBar nextBar = Ui.view(next, R.id.fragment_voicebook_sb_bar);
        AppHost.until(() -> playing(6) && nextBar.getMax() == 540000, 10000);
        AppHost.pump(3000);
        assertTrue(playing(6) && position() > 2000);
        assertSame(next, AppHost.top());
        tap(nextBar, 477.0 / 540);
        AppHost.await(MyVipActivity.class, 20000);
        assertTrue(position() >= 480000 && position() < 490000);

        AppHost.back();
        AppHost.back();
        ShadowToast.reset();
        // Row 11, reached by loading more, is a VIP-only story: tapping its row opens the VIP
        // screen and shows the toast.
        AppHost.click(row(main, 11));
        AppHost.await(MyVipActivity.class, 10000);
        assertEquals("成为超级小仙女收听", Ui.toast());
    }

    @Test
    public void aBoughtStoryPlaysPastTheAudition() {
        MainActivity main = Ui.login(Ui.newUser());
        // Records on the server that this session bought academy story 6, the story in row 5.
        AppHost.SERVER.recordPurchase(UserStore.getInstance().getUser().getSessionid(), "academy", 6);
        VoiceBookActivity book = open(main, 5);
        SeekBar bar = Ui.view(book, R.id.fragment_voicebook_sb_bar);
        AppHost.until(() -> playing(6) && bar.getMax() == 540000, 10000);
        // Seeking to 500000 ms, past the 480-second limit, and playing on for three seconds keeps
        // story 6 playing on the detail screen.
        tap(bar, 500.0 / 540);
        AppHost.pump(3000);
        assertTrue(playing(6) && position() > 490000);
        assertSame(book, AppHost.top());
    }

    @Test
    public void aRadioEpisodeShowsItsEpisodeAndTheRadioIntro() {
        // Home section 2 opens FashionStationActivity, whose first row opens the detail of radio
        // episode 1, with category "radio".
        AppHost.click(Ui.homeSection(Ui.launchMain(), 2));
        RecyclerView list = Ui.view(AppHost.await(FashionStationActivity.class, 5000), R.id.recycleView);
        AppHost.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0, 10000);
        AppHost.click(Ui.row(list, 0));
        VoiceBookActivity book = AppHost.await(VoiceBookActivity.class, 5000);
        AppHost.until(() -> playing(1) && "radio".equals(MusicPlayer.getCurrentMusic().getCate()), 10000);
        assertEquals("做自己的小公主", Ui.text(book, R.id.fragment_voicebook_tv_title));
        // For a radio episode, the date line holds the episode label and the intro line holds the
        // radio's intro.
        assertEquals("第12话", Ui.text(book, R.id.fragment_voicebook_tv_date));
        assertEquals("月心时尚电台：陪你聊聊时尚与生活。", Ui.text(book, R.id.fragment_voicebook_tv_intro));
    }

    @Test
    public void likeAsksALoggedOutUserToLogInAndOtherwiseFollowsTheServer() {
        // A like from a logged-out user sends them to the login tab instead.
        AppHost.click(Ui.view(open(Ui.launchMain(), 0), R.id.fragment_voicebook_iv_book_fabulous));
        assertMineTab();
        VoiceBookActivity book = open(Ui.login(Ui.newUser()), 0);
        AppHost.click(Ui.view(book, R.id.fragment_voicebook_iv_book_fabulous));
        AppHost.until(() -> "喜欢成功".equals(Ui.toast()), 5000);
        // A like raises the count from 13 to 14 and selects the icon, and the server's detail then
        // reports islove as 1; the second click undoes all three.
        assertEquals("14", Ui.text(book, R.id.tv_love));
        assertEquals(R.mipmap.btn_book_fabulous_seletead, icon(book, R.id.fragment_voicebook_iv_book_fabulous));
        assertTrue(Ui.server("index/detail?id=1&class=academy").contains("\"islove\":1"));

        AppHost.click(Ui.view(book, R.id.fragment_voicebook_iv_book_fabulous));
        AppHost.until(() -> "已取消喜欢".equals(Ui.toast()), 5000);
        assertEquals("13", Ui.text(book, R.id.tv_love));
        assertEquals(R.mipmap.btn_book_fabulous, icon(book, R.id.fragment_voicebook_iv_book_fabulous));
        assertTrue(Ui.server("index/detail?id=1&class=academy").contains("\"islove\":0"));
    }

    @Test
    public void collectAsksALoggedOutUserToLogInAndOtherwiseFollowsTheServer() {
        AppHost.click(Ui.view(open(Ui.launchMain(), 0), R.id.fragment_voicebook_iv_book_collection));
        assertMineTab();
        VoiceBookActivity book = open(Ui.login(Ui.newUser()), 0);
        AppHost.click(Ui.view(book, R.id.fragment_voicebook_iv_book_collection));
        AppHost.until(() -> "收藏成功".equals(Ui.toast()), 5000);
        assertEquals(R.mipmap.btn_book_collection_seletead, icon(book, R.id.fragment_voicebook_iv_book_collection));
        // Collecting adds story 1 to the server's stored list for academy, and collecting again
        // removes it.
        assertTrue(Ui.server("User/stored?class=academy").contains("\"id\":1,"));

        AppHost.click(Ui.view(book, R.id.fragment_voicebook_iv_book_collection));
        AppHost.until(() -> "取消收藏成功".equals(Ui.toast()), 5000);
        assertEquals(R.mipmap.btn_book_collection, icon(book, R.id.fragment_voicebook_iv_book_collection));
        assertFalse(Ui.server("User/stored?class=academy").contains("\"id\":1,"));
    }

    @Test
    public void downloadAsksForLoginThenForVip() {
        AppHost.click(Ui.view(open(Ui.launchMain(), 0), R.id.fragment_voicebook_iv_book_download));
        assertMineTab();
        // A logged-in user without VIP is sent to the VIP screen, and no download is recorded on
        // the server.
        AppHost.click(Ui.view(open(Ui.login(Ui.newUser()), 0), R.id.fragment_voicebook_iv_book_download));
        AppHost.await(MyVipActivity.class, 5000);
        assertFalse(Ui.server("User/downloaded?class=academy").contains("\"id\":1,"));
    }

    @Test
    public void vipButtonAsksForLoginThenOpensMyVip() {
        AppHost.click(Ui.view(open(Ui.launchMain(), 0), R.id.btn_into_vip));
        assertMineTab();
        AppHost.click(Ui.view(open(Ui.login(Ui.newUser()), 0), R.id.btn_into_vip));
        AppHost.await(MyVipActivity.class, 5000);
    }
}
