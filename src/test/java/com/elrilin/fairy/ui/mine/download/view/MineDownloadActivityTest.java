/*
 * Drives the "my downloads" screen end to end under Robolectric: each test registers a fresh user,
 * records downloads straight on the server, opens the screen from the Mine tab, then checks its
 * four tabs and their edit screens. Tab i and edit screen i share the category CLASSES[i], in the
 * order academy, matin_books, today_books, radio. That order is shown by the tab titles and the
 * "cate" extras checked below. Pages hold 10 rows, so an 11th download is what makes load-more,
 * the bottom-line toast and refresh observable. The server failure switch is always turned off
 * again before a test moves on, because later steps rely on real replies.
 */
package com.elrilin.fairy.ui.mine.download.view;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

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

import static com.elrilin.fairy.ui.mine.collect.view.MineCollectActivityTest.CLASSES;
import static com.elrilin.fairy.ui.mine.collect.view.MineCollectActivityTest.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A level-0 user's download button in a story's detail opens MyVipActivity, so downloads are recorded through User/download, the path that button calls. */
@RunWith(RobolectricTestRunner.class)
public class MineDownloadActivityTest {

    /**
     * Records each id for category cls by calling User/download once per id, in the order given.
     * The lists show the most recent download first, so the order matters: downloading academy 2
     * then 3 puts id 3 in row 0, which the row-to-id table in the second test depends on.
     */
    static void download(String cls, int... ids) {
        for (int id : ids) {
            assertTrue(Ui.server("User/download?id=" + id + "&class=" + cls).contains("10000"));
        }
    }

    /**
     * The Mine tab is index 2 of MainActivity. After the activity shows up (waiting at most 5000
     * ms), the extra second of pumping lets the tab lists fill before callers count their rows.
     */
    static MineDownloadActivity open(MainActivity main) {
        Ui.tab(main, 2);
        AppHost.click(Ui.view(main, R.id.fragment_mine_rl_download));
        MineDownloadActivity mine = AppHost.await(MineDownloadActivity.class, 5000);
        AppHost.pump(1000);
        return mine;
    }

    @Test
    public void downloadsListEachTabsDownloadedStoriesPageOnAndEndAtTheBottomLine() {
        MainActivity main = Ui.login(Ui.newUser());
        // Eleven academy downloads fill one page of 10 with one left over. Each other category
        // gets a single row.
        download("academy", 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11);
        download("matin_books", 1);
        download("today_books", 1);
        download("radio", 2);
        MineDownloadActivity mine = open(main);
        assertEquals("我的下载", Ui.text(mine, R.id.activity_mine_collect_title));
        String[] titles = {"听书", "仙女晨课", "今日陪伴天使", "月心时尚电台"};
        String[] first = {"小王子", "晨课第14课：春晓", "彩虹桥", "友谊的魔法"};
        for (int i = 3; i >= 0; i--) {
            assertEquals(titles[i], ((TabLayout) Ui.view(mine, R.id.tabLayout)).getTabAt(i).getText());
            RecyclerView list = tab(mine, i);
            // Tab 0 shows 10 rows, one short of its 11 downloads, until a load-more. Each other
            // tab shows its single download.
            assertEquals(i == 0 ? 10 : 1, list.getAdapter().getItemCount());
            assertEquals(first[i], Ui.text(Ui.row(list, 0), R.id.title));
            // The empty view sits two parents above each tab's list, next to the refresh layout,
            // and must stay hidden while a tab has rows.
            assertEquals(View.GONE, ((View) list.getParent().getParent()).findViewById(R.id.noResult).getVisibility());
        }
        RecyclerView list = tab(mine, 0);
        View refresh = (View) list.getParent();
        // The last row of the first page is reached before pulling up, so the pull starts from the
        // list's end.
        Ui.row(list, 9);
        Ui.pullUp(refresh);
        // The load-more appends the 11th download, so the count goes from 10 to 11.
        AppHost.until(() -> list.getAdapter().getItemCount() == 11, 5000);
        assertEquals("小红帽", Ui.text(Ui.row(list, 10), R.id.title));
        Ui.pullUp(refresh);
        // With all 11 rows loaded, another pull-up finds nothing more and ends with the
        // bottom-line toast.
        AppHost.until(() -> "我是一个有底线的小仙女!".equals(Ui.toast()), 5000);
        Ui.row(list, 0);
        Ui.pullDown(refresh);
        // A pull-down from the top reloads only the first page, so the count drops back from 11 to
        // 10.
        AppHost.until(() -> list.getAdapter().getItemCount() == 10, 5000);
    }

