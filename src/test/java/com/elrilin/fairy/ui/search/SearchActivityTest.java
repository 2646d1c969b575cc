/*
 * Exercises SearchActivity, opened from the main activity's tab 1: hot words, keyboard search, the
 * history list, typed suggestions, opening a result and the empty view. Helpers read a flow
 * layout's tag texts, wait for result lists that fill asynchronously, submit a word through the
 * IME search action, and fetch the local server's data array for a key to compare with the screen.
 * Results, suggestions and the empty view all appear after requests, so most checks poll with
 * AppHost.until before reading views.
 */
package com.elrilin.fairy.ui.search;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.elrilin.fairy.R;
import com.elrilin.fairy.Ui;
import com.elrilin.fairy.ui.main.MainActivity;
import com.elrilin.fairy.ui.voicebook.view.VoiceBookActivity;
import com.elrilin.fairy.utils.SearchHistoryUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import host.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    /**
     * Returns only after the hot-word flow layout has children, because the words arrive from a
     * request.
     */
    private static SearchActivity open() {
        MainActivity main = Ui.launchMain();
        Ui.tab(main, 1);
        AppHost.click(Ui.view(main, R.id.search_head_change));
        SearchActivity search = AppHost.await(SearchActivity.class, 5000);
        AppHost.until(() -> ((ViewGroup) Ui.view(search, R.id.flow_layout)).getChildCount() > 0, 10000);
        return search;
    }

    /**
     * Reads the text of each child of the given layout, in order. Every child is expected to be a
     * TextView.
     */
    private static List<String> tags(SearchActivity search, int id) {
        List<String> out = new ArrayList<>();
        ViewGroup tags = Ui.view(search, id);
        for (int i = 0; i < tags.getChildCount(); i++) {
            out.add(((TextView) tags.getChildAt(i)).getText().toString());
        }
        return out;
    }

    /**
     * findViewById may return null until the result fragment is attached, so both the view and its
     * first child are polled for up to 10 s.
     */
    private static RecyclerView list(SearchActivity search, int id) {
        AppHost.until(() -> search.findViewById(id) != null && ((RecyclerView) search.findViewById(id)).getChildCount() > 0, 10000);
        return Ui.view(search, id);
    }

    /**
     * Types the word and fires the IME search action as the keyboard would, then pumps 300 ms so
     * the search can start.
     */
    private static void keyboardSearch(SearchActivity search, String word) {
        EditText edit = Ui.view(search, R.id.edit);
        Ui.type(edit, word);
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppHost.pump(300);
    }

    /**
     * URL-encodes the key in UTF-8, so a word such as 小红帽 forms a valid query, and returns the
     * data array of the reply.
     */
    private static JsonArray server(String path, String key) throws Exception {
        String reply = Ui.server(path + java.net.URLEncoder.encode(key, "UTF-8"));
        return new JsonParser().parse(reply).getAsJsonObject().getAsJsonArray("data");
    }

    @Test
    public void hotWordsSearchAndFillTheHistoryNewestFirstWhoseWordsSearchAndDeleteClearsIt() {
        SearchActivity search = open();
        assertEquals(Arrays.asList("小红帽", "白雪公主", "三字经", "恐龙王国", "晚安月亮", "丑小鸭"), tags(search, R.id.flow_layout));
        // Tapping the second hot word puts it in the box and searches it at once.
        AppHost.click(((ViewGroup) Ui.view(search, R.id.flow_layout)).getChildAt(1));
        assertEquals("白雪公主", Ui.text(search, R.id.edit));
        assertEquals("白雪公主", Ui.text(list(search, R.id.fragment_search_rv_parent).getChildAt(0), R.id.fragment_search_result_item_tv_title));
        // Ten keyboard searches, for w0 to w9.
        for (int i = 0; i < 10; i++) {
            keyboardSearch(search, "w" + i);
        }
        AppHost.click(Ui.view(search, R.id.activity_search_tv_cancel));
        // Cancel shows the history newest first, and it holds exactly these ten words, so the
        // hot-word tap above is not among them.
        assertEquals(Arrays.asList("w9", "w8", "w7", "w6", "w5", "w4", "w3", "w2", "w1", "w0"), tags(search, R.id.fragment_search_flow_layout_history));

        // Index 2 is w7. Tapping it searches again, and the empty view is awaited because w7 finds
        // nothing.
        AppHost.click(((ViewGroup) Ui.view(search, R.id.fragment_search_flow_layout_history)).getChildAt(2));
        assertEquals("w7", Ui.text(search, R.id.edit));
        AppHost.until(() -> search.findViewById(R.id.fragment_search_rl_show_mis) != null
                && search.findViewById(R.id.fragment_search_rl_show_mis).isShown(), 10000);
        AppHost.click(Ui.view(search, R.id.activity_search_tv_cancel));
        // Searching w7 again from the history leaves w9 at the front.
        assertEquals("w9", tags(search, R.id.fragment_search_flow_layout_history).get(0));

        // The delete button hides the history block and empties the stored history.
        AppHost.click(Ui.view(search, R.id.fragment_search_flow_del));
        assertEquals(View.GONE, Ui.view(search, R.id.fragment_search_ly_layout).getVisibility());
        assertTrue(SearchHistoryUtils.getSearchHistory().isEmpty());
    }

    @Test
    public void typingShowsSuggestionsOneOfWhichSearchesAndClearingShowsTheHotWords() throws Exception {
        SearchActivity search = open();
        // Typing one character loads suggestions. Their count and first title must match the
        // server's searchLike reply for the same key.
        Ui.type(Ui.view(search, R.id.edit), "小");
        RecyclerView like = list(search, R.id.fragment_search_like_rv_parent);
        JsonArray expected = server("Academy/searchLike?key=", "小");
        assertEquals(expected.size(), like.getAdapter().getItemCount());
        String first = expected.get(0).getAsJsonObject().get("title").getAsString();
        assertEquals(first, Ui.text(like.getChildAt(0), R.id.fragment_search_like_item_tv_title));

        // Tapping a suggestion copies its title into the box, shows it as a toast and runs the
        // search.
        AppHost.click(like.getChildAt(0));
        assertEquals(first, Ui.text(search, R.id.edit));
        assertEquals(first, Ui.toast());
        assertEquals(first, Ui.text(list(search, R.id.fragment_search_rv_parent).getChildAt(0), R.id.fragment_search_result_item_tv_title));

        Ui.type(Ui.view(search, R.id.edit), "");
        // Clearing the box brings back the six hot words. The layout is polled because it may not
        // exist again yet.
        AppHost.until(() -> search.findViewById(R.id.flow_layout) != null && tags(search, R.id.flow_layout).size() == 6, 10000);
    }

    @Test
    public void keyboardSearchKeepsTheWordAndOpensAResultOrShowsTheEmptyView() throws Exception {
        SearchActivity search = open();
        keyboardSearch(search, "小红帽");
        // The keyboard search puts the word at the head of the stored history.
        assertEquals("小红帽", SearchHistoryUtils.getSearchHistory().get(0).title);
        JsonObject hit = server("Academy/search?pg=0&key=", "小红帽").get(0).getAsJsonObject();
        View row = list(search, R.id.fragment_search_rv_parent).getChildAt(0);
        // The first row opens VoiceBookActivity with the cate and id of the server's first hit.
        // The -1 default makes a missing id fail.
        VoiceBookActivity book = Ui.openAndBack(row, VoiceBookActivity.class);
        assertEquals(hit.get("cate").getAsString(), book.getIntent().getStringExtra("cate"));
        assertEquals(hit.get("id").getAsInt(), book.getIntent().getIntExtra("id", -1));

        // A word with no match shows the no-data toast and the empty view.
        keyboardSearch(search, "没有这本书");
        AppHost.until(() -> "没有数据".equals(Ui.toast()), 10000);
        assertTrue(Ui.view(search, R.id.fragment_search_rl_show_mis).isShown());

        // Cancel empties the box and shows the hot words again. Back then returns to MainActivity.
        AppHost.click(Ui.view(search, R.id.activity_search_tv_cancel));
        assertEquals("", Ui.text(search, R.id.edit));
        assertTrue(Ui.view(search, R.id.flow_layout).isShown());
        AppHost.click(Ui.view(search, R.id.activity_search_iv_back));
        AppHost.await(MainActivity.class, 5000);
    }

    @Test
    public void aFailedSearchShowsTheEmptyViewAndASearchLeftBeforeItsResultStaysSilent() {
        SearchActivity search = open();
        // With every request failing, the search still ends in the empty view. The finally block
        // turns the server back on.
        AppHost.SERVER.failRequests(true);
        try {
            keyboardSearch(search, "小红帽");
            AppHost.until(() -> search.findViewById(R.id.fragment_search_rl_show_mis) != null
                    && search.findViewById(R.id.fragment_search_rl_show_mis).isShown(), 10000);
        } finally {
            AppHost.SERVER.failRequests(false);
        }

        // The first search's fragment is replaced before its result comes back.
        int toasts = ShadowToast.shownToastCount();
        EditText edit = Ui.view(search, R.id.edit);
        // Two searches run back to back with no pump between them, so the first is abandoned and
        // only the second word's results appear. After 500 ms more, the toast count taken before
        // must be unchanged, so the abandoned search showed nothing.
        edit.setText("小红帽");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        edit.setText("白雪公主");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("白雪公主", Ui.text(list(search, R.id.fragment_search_rv_parent).getChildAt(0), R.id.fragment_search_result_item_tv_title));
        AppHost.pump(500);
        assertEquals(toasts, ShadowToast.shownToastCount());
    }
}
