/*
 * A Robolectric UI test walks from the home list of card classes into the card detail screen. It
 * checks the two-column grid, the dialog that is already showing when the screen opens, and that
 * closing the dialog swaps the close button for the back button. It then taps another card and
 * shares it through the weibo entry of the popup. Two checks confirm the share: the share count
 * the server answers for that card, and one new message in the share handler's record.
 */
package com.elrilin.fairy.zlf.ui;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.elrilin.fairy.R;
import com.elrilin.fairy.Ui;
import com.elrilin.fairy.ui.main.MainActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.share.WbShareHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import host.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FairyCardDetailActivityTest {

    @Test
    public void firstCardOpensAtOnceAnotherOnTapAndItsShareIsCountedAndSentToWeibo() {
        MainActivity main = Ui.launchMain();
        RecyclerView classes = Ui.view(main, R.id.fragment_home_rv_pic_list);
        // The home list must hold its 3 class rows before the second one (index 1) is tapped.
        AppHost.until(() -> classes.getChildCount() == 3, 10000);
        AppHost.click(Ui.row(classes, 1));
        FairyCardDetailActivity cards = AppHost.await(FairyCardDetailActivity.class, 5000);
        RecyclerView grid = Ui.view(cards, R.id.recycleView);
        View dialog = Ui.view(cards, R.id.cardDialog), close = Ui.view(cards, R.id.close), back = Ui.view(cards, R.id.back);
        // The dialog must open on its own, before any card is tapped, once the grid holds its 4
        // cards.
        AppHost.until(() -> grid.getAdapter().getItemCount() == 4 && dialog.isShown(), 10000);
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertTrue(((SimpleDraweeView) dialog.findViewById(R.id.image)).getController().toString().contains("card2.png"));
        // While the dialog is up only close is visible. Tapping close hides the dialog and brings
        // back out.
        assertTrue(close.isShown() && !back.isShown());
        AppHost.click(close);
        assertTrue(!dialog.isShown() && back.isShown());

        AppHost.click(Ui.row(grid, 2));
        AppHost.until(dialog::isShown, 5000);
        // The number of recorded messages is taken before sharing, so the later wait expects
        // exactly one more and reads the new message at index shared.
        int shared = WbShareHandler.getSharedMessagesForTest().size();
        AppHost.click(dialog.findViewById(R.id.share));
        AppHost.click(Ui.popup().findViewById(R.id.ll_weibo));
        AppHost.pump(1000);
        // The pump gives the share request time to reach the server, whose count for type 4 and id
        // 15 must then read 2.
        assertTrue(Ui.server("Index/shareNum?act=share&type=4&id=15").contains("\"num\":2"));
        AppHost.until(() -> WbShareHandler.getSharedMessagesForTest().size() == shared + 1, 10000);
        List<WeiboMultiMessage> messages = WbShareHandler.getSharedMessagesForTest();
        // The message sent to weibo must carry a non-empty image.
        assertTrue(messages.get(shared).imageObject.imageData.length > 0);
    }
}
