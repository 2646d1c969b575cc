/*
 * Robolectric UI tests cover a book list's detail screen, reached through open from the home
 * image, the book-list screen and its first row. The first test checks the header texts and the
 * first book row, then playback of book 1 in the academy category. It also opens row 1 and pages
 * the books from 10 to 12. The second test checks the VIP button. Logged out, it ends on the main
 * screen's mine tab with the login text. After login, it opens the membership screen.
 */
package com.elrilin.fairy.zlf.ui.book_list;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.elrilin.fairy.R;
import com.elrilin.fairy.Ui;
import com.elrilin.fairy.ui.main.MainActivity;
import com.elrilin.fairy.ui.mine.vip.view.MyVipActivity;
import com.elrilin.fairy.ui.voicebook.player.MusicPlayer;
import com.elrilin.fairy.ui.voicebook.view.VoiceBookActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FairyBookListDetailActivityTest {

    /** Home -> book lists -> the first list (id 1, twelve books). */
    private static FairyBookListDetailActivity open(MainActivity main) {
        AppHost.click(Ui.view(main, R.id.fragment_home_iv_fairybooklist));
        RecyclerView lists = Ui.view(AppHost.await(FairyBookListActivity.class, 5000), R.id.recycleView);
        // Any loaded row is enough here, because only row 0 is tapped.
        AppHost.until(() -> lists.getAdapter().getItemCount() > 0, 10000);
        AppHost.click(Ui.row(lists, 0));
        FairyBookListDetailActivity detail = AppHost.await(FairyBookListDetailActivity.class, 5000);
        RecyclerView books = Ui.view(detail, R.id.recycleView);
        // The detail is returned only after its first page of 10 books has loaded.
        AppHost.until(() -> books.getAdapter().getItemCount() == 10, 10000);
        return detail;
    }

    @Test
    public void detailShowsTheListAndItsBooksPagesAndOpensABook() {
        FairyBookListDetailActivity detail = open(Ui.launchMain());
        assertEquals("一周推文 第12期", Ui.text(detail, R.id.title));
        assertEquals("本周精选好故事，陪伴每一个夜晚", Ui.text(detail, R.id.motto));
        assertEquals("共12本", Ui.text(detail, R.id.count));
        RecyclerView books = Ui.view(detail, R.id.recycleView);
        View first = Ui.row(books, 0);
        assertEquals("小红帽", Ui.text(first, R.id.title));
        // The time field must equal the millisecond timestamp formatted with %tF, a yyyy-MM-dd
        // date in the default zone.
        assertEquals(String.format("%tF", 1703808000000L), Ui.text(first, R.id.time));
        assertEquals("月心姐姐讲《小红帽》", Ui.text(first, R.id.info));
        AppHost.click(first.findViewById(R.id.playIcon));
        // Playback must switch to book id 1 in the academy category, which is the category
        // book-list rows play under.
        AppHost.until(() -> MusicPlayer.isPlaying() && MusicPlayer.getCurrentMusic().getId() == 1
                && "academy".equals(MusicPlayer.getCurrentMusic().getCate()), 5000);

        VoiceBookActivity book = Ui.openAndBack(Ui.row(books, 1), VoiceBookActivity.class);
        assertEquals("academy", book.getIntent().getStringExtra("cate"));
        assertEquals(2, book.getIntent().getIntExtra("id", 0));
        // Paging adds the last 2 books, so row 11 is the twelfth and final one.
        Ui.dragUntil(books, -300, () -> books.getAdapter().getItemCount() == 12);
        assertEquals("绿野仙踪", Ui.text(Ui.row(books, 11), R.id.title));
    }

    @Test
    public void vipButtonOpensMembershipForAUserAndTheMineTabOtherwise() {
        MainActivity main = Ui.launchMain();
        // Logged out, the VIP button leads back to MainActivity, where the mine tab's login text
        // must show.
        AppHost.click(Ui.view(open(main), R.id.btn_into_vip));
        AppHost.await(MainActivity.class, 5000);
        assertTrue(Ui.view(main, R.id.fragment_mine_tv_login).isShown());

        // After logging in, the detail is opened again from the main screen that the login step
        // returns, and the same button must now open MyVipActivity.
        Ui.openAndBack(Ui.view(open(Ui.login()), R.id.btn_into_vip), MyVipActivity.class);
    }
}
