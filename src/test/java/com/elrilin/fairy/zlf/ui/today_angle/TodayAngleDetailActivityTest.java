/*
 * A Robolectric UI test opens the angel detail screen from the photo in home section 1 and waits
 * until the book layout holds two rows. It checks the angel's name and photo, then each row's
 * collection label and title. Last, it checks that tapping the second row opens the book screen in
 * the today_books category with id 2.
 */
package com.elrilin.fairy.zlf.ui.today_angle;

import android.view.ViewGroup;

import com.elrilin.fairy.R;
import com.elrilin.fairy.Ui;
import com.elrilin.fairy.ui.voicebook.view.VoiceBookActivity;
import com.facebook.drawee.view.SimpleDraweeView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TodayAngleDetailActivityTest {

    @Test
    public void detailShowsTheAngelAndARowPerBookThatOpensIt() {
        AppHost.click(Ui.homeSection(Ui.launchMain(), 1).findViewById(R.id.fragment_home_third_iv_angle_photo));
        TodayAngleDetailActivity angel = AppHost.await(TodayAngleDetailActivity.class, 5000);
        ViewGroup books = Ui.view(angel, R.id.bookLay);
        // The books are plain children of a layout rather than list rows, so their count is read
        // from the view group.
        AppHost.until(() -> books.getChildCount() == 2, 10000);
        assertEquals("天使朵朵", Ui.text(angel, R.id.name));
        assertTrue(((SimpleDraweeView) Ui.view(angel, R.id.image)).getController().toString().contains("cover3.png"));
        // Row 0 is the morning collection with the same title the list screen showed for this
        // angel, and row 1 is the night collection.
        assertEquals("晨诗集", Ui.text(books.getChildAt(0), R.id.poem));
        assertEquals("彩虹桥", Ui.text(books.getChildAt(0), R.id.title));
        assertEquals("夜深集", Ui.text(books.getChildAt(1), R.id.poem));
        VoiceBookActivity book = Ui.openAndBack(books.getChildAt(1), VoiceBookActivity.class);
        assertEquals("today_books", book.getIntent().getStringExtra("cate"));
        assertEquals(2, book.getIntent().getIntExtra("id", 0));
    }
}
