/*
 * A Robolectric UI test covers the book-list screen opened from a home image. It checks the first
 * list's title, book count, description and cover, and that the no-result view is gone. It then
 * pages from 10 to 12 rows, returns to the top and pulls down to refresh, which must bring the
 * list back to its first page of 10. Finally row 1 opens the detail screen with id 2.
 */
package com.elrilin.fairy.zlf.ui.book_list;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.elrilin.fairy.R;
import com.elrilin.fairy.Ui;
import com.elrilin.fairy.ui.main.MainActivity;
import com.facebook.drawee.view.SimpleDraweeView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FairyBookListActivityTest {

    @Test
    public void bookListsPageRefreshAndOpenTheirDetail() {
        MainActivity main = Ui.launchMain();
        AppHost.click(Ui.view(main, R.id.fragment_home_iv_fairybooklist));
        FairyBookListActivity lists = AppHost.await(FairyBookListActivity.class, 5000);
        RecyclerView list = Ui.view(lists, R.id.recycleView);
        AppHost.until(() -> list.getAdapter().getItemCount() == 10, 10000);
        View first = Ui.row(list, 0);
        assertEquals("《一周推文 第12期》", Ui.text(first, R.id.title));
        assertEquals("共12本", Ui.text(first, R.id.count));
        assertEquals("本周精选好故事，陪伴每一个夜晚", Ui.text(first, R.id.description));
        // The cover is checked by its file name appearing in the drawee controller's text.
        assertTrue(((SimpleDraweeView) first.findViewById(R.id.image)).getController().toString().contains("cover5.png"));
        assertEquals(View.GONE, Ui.view(lists, R.id.noResult).getVisibility());

        View refresh = Ui.view(lists, R.id.refreshLayout);
        Ui.dragUntil(refresh, -300, () -> list.getAdapter().getItemCount() == 12);
        // SwipeRefreshLayout starts a refresh only when its child cannot scroll further up, so the
        // list is moved to position 0 and given 100 ms to lay out before the pull.
        list.scrollToPosition(0);
        AppHost.pump(100);
        Ui.pullDown(refresh);
        // The refresh replaces the 12 paged rows with the first page of 10.
        AppHost.until(() -> list.getAdapter().getItemCount() == 10, 10000);

        FairyBookListDetailActivity detail = Ui.openAndBack(Ui.row(list, 1), FairyBookListDetailActivity.class);
        assertEquals(2, detail.getIntent().getIntExtra("id", 0));
    }
}