    @Test
    public void aDownloadedRowOpensItsStoryBehindTheVipGateForMorningLessonsAndItsPlayIconPlaysIt() {
        MainActivity main = Ui.login(Ui.newUser());
        download("academy", 2, 3);
        download("matin_books", 1, 2);
        download("today_books", 1);
        download("radio", 2);
        MineDownloadActivity mine = open(main);
        // Pairs tab i with the row tapped in it and the story id that row must open. For example,
        // matin_books got 1 then 2, so its row 1 is id 1. Academy got 2 then 3, so its row 0 is id
        // 3.
        int[] rows = {0, 1, 0, 0};
        int[] ids = {3, 1, 1, 2};
        for (int i = 3; i >= 0; i--) {
            VoiceBookActivity book = Ui.openAndBack(Ui.row(tab(mine, i), rows[i]), VoiceBookActivity.class);
            assertEquals(CLASSES[i], book.getIntent().getStringExtra("cate"));
            assertEquals(ids[i], book.getIntent().getIntExtra("id", 0));
        }
        // For this new user, row 0 of the morning-lesson tab (id 2) is gated: both its play icon
        // and the row itself lead to MyVipActivity. Row 1 (id 1) opened its story above.
        RecyclerView list = tab(mine, 1);
        AppHost.click(Ui.row(list, 0).findViewById(R.id.playIcon));
        assertEquals("成为超级小仙女收听", Ui.toast());
        Activity vip = AppHost.await(MyVipActivity.class, 5000);
        AppHost.back();
        // The first MyVipActivity must leave the top before the row is tapped. Otherwise the next
        // check could find this same instance instead of the one the row opens.
        AppHost.until(() -> AppHost.top() != vip, 5000);
        Ui.openAndBack(Ui.row(list, 0), MyVipActivity.class);

        // Row 1 of the academy tab is id 2. Its play icon starts playback directly, and the player
        // reports both the id and the academy category.
        AppHost.click(Ui.row(tab(mine, 0), 1).findViewById(R.id.playIcon));
        AppHost.until(() -> MusicPlayer.isPlaying() && MusicPlayer.getCurrentMusic().getId() == 2, 5000);
        assertEquals("academy", MusicPlayer.getCurrentMusic().getCate());
    }

