/*
 * Robolectric tests drive the Academy tab inside MainActivity and the AcademyActivity that hosts
 * the same fragment, checking the category and book lists against the server's replies. The
 * helpers hold the shared steps: books switches to tab 1 and waits for rows, loadMore scrolls to
 * the last row and pulls up on the list's parent, and pick clicks one row of the left category
 * list. Each test launches its own MainActivity, and later steps in a test rely on the list state
 * that earlier steps left.
 */
package com.elrilin.fairy.ui.fairyacademy.view;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.elrilin.fairy.R;
import com.elrilin.fairy.Ui;
import com.elrilin.fairy.ui.fairyacademy.model.adapter.BookAdapter;
import com.elrilin.fairy.ui.fairyacademy.model.adapter.BookGridAdapter;
import com.elrilin.fairy.ui.main.MainActivity;
import com.elrilin.fairy.ui.search.SearchActivity;
import com.elrilin.fairy.ui.voicebook.player.MusicPlayer;
import com.elrilin.fairy.ui.voicebook.view.VoiceBookActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AcademyFragmentTest {

    /** The Academy tab once its first books came. */
    private static RecyclerView books(MainActivity main) {
        Ui.tab(main, 1);
        RecyclerView books = Ui.view(main, R.id.right_ryv_classify);
        // The list fills only after a reply, so without this wait, reads of children or of the
        // adapter would see an empty list.
        AppHost.until(() -> books.getChildCount() > 0, 10000);
        return books;
    }

    /** Scrolls to the end and pulls up, then waits for the reply. */
    private static void loadMore(RecyclerView books) {
        // The pull-up is made with the last item in view, as a user would reach the end before
        // asking for more.
        books.scrollToPosition(books.getAdapter().getItemCount() - 1);
        AppHost.pump(100);
        Ui.pullUp((View) books.getParent());
        AppHost.pump(1000);
    }

    private static void pick(RecyclerView books, int category) {
        // The category list is not found from the activity here; it is looked up three parents
        // above the book list, so this helper depends on that layout nesting.
        RecyclerView categories = ((View) books.getParent().getParent().getParent()).findViewById(R.id.left_ryv_classify);
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so category
        // must be a row that is on screen.
        AppHost.click(categories.findViewHolderForAdapterPosition(category).itemView);
        AppHost.pump(1000);
    }

    @Test
    public void academyActivityHostsTheFragmentWithItsBackButton() {
        MainActivity main = Ui.launchMain();
        books(main);
        // Inside MainActivity the back button stays invisible, unlike in AcademyActivity further
        // down.
        assertEquals(View.INVISIBLE, Ui.view(main, R.id.btn_back_imageView).getVisibility());
        Ui.tab(main, 0);
        AppHost.click(Ui.view(main, R.id.fragment_home_tv_fairyacademy_all));
        AcademyActivity academy = AppHost.await(AcademyActivity.class, 5000);
        RecyclerView books = Ui.view(academy, R.id.right_ryv_classify);
        AppHost.until(() -> books.getChildCount() > 0, 10000);
        assertTrue(Ui.view(academy, R.id.btn_back_imageView).isShown());
        AppHost.click(Ui.view(academy, R.id.btn_back_imageView));
        AppHost.await(MainActivity.class, 5000);
    }

    @Test
    public void categoriesShowAndTheFirstCategorysBooksListAsItSays() {
        MainActivity main = Ui.launchMain();
        RecyclerView books = books(main);
        RecyclerView categories = Ui.view(main, R.id.left_ryv_classify);
        // Only the first of the five categories carries the selection marker after loading; row 1
        // is checked as an unselected one.
        assertEquals(5, categories.getAdapter().getItemCount());
        assertEquals("童话故事", Ui.text(Ui.row(categories, 0), R.id.fairy_academy_cate_tv_title));
        assertTrue(categories.getChildAt(0).findViewById(R.id.fairy_academy_cate_v_selected).isShown());
        assertEquals(View.INVISIBLE, categories.getChildAt(1).findViewById(R.id.fairy_academy_cate_v_selected).getVisibility());
        assertTrue(books.getAdapter() instanceof BookAdapter);
        assertEquals(10, books.getAdapter().getItemCount());
        assertEquals("小红帽", Ui.text(Ui.row(books, 0), R.id.fairy_academy_details_tv_bookname));
        assertEquals("经典童话 · 3-8岁", Ui.text(Ui.row(books, 0), R.id.fairy_academy_details_tv_bookinfol));
    }

    @Test
    public void pickRefreshAndLoadMoreAskFromTheRightOffsetUntilTheEnd() {
        MainActivity main = Ui.launchMain();
        RecyclerView books = books(main);
        // The first page holds 10 books and one load-more brings the count to 13, so the next page
        // adds 3.
        loadMore(books);
        assertEquals(13, books.getAdapter().getItemCount());
        // The list stays where it was scrolled to when the next page comes.
        assertTrue(((LinearLayoutManager) books.getLayoutManager()).findFirstVisibleItemPosition() > 0);
        assertEquals("彼得潘", Ui.text(Ui.row(books, 12), R.id.fairy_academy_details_tv_bookname));
        // A further load-more finds nothing: a toast is shown and the count stays at 13.
        loadMore(books);
        assertEquals("我是一个有底线的小仙女!", Ui.toast());
        assertEquals(13, books.getAdapter().getItemCount());

        // Category 3 swaps in the grid adapter with 3 books, so the adapter type follows the
        // category.
        pick(books, 3);
        assertTrue(books.getAdapter() instanceof BookGridAdapter);
        assertEquals(3, books.getAdapter().getItemCount());
        assertEquals("太空旅行", Ui.text(Ui.row(books, 2), R.id.fairy_academy_details_tv_bookname));

        // Category 4 has no books: a toast, the no-result view and no rows.
        pick(books, 4);
        assertEquals("暂无数据", Ui.toast());
        assertTrue(Ui.view(main, R.id.noResult).isShown());
        assertEquals(0, books.getChildCount());
        // A refresh of the empty category ends with its header put away.
        Ui.pullDown((View) books.getParent());
        AppHost.pump(1000);
        assertEquals(0f, books.getTranslationY(), 0f);

        // Going back to category 0 restarts paging at 10 rather than the 13 seen before, and the
        // next load-more again gives 13, so the pick reset the offset.
        pick(books, 0);
        assertTrue(books.getAdapter() instanceof BookAdapter);
        assertEquals(10, books.getAdapter().getItemCount());
        loadMore(books);
        assertEquals(13, books.getAdapter().getItemCount());
        books.scrollToPosition(0);
        AppHost.pump(100);
        // A pull-down from the top reloads the first page, dropping the 3 extra books.
        Ui.pullDown((View) books.getParent());
        AppHost.pump(1000);
        assertEquals(10, books.getAdapter().getItemCount());
    }

    @Test
    public void aBookPlaysFromItsButtonAndOpensItsPage() {
        MainActivity main = Ui.launchMain();
        View first = books(main).findViewHolderForAdapterPosition(0).itemView;
        AppHost.click(first.findViewById(R.id.fairy_academy_details_iv_play));
        // The play button starts playback in place; the player's current item must be id 1 in the
        // academy category.
        AppHost.until(() -> MusicPlayer.isPlaying() && MusicPlayer.getCurrentMusic().getId() == 1
                && "academy".equals(MusicPlayer.getCurrentMusic().getCate()), 5000);
        // Tapping the row itself, not its play button, opens the book page with the same id and
        // category as extras.
        Activity book = Ui.openAndBack(first, VoiceBookActivity.class);
        assertEquals("academy", book.getIntent().getStringExtra("cate"));
        assertEquals(1, book.getIntent().getIntExtra("id", 0));
    }

    @Test
    public void searchIconOpensTheSearch() {
        MainActivity main = Ui.launchMain();
        Ui.tab(main, 1);
        Ui.openAndBack(Ui.view(main, R.id.search_head_change), SearchActivity.class);
    }
}
