/*
 * Tests for the collections screen, whose four tabs each list the stories of one class, in CLASSES
 * order. collect() opens a story's detail directly, taps collect, waits for the success toast and
 * leaves, so each test builds its own server state for a new user. open() enters the screen from
 * the third tab; tab() taps a tab and returns the list of the current page, and the downloads
 * screen tests use it too. The tests cover paging in tens with an end-of-list toast, opening rows
 * and the VIP gate, per-tab edit screens that delete on the server, empty views, and failed loads
 * and deletes.
 */
package com.elrilin.fairy.ui.mine.collect.view;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.elrilin.fairy.R;
import com.elrilin.fairy.Ui;
import com.elrilin.fairy.bean.Music;
import com.elrilin.fairy.ui.main.MainActivity;
import com.elrilin.fairy.ui.mine.vip.view.MyVipActivity;
import com.elrilin.fairy.ui.voicebook.player.MusicPlayer;
import com.elrilin.fairy.ui.voicebook.view.VoiceBookActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import host.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MineCollectActivityTest {

    /**
     * Index i is the class of tab i, as the row-opening test checks.
     */
    public static final String[] CLASSES = {"academy", "matin_books", "today_books", "radio"};

    /** Opens the story's detail as a list row does and taps its collect button. */
    static void collect(String cate, int id) {
        // Started from the application context, which Android only allows with
        // FLAG_ACTIVITY_NEW_TASK.
        RuntimeEnvironment.getApplication().startActivity(new Intent(RuntimeEnvironment.getApplication(), VoiceBookActivity.class)
                .putExtra("cate", cate).putExtra("id", id).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        VoiceBookActivity book = AppHost.await(VoiceBookActivity.class, 5000);
        // A non-empty title shows that the detail has loaded, so the collect tap goes to a known
        // story.
        AppHost.until(() -> Ui.text(book, R.id.fragment_voicebook_tv_title).length() > 0, 5000);
        AppHost.click(Ui.view(book, R.id.fragment_voicebook_iv_book_collection));
        AppHost.until(() -> "收藏成功".equals(Ui.toast()), 5000);
        AppHost.back();
        AppHost.until(() -> AppHost.top() != book, 5000);
    }

    static MineCollectActivity open(MainActivity main) {
        Ui.tab(main, 2);
        AppHost.click(Ui.view(main, R.id.fragment_mine_rl_mycollect));
        MineCollectActivity mine = AppHost.await(MineCollectActivity.class, 5000);
        AppHost.pump(1000);
        return mine;
    }

    /** Taps the tab of the collections or downloads screen and returns the list of its page. */
    public static RecyclerView tab(Activity mine, int i) {
        TabLayout tabs = Ui.view(mine, R.id.tabLayout);
        // The tab views are the children of the TabLayout's first child; clicking one acts like a
        // user tap.
        AppHost.click(((ViewGroup) tabs.getChildAt(0)).getChildAt(i));
        AppHost.pump(300);
        return Ui.page(Ui.view(mine, R.id.viewPager)).findViewById(R.id.searchRecycle);
    }

    @Test
    public void collectionsListEachTabsCollectedStoriesPageOnAndEndAtTheBottomLine() {
        MainActivity main = Ui.login(Ui.newUser());
        // Eleven academy stories, one more than the first page holds.
        for (int id = 1; id <= 11; id++) {
            collect("academy", id);
        }
        collect("matin_books", 1);
        collect("today_books", 1);
        collect("radio", 2);
        MineCollectActivity mine = open(main);
        assertEquals("我的收藏", Ui.text(mine, R.id.activity_mine_collect_title));
        String[] titles = {"听书", "仙女晨课", "今日陪伴天使", "月心时尚电台"};
        String[] first = {"小王子", "晨课第14课：春晓", "彩虹桥", "友谊的魔法"};
        for (int i = 3; i >= 0; i--) {
            assertEquals(titles[i], ((TabLayout) Ui.view(mine, R.id.tabLayout)).getTabAt(i).getText());
            RecyclerView list = tab(mine, i);
            // The academy tab shows only the first 10 of its 11; each of the other tabs has 1.
            assertEquals(i == 0 ? 10 : 1, list.getAdapter().getItemCount());
            assertEquals(first[i], Ui.text(Ui.row(list, 0), R.id.title));
            assertEquals(View.GONE, ((View) list.getParent().getParent()).findViewById(R.id.noResult).getVisibility());
        }
        RecyclerView list = tab(mine, 0);
        View refresh = (View) list.getParent();
        // Asks for the last loaded row before pulling up, and for row 0 before pulling down, so
        // each pull starts from that end of the list.
        Ui.row(list, 9);
        Ui.pullUp(refresh);
        // The pull-up loads the second page, which holds the one remaining story.
        AppHost.until(() -> list.getAdapter().getItemCount() == 11, 5000);
        assertEquals("小红帽", Ui.text(Ui.row(list, 10), R.id.title));
        Ui.pullUp(refresh);
        // A further pull-up finds nothing more and toasts the bottom-line message.
        AppHost.until(() -> "我是一个有底线的小仙女!".equals(Ui.toast()), 5000);
        Ui.row(list, 0);
        Ui.pullDown(refresh);
        // A pull-down reloads only the first page, so the count drops back to 10.
        AppHost.until(() -> list.getAdapter().getItemCount() == 10, 5000);
    }

    @Test
    public void aCollectedRowOpensItsStoryBehindTheVipGateForMorningLessonsAndItsPlayIconPlaysIt() {
        MainActivity main = Ui.login(Ui.newUser());
        collect("matin_books", 1);
        collect("today_books", 1);
        collect("radio", 2);
        collect("academy", 2);
        collect("academy", 3);
        // a level-0 user cannot open a type-1 morning lesson, so it is collected the way its detail would
        Ui.server("User/collection?id=2&class=matin_books");
        MineCollectActivity mine = open(main);
        // For example, tab 1 holds lessons 2 and 1; row 1 is lesson 1, so rows[1] is 1 and ids[1]
        // is 1.
        int[] rows = {0, 1, 0, 0};
        int[] ids = {3, 1, 1, 2};
        for (int i = 3; i >= 0; i--) {
            VoiceBookActivity book = Ui.openAndBack(Ui.row(tab(mine, i), rows[i]), VoiceBookActivity.class);
            assertEquals(CLASSES[i], book.getIntent().getStringExtra("cate"));
            assertEquals(ids[i], book.getIntent().getIntExtra("id", 0));
        }
        RecyclerView list = tab(mine, 1);
        // Row 0 of the morning tab is lesson 2, which this level-0 user may not play, so the play
        // icon sends the user to the VIP screen.
        AppHost.click(Ui.row(list, 0).findViewById(R.id.playIcon));
        assertEquals("成为超级小仙女收听", Ui.toast());
        Activity vip = AppHost.await(MyVipActivity.class, 5000);
        Music current = MusicPlayer.getCurrentMusic();
        // Whatever is playing, it must not be the gated lesson.
        assertFalse(current != null && "matin_books".equals(current.getCate()) && current.getId() == 2);
        AppHost.back();
        AppHost.until(() -> AppHost.top() != vip, 5000);
        // Tapping the row itself also leads to the VIP screen.
        Ui.openAndBack(Ui.row(list, 0), MyVipActivity.class);

        // Row 1 of the academy tab is story 2, which must start playing.
        AppHost.click(Ui.row(tab(mine, 0), 1).findViewById(R.id.playIcon));
        AppHost.until(() -> MusicPlayer.isPlaying() && MusicPlayer.getCurrentMusic().getId() == 2, 5000);
        assertEquals("academy", MusicPlayer.getCurrentMusic().getCate());
    }

    @Test
    public void editOpensTheTabsListAndDeletesTheSelectedCollectionsOnTheServer() {
        MainActivity main = Ui.login(Ui.newUser());
        // Two stories per class; on each edit screen the second row is deleted and the first is
        // kept.
        int[][] ids = {{2, 3}, {1, 3}, {1, 2}, {1, 2}};
        for (int i = 0; i < 4; i++) {
            collect(CLASSES[i], ids[i][0]);
            collect(CLASSES[i], ids[i][1]);
        }
        MineCollectActivity mine = open(main);
        // Index i is the edit screen that the edit button opens for tab i.
        Class<?>[] screens = {RedactCollectListenActivity.class, RedactMorningActivity.class, RedactTodayActivity.class, RedactStationActivity.class};
        for (int i = 0; i < 4; i++) {
            RecyclerView tabList = tab(mine, i);
            String kept = Ui.text(Ui.row(tabList, 0), R.id.title);
            String gone = Ui.text(Ui.row(tabList, 1), R.id.title);
            AppHost.click(Ui.view(mine, R.id.activity_mine_collect_redact));
            Activity edit = AppHost.await(screens[i].asSubclass(Activity.class), 5000);
            RecyclerView list = Ui.view(edit, R.id.recycleView);
            View delete = Ui.view(edit, R.id.delete);
            assertEquals(2, list.getAdapter().getItemCount());
            AppHost.click(Ui.row(list, 1));
            // The delete label counts the selected rows; selecting a row again, or tapping
            // check-all twice, clears the selection.
            assertEquals("删除(1)", Ui.text(edit, R.id.delete));
            AppHost.click(Ui.row(list, 1));
            assertEquals("删除", Ui.text(edit, R.id.delete));
            AppHost.click(Ui.view(edit, R.id.checkAll));
            assertEquals("删除(2)", Ui.text(edit, R.id.delete));
            AppHost.click(Ui.view(edit, R.id.checkAll));
            AppHost.click(delete);
            // Deleting with nothing selected is refused with a toast.
            assertEquals("请选择删除项", Ui.toast());
            AppHost.click(Ui.row(list, 1));
            AppHost.click(delete);
            AppHost.until(() -> list.getAdapter().getItemCount() == 1, 5000);
            assertEquals(kept, Ui.text(Ui.row(list, 0), R.id.title));
            // no=0 asks the server for the first page of that class's collections.
            String held = Ui.server("User/stored?no=0&class=" + CLASSES[i]);
            assertTrue(held.contains(kept) && !held.contains(gone));
            AppHost.back();
            // On return, the tab's list must have been reloaded down to the one kept row.
            AppHost.until(() -> AppHost.top() == mine && tabList.getAdapter().getItemCount() == 1, 5000);
        }
    }

    @Test
    public void tabsWithNothingCollectedShowTheEmptyViewAlsoAfterDeletingAllRows() {
        MainActivity main = Ui.login(Ui.newUser());
        // Eight collections, all on the first page, so check-all selects 8.
        for (int id = 1; id <= 8; id++) {
            collect("today_books", id);
        }
        MineCollectActivity mine = open(main);
        tab(mine, 2);
        AppHost.click(Ui.view(mine, R.id.activity_mine_collect_redact));
        RedactTodayActivity edit = AppHost.await(RedactTodayActivity.class, 5000);
        RecyclerView list = Ui.view(edit, R.id.recycleView);
        AppHost.click(Ui.view(edit, R.id.checkAll));
        assertEquals("删除(8)", Ui.text(edit, R.id.delete));
        AppHost.click(Ui.view(edit, R.id.delete));
        AppHost.until(() -> list.getAdapter().getItemCount() == 0, 5000);
        assertTrue(Ui.view(edit, R.id.noResult).isShown());
        assertEquals("没有收藏哦", Ui.text(edit, R.id.noResult_iv_info));
        assertTrue(Ui.server("User/stored?no=0&class=today_books").contains("10001"));
        AppHost.back();
        AppHost.await(MineCollectActivity.class, 5000);
        // Only the today tab had collections, so after the delete every tab shows the empty view.
        for (int i = 0; i < 4; i++) {
            View page = (View) tab(mine, i).getParent().getParent();
            assertEquals(View.VISIBLE, page.findViewById(R.id.noResult).getVisibility());
            assertEquals("没有收藏哦", ((TextView) page.findViewById(R.id.noResult_iv_info)).getText().toString());
        }
        // With nothing collected, the edit button opens no edit screen.
        AppHost.click(Ui.view(mine, R.id.activity_mine_collect_redact));
        assertEquals(mine, AppHost.top());
    }

    @Test
    public void failedLoadsAndDeletesEndTheSpinnerWithAToastAndTheEditListKeepsTappedRowsAndReplacesItsPagesAfterADelete() {
        MainActivity main = Ui.login(Ui.newUser());
        // Twelve collections made directly on the server, more than one page of 10.
        for (int id = 1; id <= 12; id++) {
            Ui.server("User/collection?id=" + id + "&class=today_books");
        }
        MineCollectActivity mine = open(main);
        RecyclerView tabList = tab(mine, 2);
        AppHost.SERVER.failRequests(true);
        Ui.pullDown((View) tabList.getParent());
        // A zero translation means the pull gesture has ended after the failure.
        AppHost.until(() -> "加载失败".equals(Ui.toast()) && tabList.getTranslationY() == 0, 5000);
        AppHost.SERVER.failRequests(false);
        // The failed refresh leaves the 10 rows that were already loaded.
        assertEquals(10, tabList.getAdapter().getItemCount());

        AppHost.click(Ui.view(mine, R.id.activity_mine_collect_redact));
        RedactTodayActivity edit = AppHost.await(RedactTodayActivity.class, 5000);
        RecyclerView list = Ui.view(edit, R.id.recycleView);
        View refresh = Ui.view(edit, R.id.refreshLayout);
        // The selection must survive scrolling row 0 off the screen and back.
        AppHost.click(Ui.row(list, 0));
        Ui.row(list, 9);
        View row = Ui.row(list, 0);
        assertTrue(((CheckBox) row.findViewById(R.id.checkBox)).isChecked());
        assertEquals("删除(1)", Ui.text(edit, R.id.delete));
        AppHost.click(row);
        assertEquals("删除", Ui.text(edit, R.id.delete));

        AppHost.SERVER.failRequests(true);
        Ui.pullDown(refresh);
        AppHost.until(() -> "加载失败".equals(Ui.toast()) && list.getTranslationY() == 0, 5000);
        Ui.row(list, 9);
        Ui.pullUp(refresh);
        // The failed pull-up must also end its gesture.
        AppHost.until(() -> list.getTranslationY() == 0, 5000);
        AppHost.click(Ui.row(list, 9));
        AppHost.click(Ui.view(edit, R.id.delete));
        // A failed delete shows a toast.
        AppHost.until(() -> "删除失败".equals(Ui.toast()), 5000);
        AppHost.SERVER.failRequests(false);

        Ui.pullUp(refresh);
        // Both pages loaded: 10 rows plus 2.
        AppHost.until(() -> list.getAdapter().getItemCount() == 12, 5000);
        String gone = Ui.text(Ui.row(list, 11), R.id.title);
        AppHost.click(Ui.row(list, 11));
        AppHost.click(Ui.view(edit, R.id.delete));
        // After a delete the list is reloaded from its first page, so it holds 10 rows rather than
        // the 11 that remain.
        AppHost.until(() -> list.getAdapter().getItemCount() == 10 && list.getTranslationY() == 0, 5000);
        AppHost.pump(500);
        assertEquals(10, list.getAdapter().getItemCount());
        // no=10 asks for the page that starts after the first 10; the deleted story must no longer
        // be there.
        assertFalse(Ui.server("User/stored?no=10&class=today_books").contains(gone));
    }
}
