/*
 * Robolectric tests of MainActivity's home tab cover the top block, banner, daily picture, scene
 * shortcuts, section list, cards, pull-to-refresh, the fading head and the fixed buttons, and
 * check both the server's data and the screen each tap opens. Two helpers hold the shared waits:
 * home launches MainActivity and waits for a featured lesson title, and sections scrolls the page
 * until the section list has six rows. Tests of the VIP gates run once as a guest and once after
 * Ui.login, because the same tap leads either to the Mine tab or to a screen.
 */
package com.elrilin.fairy.ui.fairyhome.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.elrilin.fairy.R;
import com.elrilin.fairy.Ui;
import com.elrilin.fairy.diyview.MyScrollView;
import com.elrilin.fairy.ui.fairyacademy.view.AcademyActivity;
import com.elrilin.fairy.ui.main.MainActivity;
import com.elrilin.fairy.ui.mine.vip.view.MyVipActivity;
import com.elrilin.fairy.ui.voicebook.player.MusicPlayer;
import com.elrilin.fairy.ui.voicebook.view.VoiceBookActivity;
import com.elrilin.fairy.utils.SharePreferenceUtils;
import com.elrilin.fairy.zlf.ui.FairyCardDetailActivity;
import com.elrilin.fairy.zlf.ui.FairyMorningActivity;
import com.elrilin.fairy.zlf.ui.FashionStationActivity;
import com.elrilin.fairy.zlf.ui.book_list.FairyBookListActivity;
import com.elrilin.fairy.zlf.ui.book_list.FairyBookListDetailActivity;
import com.elrilin.fairy.zlf.ui.scence.ListenSceneActivity;
import com.elrilin.fairy.zlf.ui.search.HomeSearchActivity;
import com.elrilin.fairy.zlf.ui.star.StarReadActivity;
import com.elrilin.fairy.zlf.ui.star.StarReadDetailActivity;
import com.elrilin.fairy.zlf.ui.today_angle.TodayAngleActivity;
import com.elrilin.fairy.zlf.ui.today_angle.TodayAngleDetailActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.stx.xhb.xbanner.XBanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import host.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    private static MainActivity home() {
        MainActivity main = Ui.launchMain();
        // One known title serves as the sign that the top block's reply has been bound; tests that
        // read the top block start here instead of at Ui.launchMain.
        AppHost.until(() -> "小红帽".equals(Ui.text(main, R.id.fragment_home_tv_fairyacademy_three)), 10000);
        return main;
    }

    /** The section list appears once the page is scrolled after Index/second came. */
    private static RecyclerView sections(MainActivity main) {
        MyScrollView scroll = Ui.view(main, R.id.fragment_home_msv_layout);
        RecyclerView list = Ui.view(main, R.id.fragment_home_rv_list);
        AppHost.until(() -> {
            // The target 1 - scrollY flips between 0 and 1 on each poll (0 to 1, then 1 to 0), so
            // every check is a real scroll change; a scrollTo to the current offset would change
            // nothing.
            scroll.scrollTo(0, 1 - scroll.getScrollY());
            return list.getChildCount() == 6;
        }, 10000);
        // The page is returned to the top so the caller starts unscrolled.
        scroll.scrollTo(0, 0);
        return list;
    }

    @Test
    public void topBlockPagesTheBannerAndOpensTheFeaturedLessons() {
        MainActivity main = home();
        assertEquals("月心姐姐讲《小红帽》", Ui.text(main, R.id.fragment_home_tv_fairyacademy_four));
        assertEquals("第1朵", Ui.text(main, R.id.fragment_home_tv_fairyacademy_one));
        assertEquals("月亮船", Ui.text(main, R.id.fragment_home_tv_fairyacademy_eight));
        assertEquals("月心姐姐讲《月亮船》", Ui.text(main, R.id.fragment_home_tv_fairyacademy_nine));
        assertNotNull(((ImageView) Ui.view(main, R.id.fragment_home_iv_fairyacademy_two)).getDrawable());
        XBanner banner = Ui.view(main, R.id.fragment_home_xb_banner);
        // There are two pages, and the wait for page 0 to turn invisible shows that the banner
        // turned to page 1 by itself.
        assertEquals(2, banner.getChildCount());
        AppHost.until(() -> banner.getChildAt(0).getVisibility() == View.INVISIBLE, 10000);
        assertEquals(View.VISIBLE, banner.getChildAt(1).getVisibility());

        AppHost.click(Ui.view(main, R.id.fragment_home_iv_fairyacademy_two));
        VoiceBookActivity book = AppHost.await(VoiceBookActivity.class, 5000);
        assertEquals("academy", book.getIntent().getStringExtra("cate"));
        assertEquals(14, book.getIntent().getIntExtra("id", 0));
        // While VoiceBookActivity is on top, 24 pumps of 500 each must all leave page 0 hidden, so
        // the banner does not keep turning while the home screen is covered.
        for (int i = 0; i < 24; i++) {
            AppHost.pump(500);
            assertEquals(View.INVISIBLE, banner.getChildAt(0).getVisibility());
        }
        AppHost.back();
        // The featured title opens id 1, while the image clicked above opens id 14.
        book = Ui.openAndBack(Ui.view(main, R.id.fragment_home_tv_fairyacademy_four), VoiceBookActivity.class);
        assertEquals("academy", book.getIntent().getStringExtra("cate"));
        assertEquals(1, book.getIntent().getIntExtra("id", 0));

        // a tap whose finger moves a pixel stays the lesson's: the page takes no touch below its slop
        MyScrollView scroll = Ui.view(main, R.id.fragment_home_msv_layout);
        View four = Ui.view(main, R.id.fragment_home_tv_fairyacademy_four);
        int[] page = new int[2], at = new int[2];
        scroll.getLocationOnScreen(page);
        four.getLocationOnScreen(at);
        // The centre of the title is taken relative to the scroll view, because the events are
        // dispatched to the scroll view and not to the screen.
        float x = at[0] - page[0] + four.getWidth() / 2f, y = at[1] - page[1] + four.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        scroll.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        // The 1-pixel move between down and up must not be taken as a scroll, so the lesson with
        // id 1 still opens.
        scroll.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 16, android.view.MotionEvent.ACTION_MOVE, x, y + 1, 0));
        scroll.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 32, android.view.MotionEvent.ACTION_UP, x, y + 1, 0));
        assertEquals(1, AppHost.await(VoiceBookActivity.class, 5000).getIntent().getIntExtra("id", 0));
    }

    @Test
    public void dailyPictureShowsOnceADay() {
        // The pump must come before the value is set, or a pending reply could overwrite it
        // afterwards.
        AppHost.pump(500);
        // last shown long ago; a late Index/index reply of an earlier test's fragment may have stored today
        SharePreferenceUtils.putValue("openTime", "2000年01月01日");
        MainActivity main = home();
        ViewGroup daily = Ui.view(main, R.id.dairy_dialog);
        assertEquals(View.VISIBLE, daily.getVisibility());
        assertTrue(((SimpleDraweeView) daily.getChildAt(0)).getController().toString().contains("open.png"));
        AppHost.click(daily);
        assertEquals(View.GONE, daily.getVisibility());

        // A second MainActivity in the same run sees the date now stored, so the picture stays
        // hidden even after a pump.
        MainActivity again = home();
        AppHost.pump(1000);
        assertEquals(View.GONE, Ui.view(again, R.id.dairy_dialog).getVisibility());
    }

    @Test
    public void tenScenesOpenListenSceneWithTheirPosition() {
        MainActivity main = Ui.launchMain();
        RecyclerView scenes = Ui.view(main, R.id.fragment_home_rv_tenway);
        assertEquals(10, scenes.getAdapter().getItemCount());
        // Ten scenes in five columns make two rows.
        assertEquals(5, ((GridLayoutManager) scenes.getLayoutManager()).getSpanCount());
        View bath = Ui.row(scenes, 3);
        assertEquals("沐浴听", Ui.text(bath, R.id.home_ten_way_tv_way));
        // The extra is the adapter position, here 3; the default -1 would show that the extra was
        // missing.
        assertEquals(3, Ui.openAndBack(bath, ListenSceneActivity.class).getIntent().getIntExtra("position", -1));
    }

    @Test
    public void sectionsOpenTheirScreensAndGateTheTutorsFirstLesson() {
        // The login makes the tutor's lessons lead to the VIP screen instead of the Mine tab.
        MainActivity main = Ui.login();
        Ui.tab(main, 0);
        RecyclerView list = sections(main);
        View matin = Ui.row(list, 0), angel = Ui.row(list, 1), read = Ui.row(list, 3), books = Ui.row(list, 4);
        assertEquals("本周辅导员 月心老师", Ui.text(matin, R.id.fragment_home_second_tv_matin_star));
        Ui.openAndBack(matin.findViewById(R.id.fragment_home_second_tv_matin_all), FairyMorningActivity.class);
        // The lesson name and its play button are gated alike; the toast is reset before each tap
        // so the assertion reads that tap's toast.
        for (int id : new int[]{R.id.fragment_home_second_iv_matin_book_name_one, R.id.fragment_home_second_iv_matin_book_play_one}) {
            ShadowToast.reset();
            Ui.openAndBack(matin.findViewById(id), MyVipActivity.class);
            assertEquals("成为超级小仙女收听", Ui.toast());
        }
        Ui.openAndBack(angel.findViewById(R.id.fragment_home_third_tv_angel_all), TodayAngleActivity.class);
        assertEquals("天使朵朵", Ui.text(angel, R.id.fragment_home_third_iv_angle_name));
        Activity detail = Ui.openAndBack(angel.findViewById(R.id.fragment_home_third_iv_angle_photo), TodayAngleDetailActivity.class);
        assertEquals(1, detail.getIntent().getIntExtra("id", 0));
        // Row 2 opens its screen from the row as a whole, not from a child view.
        Ui.openAndBack(Ui.row(list, 2), FashionStationActivity.class);
        RecyclerView stars = read.findViewById(R.id.fragment_home_fifth_rv_books);
        assertEquals(1, Ui.openAndBack(stars.getChildAt(0), StarReadDetailActivity.class).getIntent().getIntExtra("id", 0));
        Ui.openAndBack(read, StarReadActivity.class);
        RecyclerView lists = books.findViewById(R.id.fragment_home_sixed_rv_books);
        assertEquals(1, Ui.openAndBack(lists.getChildAt(0), FairyBookListDetailActivity.class).getIntent().getIntExtra("id", 0));
        Ui.openAndBack(books.findViewById(R.id.fragment_home_sixed_tv_books_all2), FairyBookListActivity.class);
        // Row 5's play button starts salon playback in place, without opening a screen.
        AppHost.click(Ui.row(list, 5).findViewById(R.id.fragment_home_sevened_iv_salon_book_play));
        AppHost.until(() -> MusicPlayer.isPlaying() && "salon".equals(MusicPlayer.getCurrentMusic().getCate()), 5000);
    }

    @Test
    public void tutorsFirstLessonSendsALoggedOutUserToTheMineTab() {
        MainActivity main = Ui.launchMain();
        View matin = Ui.row(sections(main), 0);
        AppHost.click(matin.findViewById(R.id.fragment_home_second_iv_matin_book_name_one));
        // As a guest, the tap switches MainActivity to the Mine tab, whose login link is then
        // shown.
        assertTrue(Ui.view(main, R.id.fragment_mine_tv_login).isShown());
        // Home is selected again before the second tap, since the row is hidden while Mine is
        // shown.
        Ui.tab(main, 0);
        AppHost.click(matin.findViewById(R.id.fragment_home_second_iv_matin_book_play_one));
        assertTrue(Ui.view(main, R.id.fragment_mine_tv_login).isShown());
        // Neither tap opened a screen or started playback.
        assertTrue(AppHost.top() == main && !MusicPlayer.isPlaying());
    }

    @Test
    public void cardsOpenTheDetailOfTheirClass() {
        MainActivity main = Ui.launchMain();
        RecyclerView cards = Ui.view(main, R.id.fragment_home_rv_pic_list);
        // Three cards in two columns; row 1 carries class 2, not its position.
        AppHost.until(() -> cards.getChildCount() == 3, 10000);
        assertEquals(2, ((GridLayoutManager) cards.getLayoutManager()).getSpanCount());
        assertEquals("花语卡", Ui.text(Ui.row(cards, 1), R.id.fragment_home_tv_fairycard));
        assertEquals(2, Ui.openAndBack(Ui.row(cards, 1), FairyCardDetailActivity.class).getIntent().getIntExtra("class", 0));
    }

    @Test
    public void pullToRefreshReloadsAllBlocksAndTheSectionsStay() {
        MainActivity main = home();
        RecyclerView list = sections(main);
        RecyclerView cards = Ui.view(main, R.id.fragment_home_rv_pic_list), scenes = Ui.view(main, R.id.fragment_home_rv_tenway);
        XBanner banner = Ui.view(main, R.id.fragment_home_xb_banner);
        // The old adapters and banner page are kept so the wait can tell that the refresh replaced
        // them.
        Object oldCards = cards.getAdapter(), oldScenes = scenes.getAdapter(), oldPage = banner.getChildAt(0);
        View scroll = Ui.view(main, R.id.fragment_home_msv_layout);
        Ui.pullDown((View) scroll.getParent());
        AppHost.until(() -> cards.getAdapter() != oldCards && banner.getChildAt(0) != oldPage, 10000);
        AppHost.pump(1000);
        assertNotSame(oldScenes, scenes.getAdapter());
        assertEquals(10, scenes.getAdapter().getItemCount());
        // A translation back to 0 shows the refresh header was put away.
        assertEquals(0f, scroll.getTranslationY(), 0f);
        // The sections are not lost by the refresh: still six rows, with the same tutor line.
        assertEquals(6, list.getChildCount());
        assertEquals("本周辅导员 月心老师", Ui.text(Ui.row(list, 0), R.id.fragment_home_second_tv_matin_star));
    }

    @Test
    public void headFadesInWithTheScrollAndShowsTheLogoWhenOpaque() {
        MainActivity main = home();
        MyScrollView scroll = Ui.view(main, R.id.fragment_home_msv_layout);
        View head = Ui.view(main, R.id.fragment_home_rl_head_layout), logo = Ui.view(main, R.id.fragment_home_tv_head);
        // A drag of -100 scrolls by at most 100, and the head's alpha equals the offset; for
        // example y = 80 gives alpha 80, and the logo stays gone while the head is not opaque.
        Ui.drag(scroll, -100);
        int y = scroll.getScrollY();
        assertTrue("scrolled " + y, y > 50 && y <= 100);
        assertEquals(y, ((ColorDrawable) head.getBackground()).getAlpha());
        assertEquals(View.GONE, logo.getVisibility());
        // A further 300 takes the offset far past 255; the alpha stops at 255 and the logo shows.
        Ui.drag(scroll, -300);
        assertEquals(255, ((ColorDrawable) head.getBackground()).getAlpha());
        assertEquals(View.VISIBLE, logo.getVisibility());
    }

    @Test
    public void fixedButtonsOpenTheirScreensAndVipAsksALoggedOutUserToLogIn() {
        MainActivity main = Ui.launchMain();
        // Each pair is a view id and the screen a click on it must open; the cast of b[1] is
        // unchecked.
        Object[][] buttons = {{R.id.fragment_home_iv_fairybooklist, FairyBookListActivity.class},
                {R.id.fragment_home_tv_fairybooklist, FairyBookListActivity.class},
                {R.id.fragment_home_iv_starreadclub, StarReadActivity.class}, {R.id.fragment_home_tv_starreadclub, StarReadActivity.class},
                {R.id.fragment_home_iv_fairyacademy, AcademyActivity.class}, {R.id.fragment_home_tv_fairyacademy_all, AcademyActivity.class},
                {R.id.fragment_home_iv_back_two, HomeSearchActivity.class}};
        for (Object[] b : buttons) {
            Ui.openAndBack(Ui.view(main, (Integer) b[0]), (Class<? extends Activity>) b[1]);
        }
        // For a guest these two VIP entries switch to the Mine tab; home is selected again after
        // each so the next view is on screen.
        int[] vip = {R.id.fragment_home_tv_fairyacademy_six, R.id.fragment_home_vip_tv_three};
        for (int id : vip) {
            AppHost.click(Ui.view(main, id));
            assertTrue(Ui.view(main, R.id.fragment_mine_tv_login).isShown());
            Ui.tab(main, 0);
        }
        // After login the same two entries open MyVipActivity instead.
        MainActivity member = Ui.login();
        for (int id : vip) {
            Ui.openAndBack(Ui.view(member, id), MyVipActivity.class);
        }
    }
}