    @Test
    public void editOpensTheTabsListAndDeletesTheSelectedDownloadsOnTheServer() {
        MainActivity main = Ui.login(Ui.newUser());
        // Two downloads per category, so each edit screen starts with exactly 2 rows: row 0 is
        // kept and row 1 is deleted.
        int[][] ids = {{2, 3}, {1, 3}, {1, 2}, {1, 2}};
        for (int i = 0; i < 4; i++) {
            download(CLASSES[i], ids[i]);
        }
        MineDownloadActivity mine = open(main);
        Class<?>[] screens = {RedactDownloadListenActivity.class, RedactDownloadMorningActivity.class, RedactDownloadTodayActivity.class, RedactDownloadStationActivity.class};
        for (int i = 0; i < 4; i++) {
            RecyclerView tabList = tab(mine, i);
            // Both titles are read from the tab list before editing, so the server's list can
            // later be checked for the kept one and the absence of the deleted one.
            String kept = Ui.text(Ui.row(tabList, 0), R.id.title);
            String gone = Ui.text(Ui.row(tabList, 1), R.id.title);
            AppHost.click(Ui.view(mine, R.id.activity_mine_collect_redact));
            Activity edit = AppHost.await(screens[i].asSubclass(Activity.class), 5000);
            RecyclerView list = Ui.view(edit, R.id.recycleView);
            View delete = Ui.view(edit, R.id.delete);
            assertEquals(2, list.getAdapter().getItemCount());
            // Ticking a row twice clears it, and the delete label shows the number of ticked rows
            // only while it is above zero.
            AppHost.click(Ui.row(list, 1));
            assertEquals("删除(1)", Ui.text(edit, R.id.delete));
            AppHost.click(Ui.row(list, 1));
            assertEquals("删除", Ui.text(edit, R.id.delete));
            AppHost.click(Ui.view(edit, R.id.checkAll));
            assertEquals("删除(2)", Ui.text(edit, R.id.delete));
            // The second check-all clears all ticks. A delete with nothing ticked is refused with
            // a toast and removes nothing.
            AppHost.click(Ui.view(edit, R.id.checkAll));
            AppHost.click(delete);
            assertEquals("请选择删除项", Ui.toast());
            AppHost.click(Ui.row(list, 1));
            AppHost.click(delete);
            AppHost.until(() -> list.getAdapter().getItemCount() == 1, 5000);
            assertEquals(kept, Ui.text(Ui.row(list, 0), R.id.title));
            // Page 0 of the server's downloaded list for this category must still hold the kept
            // title and no longer hold the deleted one.
            String held = Ui.server("User/downloaded?no=0&class=" + CLASSES[i]);
            assertTrue(held.contains(kept) && !held.contains(gone));
            AppHost.back();
            // Back on the download screen, the tab's own list must also shrink to 1 row, not only
            // the edit screen's list.
            AppHost.until(() -> AppHost.top() == mine && tabList.getAdapter().getItemCount() == 1, 5000);
        }
    }

    @Test
    public void tabsWithNothingDownloadedShowTheEmptyViewAlsoAfterDeletingAllRows() {
        MainActivity main = Ui.login(Ui.newUser());
        // Only the radio tab gets rows. The eight downloads all fit on one page, so check-all
        // ticks every one of them.
        download("radio", 1, 2, 3, 4, 5, 6, 7, 8);
        MineDownloadActivity mine = open(main);
        tab(mine, 3);
        AppHost.click(Ui.view(mine, R.id.activity_mine_collect_redact));
        RedactDownloadStationActivity edit = AppHost.await(RedactDownloadStationActivity.class, 5000);
        RecyclerView list = Ui.view(edit, R.id.recycleView);
        AppHost.click(Ui.view(edit, R.id.checkAll));
        assertEquals("删除(8)", Ui.text(edit, R.id.delete));
        AppHost.click(Ui.view(edit, R.id.delete));
        AppHost.until(() -> list.getAdapter().getItemCount() == 0, 5000);
        assertTrue(Ui.view(edit, R.id.noResult).isShown());
        assertEquals("没有下载哦", Ui.text(edit, R.id.noResult_iv_info));
        // After everything is deleted, the server's reply for page 0 of radio must carry 10001.
        assertTrue(Ui.server("User/downloaded?no=0&class=radio").contains("10001"));
        AppHost.back();
        AppHost.await(MineDownloadActivity.class, 5000);
        // Every tab now has no downloads: the three never filled and the radio tab just emptied.
        // Each one must show the empty view with its text.
        for (int i = 0; i < 4; i++) {
            View page = (View) tab(mine, i).getParent().getParent();
            assertEquals(View.VISIBLE, page.findViewById(R.id.noResult).getVisibility());
            assertEquals("没有下载哦", ((TextView) page.findViewById(R.id.noResult_iv_info)).getText().toString());
        }
        // With every tab empty, the edit button opens nothing and MineDownloadActivity stays on
        // top.
        AppHost.click(Ui.view(mine, R.id.activity_mine_collect_redact));
        assertEquals(mine, AppHost.top());
    }

