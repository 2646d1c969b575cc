/*
 * A Robolectric UI test opens the star reading club grid from a home image and waits for the first
 * page of 10 stars. It checks the two-column layout and the first card's name, motto and photo. It
 * then checks that a card opens the star detail with its id and that the search button opens the
 * star search screen.
 */
package com.elrilin.fairy.zlf.ui.star;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.elrilin.fairy.R;
import com.elrilin.fairy.Ui;
import com.facebook.drawee.view.SimpleDraweeView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StarReadActivityTest {

    @Test
    public void starsShowInTwoColumnsAndOpenTheirDetailAndTheSearch() {
        AppHost.click(Ui.view(Ui.launchMain(), R.id.fragment_home_iv_starreadclub));
        StarReadActivity stars = AppHost.await(StarReadActivity.class, 5000);
        RecyclerView grid = Ui.view(stars, R.id.recycleView);
        AppHost.until(() -> grid.getAdapter().getItemCount() == 10, 10000);
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        View first = Ui.row(grid, 0);
        assertEquals("林小星", Ui.text(first, R.id.title));
        assertEquals("阅读让心灵发光", Ui.text(first, R.id.description));
        // The photo is checked by its file name appearing in the drawee controller's text.
        assertTrue(((SimpleDraweeView) first.findViewById(R.id.image)).getController().toString().contains("star.png"));
        // Row 1 must open StarReadDetailActivity with id 2 in its intent.
        assertEquals(2, Ui.openAndBack(Ui.row(grid, 1), StarReadDetailActivity.class).getIntent().getIntExtra("id", 0));
        Ui.openAndBack(Ui.view(stars, R.id.search), StarReadSearchActivity.class);
    }
}
