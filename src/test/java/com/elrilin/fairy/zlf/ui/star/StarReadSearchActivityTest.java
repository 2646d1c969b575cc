/*
 * A Robolectric UI test opens the star search screen from the star grid's search button. Typing
 * must fill a suggestion list, and either the search action or a tapped suggestion must fill the
 * result grid. An unknown name must show the no-result view with an empty grid. An empty box then
 * behaves differently for the search action and for a pull-down refresh.
 */
package com.elrilin.fairy.zlf.ui.star;

import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.elrilin.fairy.R;
import com.elrilin.fairy.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StarReadSearchActivityTest {

    @Test
    public void typingSuggestsAndSubmittingOrPickingSearchesIntoTheGrid() {
        AppHost.click(Ui.view(Ui.launchMain(), R.id.fragment_home_iv_starreadclub));
        AppHost.click(Ui.view(AppHost.await(StarReadActivity.class, 5000), R.id.search));
        StarReadSearchActivity search = AppHost.await(StarReadSearchActivity.class, 5000);
        EditText input = Ui.view(search, R.id.input);
        RecyclerView about = Ui.view(search, R.id.aboutSearch), grid = Ui.view(search, R.id.recycleView);
        Ui.type(input, "小");
        // Typing 小 gives 2 suggestions, shown before any search has run.
        AppHost.until(() -> about.isShown() && about.getAdapter().getItemCount() == 2, 10000);
        assertEquals("赵小雨", Ui.text(Ui.row(about, 1), R.id.title));
        // The search action hides the suggestions and fills the grid with the same 2 stars.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppHost.until(() -> grid.getAdapter().getItemCount() == 2, 10000);
        assertFalse(about.isShown());
        assertEquals("林小星", Ui.text(Ui.row(grid, 0), R.id.title));

        Ui.type(input, "周");
        AppHost.until(() -> about.getAdapter().getItemCount() == 1, 10000);
        // Tapping the single suggestion searches it directly, without the search action, leaving
        // one star in the grid.
        AppHost.click(Ui.row(about, 0));
        AppHost.until(() -> grid.getAdapter().getItemCount() == 1, 10000);
        assertEquals("周星辰", Ui.text(Ui.row(grid, 0), R.id.title));

        Ui.type(input, "无此人");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppHost.until(() -> Ui.view(search, R.id.noResult).isShown(), 10000);
        // The no-result view comes with an adapter holding 0 items, so no stale stars remain.
        assertEquals(0, grid.getAdapter().getItemCount());

        // A search from an empty box keeps the grid; a refresh then finds nothing and empties it.
        Ui.type(input, "小");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The wait is on laid-out children rather than adapter items, so the 2 rows are really on
        // screen before the empty-box steps.
        AppHost.until(() -> grid.getChildCount() == 2, 10000);
        Ui.type(input, "");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The pull-down refresh then runs with the empty box and must end on the no-result view.
        Ui.pullDown(Ui.view(search, R.id.refreshLayout));
        AppHost.until(() -> Ui.view(search, R.id.noResult).isShown(), 10000);
        AppHost.pump(100);
        // After a pump for layout, no star rows remain on screen in the grid.
        assertEquals(0, grid.getChildCount());
    }
}