    @Test
    public void aFailedLoadEndsItsSpinnerOnEachTabAndEditScreenAndTheEditScreenKeepsTicksAndPagesRight() {
        MainActivity main = Ui.login(Ui.newUser());
        for (int i = 0; i < 4; i++) {
            download(CLASSES[i], 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11);
        }
        MineDownloadActivity mine = open(main);
        Class<?>[] screens = {RedactDownloadListenActivity.class, RedactDownloadMorningActivity.class, RedactDownloadTodayActivity.class, RedactDownloadStationActivity.class};
        for (int i = 0; i < 4; i++) {
            RecyclerView tabList = tab(mine, i);
            // Each tab list, with 11 downloads, must survive a failed refresh and a failed
            // load-more before its edit screen is opened.
            failingRefreshAndLoadMoreEnd(tabList);

            AppHost.click(Ui.view(mine, R.id.activity_mine_collect_redact));
            Activity edit = AppHost.await(screens[i].asSubclass(Activity.class), 5000);
            RecyclerView list = Ui.view(edit, R.id.recycleView);
            View refresh = (View) list.getParent();
            // The edit screen's pull-down must finish with the header put back (translation 0) and
            // a full first page of 10.
            Ui.pullDown(refresh);
            AppHost.until(() -> list.getTranslationY() == 0 && list.getAdapter().getItemCount() == 10, 5000);
            // The tick on row 0 must still be shown after the list is brought to row 9 and back.
            AppHost.click(Ui.row(list, 0));
            Ui.row(list, 9);
            assertTrue(((CheckBox) Ui.row(list, 0).findViewById(R.id.checkBox)).isChecked());
            assertEquals("删除(1)", Ui.text(edit, R.id.delete));
            // Deleting while requests fail must end in a toast and leave the tick in place.
            // Unticking afterwards is what returns the label from the count of 1 to the plain
            // text.
            AppHost.SERVER.failRequests(true);
            int shown = ShadowToast.shownToastCount();
            AppHost.click(Ui.view(edit, R.id.delete));
            AppHost.until(() -> ShadowToast.shownToastCount() > shown, 5000);
            AppHost.SERVER.failRequests(false);
            AppHost.click(Ui.row(list, 0));
            assertEquals("删除", Ui.text(edit, R.id.delete));
            // The edit screen's own list gets the same failure checks as the tab list.
            failingRefreshAndLoadMoreEnd(list);

            // A load-more brings in the 11th row. Deleting just that row must return the count to
            // 10 and clear the label.
            Ui.pullUp(refresh);
            AppHost.until(() -> list.getAdapter().getItemCount() == 11, 5000);
            AppHost.click(Ui.row(list, 10));
            AppHost.click(Ui.view(edit, R.id.delete));
            AppHost.until(() -> list.getAdapter().getItemCount() == 10 && "删除".equals(Ui.text(edit, R.id.delete)), 5000);
            AppHost.back();
            AppHost.until(() -> AppHost.top() == mine, 5000);
        }
    }

    /** Pulls the list down, then up at its end, while every request fails: each time the spinner goes and a toast tells. */
    static void failingRefreshAndLoadMoreEnd(RecyclerView list) {
        // Every wait is bounded by a toast count taken just before the pull. This way an older
        // toast cannot satisfy it, and the list's translation back to 0 shows the pull has ended.
        View refresh = (View) list.getParent();
        AppHost.SERVER.failRequests(true);
        int shown = ShadowToast.shownToastCount();
        Ui.row(list, 0);
        Ui.pullDown(refresh);
        AppHost.until(() -> list.getTranslationY() == 0 && ShadowToast.shownToastCount() > shown, 5000);
        int shownAgain = ShadowToast.shownToastCount();
        Ui.row(list, 9);
        Ui.pullUp(refresh);
        AppHost.until(() -> list.getTranslationY() == 0 && ShadowToast.shownToastCount() > shownAgain, 5000);
        AppHost.SERVER.failRequests(false);
        // Neither failed request may add or drop rows, so the first page of 10 must still be
        // there.
        assertEquals(10, list.getAdapter().getItemCount());
    }
}
