/*
 * Robolectric UI tests cover the home search screen, reached by open from a home image. submit
 * types a word and fires the search editor action. showTab selects a result tab and waits until
 * that tab's page list holds a given number of rows. The tests cover the hot-word and history box,
 * and live suggestions versus submitted results per tab, with paging and VIP gating. They also
 * cover which tabs search again after the word changes.
 */
package com.elrilin.fairy.zlf.ui.search;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.elrilin.fairy.R;
import com.elrilin.fairy.Ui;
import com.elrilin.fairy.ui.mine.vip.view.MyVipActivity;
import com.elrilin.fairy.ui.voicebook.view.VoiceBookActivity;
import com.elrilin.fairy.zlf.ui.today_angle.TodayAngleDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HomeSearchActivityTest {

    private static HomeSearchActivity open() {
        AppHost.click(Ui.view(Ui.launchMain(), R.id.fragment_home_iv_back_two));
        return AppHost.await(HomeSearchActivity.class, 5000);
    }

    /** Taps the tab, then waits until the result list of that tab's page holds count rows. */
    private static RecyclerView showTab(HomeSearchActivity search, int tab, int count) {
        TabLayout tabs = Ui.view(search, R.id.tabLayout);
        // The click is skipped when the tab is already selected, so a shown tab can be read again
        // without a tap.
        if (tabs.getSelectedTabPosition() != tab) {
            AppHost.click(((ViewGroup) tabs.getChildAt(0)).getChildAt(tab));
        }
        // Each tab's page has its own searchRecycle, so the list is looked up after the tab is
        // chosen rather than kept from an earlier call.
        RecyclerView list = Ui.page((ViewPager) Ui.view(search, R.id.viewPager)).findViewById(R.id.searchRecycle);
        AppHost.until(() -> list.getAdapter().getItemCount() == count, 10000);
        return list;
    }

    private static void submit(HomeSearchActivity search, String word) {
        EditText input = Ui.view(search, R.id.input);
        Ui.type(input, word);
        // Firing IME_ACTION_SEARCH on the field acts as the keyboard's search key. Typing alone
        // only brings suggestions.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void hotWordSearchesAndGoesToTheHistoryWhoseDeleteClearsIt() {
        HomeSearchActivity search = open();
        RecyclerView hot = Ui.view(search, R.id.hotSearch);
        // With no history yet, the hot-search list has a single row, the hot words.
        AppHost.until(() -> hot.getAdapter().getItemCount() == 1, 10000);
        View hotWords = Ui.row(hot, 0);
        assertEquals("热门搜索", Ui.text(hotWords, R.id.title));
        ViewGroup chips = hotWords.findViewById(R.id.flowLayout);
        assertEquals(6, chips.getChildCount());
        // The hot-word row keeps its delete button hidden; only the history row shows one.
        assertFalse(hotWords.findViewById(R.id.delete).isShown());
        AppHost.click(chips.getChildAt(0));
        // Tapping the first chip runs its word as a search, and tab 0 must hold exactly one
        // result.
        assertEquals("小红帽", Ui.text(Ui.row(showTab(search, 0, 1), 0), R.id.title));

        Ui.type(Ui.view(search, R.id.input), "");
        // Emptying the input brings the hot list back with a second row, the history, which now
        // holds the word just searched.
        AppHost.until(() -> hot.isShown() && hot.getAdapter().getItemCount() == 2, 10000);
        View history = Ui.row(hot, 1);
        assertEquals("历史搜索", Ui.text(history, R.id.title));
        assertTrue(AppHost.texts(search).contains("小红帽"));
        AppHost.click(history.findViewById(R.id.delete));
        // Delete removes the history row at once, leaving only the hot words.
        assertEquals(1, hot.getAdapter().getItemCount());
        Ui.type(Ui.view(search, R.id.input), "x");
        Ui.type(Ui.view(search, R.id.input), "");
        AppHost.pump(1000);
        // Typing and clearing again, then pumping 1000 ms, must still leave one row, so the
        // deleted history does not come back on reload.
        assertEquals(1, hot.getAdapter().getItemCount());
    }

    @Test
    public void typingSuggestsAndSubmittingSearchesTheShownTabThenAnotherTabWhenShownWithPaging() {
        HomeSearchActivity search = open();
        RecyclerView about = Ui.view(search, R.id.aboutSearch);
        Ui.type(Ui.view(search, R.id.input), "晨课");
        // Typing alone fills the suggestion list with 10 rows without running a search.
        AppHost.until(() -> about.isShown() && about.getAdapter().getItemCount() == 10, 10000);
        assertEquals("晨课第14课：春晓", Ui.text(Ui.row(about, 0), R.id.title));
        submit(search, "晨课");
        View none = Ui.page((ViewPager) Ui.view(search, R.id.viewPager)).findViewById(R.id.noResult);
        // Submitting on tab 0 hides the suggestions, and that tab has no match for this word, so
        // its no-result view shows.
        AppHost.until(none::isShown, 10000);
        assertFalse(about.isShown());

        // Tab 1 holds the lesson results, first page of 10.
        RecyclerView lessons = showTab(search, 1, 10);
        // The drag is made on the list's parent and must page the lesson results from 10 to 14.
        Ui.dragUntil((View) lessons.getParent(), -300, () -> lessons.getAdapter().getItemCount() == 14);
        View free = Ui.row(lessons, 0);
        assertFalse(free.findViewById(R.id.vip).isShown());
        VoiceBookActivity book = Ui.openAndBack(free, VoiceBookActivity.class);
        assertEquals("matin_books", book.getIntent().getStringExtra("cate"));
        assertEquals(1, book.getIntent().getIntExtra("id", 0));
        // Without login, tapping row 1, a VIP lesson, opens MyVipActivity and shows the membership
        // toast.
        Ui.openAndBack(Ui.row(lessons, 1), MyVipActivity.class);
        assertEquals("成为超级小仙女收听", Ui.toast());
    }

    @Test
    public void rowsOfEachTabLeadToTheirScreenAndAShownTabSearchesTheChangedWord() {
        HomeSearchActivity search = open();
        submit(search, "小");
        // Submitting 小 on tab 0 gives 6 books, the first of which opens with id 1.
        View book = Ui.row(showTab(search, 0, 6), 0);
        assertEquals("经典童话 · 3-8岁", Ui.text(book, R.id.description));
        assertEquals(1, Ui.openAndBack(book, VoiceBookActivity.class).getIntent().getIntExtra("id", 0));

        // Tab 2 lists angels, 3 for this word, whose morning and night fields carry the collection
        // name before the title.
        View angel = Ui.row(showTab(search, 2, 3), 0);
        assertEquals("天使小雨", Ui.text(angel, R.id.title));
        assertEquals("晨诗集: 小溪唱歌", Ui.text(angel, R.id.morning));
        assertEquals("夜深集: 月光船", Ui.text(angel, R.id.night));
        assertEquals(2, Ui.openAndBack(angel, TodayAngleDetailActivity.class).getIntent().getIntExtra("id", 0));

        // Tab 3 lists radio episodes, 3 for this word, and row 0 opens the book screen as radio
        // episode 1.
        View radio = Ui.row(showTab(search, 3, 3), 0);
        assertEquals("第12话", Ui.text(radio, R.id.periods));
        VoiceBookActivity episode = Ui.openAndBack(radio, VoiceBookActivity.class);
        assertEquals("radio", episode.getIntent().getStringExtra("cate"));
        assertEquals(1, episode.getIntent().getIntExtra("id", 0));

        // The new word is submitted while tab 3 is shown and has no radio match, so that page
        // shows no-result.
        submit(search, "天使");
        View none = Ui.page((ViewPager) Ui.view(search, R.id.viewPager)).findViewById(R.id.noResult);
        AppHost.until(none::isShown, 10000);
        AppHost.pump(100);
        // After a short pump, the radio list must also have no child rows left from the earlier
        // search.
        assertEquals(0, ((RecyclerView) Ui.page((ViewPager) Ui.view(search, R.id.viewPager)).findViewById(R.id.searchRecycle)).getChildCount());
        // Showing tab 2 again reruns the new word there, giving 10 angel rows instead of 3.
        showTab(search, 2, 10);

        // The radio tab last ran 天使 (submitted on it), not 小: back on it, 小 is searched again.
        submit(search, "小");
        // The word is submitted while tab 2 is shown, so that tab drops from 10 rows back to 3.
        showTab(search, 2, 3);
        showTab(search, 3, 3);
    }
}
