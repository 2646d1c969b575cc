/*
 * A Robolectric UI test covers the listen-scene screen opened from row 3 of the home scene list.
 * It checks ten tabs with the tapped one selected. It then reads the list of the page in view,
 * picked by matching the pager's scroll offset, and opens its third book as an academy book with
 * id 24. Switching to tab 0 must show that scene's own books, which the same helper finds once the
 * pager has finished scrolling.
 */
package com.elrilin.fairy.zlf.ui.scence;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.elrilin.fairy.R;
import com.elrilin.fairy.Ui;
import com.elrilin.fairy.ui.main.MainActivity;
import com.elrilin.fairy.ui.voicebook.view.VoiceBookActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.AppHost;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ListenSceneActivityTest {

    /** The list of the page on screen (the state adapter makes new fragments in getItem). */
    private static RecyclerView shownList(ViewPager pager, int count) {
        View page = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The child whose left edge equals the pager's scroll offset is the page in view. A
            // later match replaces an earlier one, and if no child lines up, page stays null.
            page = pager.getChildAt(i).getLeft() == pager.getScrollX() ? pager.getChildAt(i) : page;
        }
        RecyclerView list = page.findViewById(R.id.recycleView);
        // The page's list must reach count rows before it is returned, since its data loads after
        // the page is created.
        AppHost.until(() -> list.getAdapter().getItemCount() == count, 10000);
        return list;
    }

    @Test
    public void scenesHaveATabEachStartOnTheTappedOneAndListTheirOwnBooks() {
        MainActivity main = Ui.launchMain();
        AppHost.click(Ui.row(Ui.view(main, R.id.fragment_home_rv_tenway), 3));
        ListenSceneActivity scene = AppHost.await(ListenSceneActivity.class, 5000);
        TabLayout tabs = Ui.view(scene, R.id.tabLayout);
        ViewPager pager = Ui.view(scene, R.id.viewPager);
        // A short pump lets the pager settle on the selected tab before tabs and page are read.
        AppHost.pump(300);
        assertEquals(10, tabs.getTabCount());
        assertEquals(3, tabs.getSelectedTabPosition());
        assertEquals("沐浴听", tabs.getTabAt(3).getText().toString());
        RecyclerView bath = shownList(pager, 3);
        View first = Ui.row(bath, 0);
        assertEquals("睡美人", Ui.text(first, R.id.title));
        assertEquals("月心姐姐讲《睡美人》", Ui.text(first, R.id.info));
        assertEquals("月亮船", Ui.text(Ui.row(bath, 1), R.id.title));
        VoiceBookActivity book = Ui.openAndBack(Ui.row(bath, 2), VoiceBookActivity.class);
        assertEquals("academy", book.getIntent().getStringExtra("cate"));
        assertEquals(24, book.getIntent().getIntExtra("id", 0));

        // The TabLayout's first child is its tab strip, with one view per tab, so child 0 of it is
        // the first scene's tab.
        AppHost.click(((ViewGroup) tabs.getChildAt(0)).getChildAt(0));
        AppHost.pump(1000);
        pager.computeScroll(); // the frame that ends the pager's smooth scroll
        // Both scenes list 3 books, so the row 1 title is what tells the first scene's list apart
        // from the bath list.
        assertEquals("小王子", Ui.text(Ui.row(shownList(pager, 3), 1), R.id.title));
    }
}
