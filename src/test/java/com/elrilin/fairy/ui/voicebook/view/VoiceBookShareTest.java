/*
 * Checks sharing from the story detail screen with native graphics, so the cover really decodes
 * and ShareHelper gets a real thumbnail. Opening the share popup dims the window to 0.6 alpha. The
 * three share rows are each counted on the server, and Weibo receives the story's link. Choosing
 * Weibo and WeChat Moments at once still gives Weibo the cover, and cancel closes the popup and
 * restores full alpha.
 */
package com.elrilin.fairy.ui.voicebook.view;

import android.view.View;

import com.elrilin.fairy.R;
import com.elrilin.fairy.Ui;
import com.elrilin.fairy.ui.share.ImageLoader;
import com.sina.weibo.sdk.share.WbShareHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.ExecutorService;

import host.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Real bitmap decoding, so that the story's cover reaches ShareHelper as the share's thumbnail. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VoiceBookShareTest {

    @Test
    public void eachShareRowCountsTheShareAndWeiboGetsTheStorysLink() throws Exception {
        VoiceBookActivity book = VoiceBookActivityTest.open(Ui.launchMain(), 0);
        AppHost.click(Ui.view(book, R.id.fragment_voicebook_iv_book_share));
        View popup = Ui.popup();
        assertEquals(0.6f, book.getWindow().getAttributes().alpha, 0f);
        // Clicks the WeChat, WeChat Moments and Weibo rows in turn on the same popup; only Weibo's
        // message can be read back here.
        for (int row : new int[]{R.id.ll_weichat, R.id.ll_weichat_circle, R.id.ll_weibo}) {
            AppHost.click(popup.findViewById(row));
        }
        AppHost.until(() -> !WbShareHandler.getSharedMessagesForTest().isEmpty(), 10000);
        assertTrue(WbShareHandler.getSharedMessagesForTest().get(0).mediaObject.actionUrl.contains("id=1"));
        // The server counts the shares made above; its share count for story 1 then reads 4.
        assertTrue(Ui.server("Index/shareNum?act=share&type=1&id=1").contains("\"num\":4"));

        // Weibo, then at once WeChat Moments, before Weibo's screen has come: Weibo still gets the
        // story's cover as its thumbnail (the loader's thread has handed both covers over first).
        int shared = WbShareHandler.getSharedMessagesForTest().size();
        popup.findViewById(R.id.ll_weibo).performClick();
        popup.findViewById(R.id.ll_weichat_circle).performClick();
        ((ExecutorService) ReflectionHelpers.getField(ImageLoader.getInstance(), "executor")).submit(() -> null).get();
        AppHost.until(() -> WbShareHandler.getSharedMessagesForTest().size() > shared, 10000);
        assertTrue(WbShareHandler.getSharedMessagesForTest().get(shared).mediaObject.thumbData.length > 0);
        AppHost.click(popup.findViewById(R.id.tv_cancel));
        // Cancel dismisses the popup, so no popup is found, and the window's alpha goes back to 1.
        assertEquals(null, Ui.popup());
        assertEquals(1f, book.getWindow().getAttributes().alpha, 0f);
    }
}
