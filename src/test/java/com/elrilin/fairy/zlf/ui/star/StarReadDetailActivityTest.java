/*
 * A Robolectric UI test opens the first card of the star grid to reach the star detail screen. It
 * waits until both the 10 books and the star's photo are in place. It then checks the first book
 * row's title, date, info and the star's recommendation, and that the second book opens as an
 * academy book with id 2.
 */
package com.elrilin.fairy.zlf.ui.star;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.elrilin.fairy.R;
import com.elrilin.fairy.Ui;
import com.elrilin.fairy.ui.voicebook.view.VoiceBookActivity;
import com.facebook.drawee.view.SimpleDraweeView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.AppHost;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class StarReadDetailActivityTest {

    @Test
    public void detailShowsThePhotoAndTheStarsBooksAndOpensOneAsAnAcademyBook() {
        AppHost.click(Ui.view(Ui.launchMain(), R.id.fragment_home_iv_starreadclub));
        RecyclerView grid = Ui.view(AppHost.await(StarReadActivity.class, 5000), R.id.recycleView);
        AppHost.until(() -> grid.getAdapter().getItemCount() > 0, 10000);
        AppHost.click(Ui.row(grid, 0));
        StarReadDetailActivity detail = AppHost.await(StarReadDetailActivity.class, 5000);
        RecyclerView books = Ui.view(detail, R.id.recycleView);
        SimpleDraweeView photo = Ui.view(detail, R.id.image);
        // The photo's controller is null-checked before its text is searched, so the wait keeps
        // polling until the photo is set up instead of failing early.
        AppHost.until(() -> books.getAdapter().getItemCount() == 10 && photo.getController() != null
                && photo.getController().toString().contains("star_head.png"), 10000);
        View first = Ui.row(books, 0);
        assertEquals("小红帽", Ui.text(first, R.id.title));
        // %tF formats the millisecond timestamp as a yyyy-MM-dd date in the default zone, and the
        // row's time must match it.
        assertEquals(String.format("%tF", 1703808000000L), Ui.text(first, R.id.time));
        assertEquals("经典童话 · 3-8岁", Ui.text(first, R.id.info));
        // The motto field joins a fixed prefix with the star's recommendation text.
        assertEquals("明星荐语: 林小星推荐：值得一听再听", Ui.text(first, R.id.motto));
        VoiceBookActivity book = Ui.openAndBack(Ui.row(books, 1), VoiceBookActivity.class);
        assertEquals("academy", book.getIntent().getStringExtra("cate"));
        assertEquals(2, book.getIntent().getIntExtra("id", 0));
    }
}
