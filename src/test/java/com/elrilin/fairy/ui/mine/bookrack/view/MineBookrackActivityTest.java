/*
 * Tests for the bookrack screen reached from the third tab, which has a "bought" tab and a
 * "recently heard" tab, each paged as a three-column grid. open() taps the entry and pumps while
 * the lists load; tab() selects a tab as a tap does and returns the current page's grid after
 * checking the span count. The test starts from an empty rack, then visits a story from the home
 * tab and records a purchase on the server, and checks each grid cell's title, today's date and
 * cover. It then makes refreshes fail and finally opens the recent story from its cell.
 */
package com.elrilin.fairy.ui.mine.bookrack.view;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.elrilin.fairy.R;
import com.elrilin.fairy.Ui;
import com.elrilin.fairy.ui.main.MainActivity;
import com.elrilin.fairy.ui.mine.message.view.MyMessageActivityTest;
import com.elrilin.fairy.ui.voicebook.view.VoiceBookActivity;
import com.elrilin.fairy.utils.UserStore;
import com.facebook.drawee.view.SimpleDraweeView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

import host.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MineBookrackActivityTest {

    private static MineBookrackActivity open(MainActivity main) {
        Ui.tab(main, 2);
        AppHost.click(Ui.view(main, R.id.fragment_mine_rl_bookrack));
        MineBookrackActivity rack = AppHost.await(MineBookrackActivity.class, 5000);
        // Gives both tabs time to finish loading before the caller reads them.
        AppHost.pump(1500);
        return rack;
    }

    /** Selects the tab as a tap does and returns its page's grid. */
    private static RecyclerView tab(MineBookrackActivity rack, int i) {
        ((TabLayout) Ui.view(rack, R.id.activity_mine_iv_tabLayout)).getTabAt(i).select();
        AppHost.pump(300);
        // Ui.page gives the view of the pager's current page, which holds that tab's grid.
        RecyclerView grid = Ui.page((ViewPager) Ui.view(rack, R.id.activity_mine_viewPager)).findViewById(R.id.searchRecycle);
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        return grid;
    }

    private static void assertCell(View cell, String title, String cover) {
        assertEquals(title, Ui.text(cell, R.id.adapter_bookrack_item_name));
        // Each cell must show today's date in yyyy-MM-dd form.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), Ui.text(cell, R.id.adapter_bookrack_item_time));
        assertTrue(((SimpleDraweeView) cell.findViewById(R.id.adapter_bookrack_item_pic)).getController().toString().contains(cover));
    }

    @Test
    public void bookrackShowsBoughtAndRecentlyHeardStoriesInGridsWhoseCellsOpenTheStory() {
        MainActivity main = Ui.login(Ui.newUser());
        MineBookrackActivity rack = open(main);
        TabLayout tabs = Ui.view(rack, R.id.activity_mine_iv_tabLayout);
        assertEquals("已购", tabs.getTabAt(0).getText());
        assertEquals("最近在听", tabs.getTabAt(1).getText());
        assertEquals(0, tab(rack, 0).getAdapter().getItemCount());
        // The grid's grandparent is the whole page, which also holds the empty view.
        View recentPage = (View) tab(rack, 1).getParent().getParent();
        assertEquals(0, tab(rack, 1).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, recentPage.findViewById(R.id.noResult).getVisibility());
        assertEquals("没有最近在听哦", Ui.text(recentPage, R.id.noResult_iv_info));
        AppHost.click(Ui.view(rack, R.id.activity_mine_btn_back));

        Ui.tab(main, 0);
        AppHost.until(() -> "小红帽".equals(Ui.text(main, R.id.fragment_home_tv_fairyacademy_three)), 10000);
        // Opening the first academy story on the home tab is what puts it in the recent tab.
        AppHost.click(Ui.view(main, R.id.fragment_home_iv_fairyacademy_one));
        AppHost.await(VoiceBookActivity.class, 5000);
        AppHost.pump(1000);
        AppHost.back();
        AppHost.await(MainActivity.class, 5000);
        // Records a purchase of academy story 2 for this session, which the bought tab then shows
        // as "白雪公主".
        AppHost.SERVER.recordPurchase(UserStore.getInstance().getUser().getSessionid(), "academy", 2);

        rack = open(main);
        RecyclerView bought = tab(rack, 0);
        assertEquals(1, bought.getAdapter().getItemCount());
        assertCell(Ui.row(bought, 0), "白雪公主", "cover2.png");
        RecyclerView recent = tab(rack, 1);
        assertEquals(1, recent.getAdapter().getItemCount());
        assertCell(Ui.row(recent, 0), "小红帽", "cover1.png");

        // with the server failing, a refresh of either tab ends and says so
        AppHost.SERVER.failRequests(true);
        try {
            // Refreshes the recent tab first, then the bought tab.
            for (int i = 1; i >= 0; i--) {
                RecyclerView grid = tab(rack, i);
                ViewGroup refresh = Ui.page((ViewPager) Ui.view(rack, R.id.activity_mine_viewPager)).findViewById(R.id.refreshLayout);
                // Clears earlier toasts so that the wait sees this refresh's toast.
                ShadowToast.reset();
                Ui.pullDown(refresh);
                AppHost.until(() -> "网络异常".equals(Ui.toast()), 5000);
                // The refresh indicator must stop, and the failed refresh must keep the cell
                // already loaded.
                AppHost.until(() -> !MyMessageActivityTest.spinning(refresh), 5000);
                assertEquals(1, grid.getAdapter().getItemCount());
            }
        } finally {
            AppHost.SERVER.failRequests(false);
        }
        // The recent cell opens story 1 of the academy class, the one visited from the home tab.
        recent = tab(rack, 1);
        AppHost.click(Ui.row(recent, 0));
        VoiceBookActivity book = AppHost.await(VoiceBookActivity.class, 5000);
        assertEquals("academy", book.getIntent().getStringExtra("cate"));
        assertEquals(1, book.getIntent().getIntExtra("id", 0));
    }
}
