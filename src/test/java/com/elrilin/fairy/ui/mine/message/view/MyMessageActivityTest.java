/*
 * Covers the message list: its first page of rows, load-more to the end, refresh, what happens
 * when the server fails and when no one is logged in. Other tests reuse the open helper and the
 * spinning check.
 */
package com.elrilin.fairy.ui.mine.message.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.elrilin.fairy.R;
import com.elrilin.fairy.Ui;
import com.elrilin.fairy.ui.main.MainActivity;
import com.facebook.drawee.view.SimpleDraweeView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

import host.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MyMessageActivityTest {

    /**
     * Goes through the Mine tab (index 2) and its message icon, waiting at most 5000 ms for the
     * list screen.
     */
    static MyMessageActivity open(MainActivity main) {
        Ui.tab(main, 2);
        AppHost.click(Ui.view(main, R.id.fragment_mine_iv_myMessage));
        return AppHost.await(MyMessageActivity.class, 5000);
    }

    @Test
    public void messagesShowCoverTitleDateAndIntroducePageOnEndAndRefresh() {
        MyMessageActivity screen = open(Ui.login(Ui.newUser()));
        RecyclerView list = Ui.view(screen, R.id.activity_my_message_rv_layout);
        // A first page holds 10 messages, and the new user has 12.
        AppHost.until(() -> list.getAdapter().getItemCount() == 10, 10000);
        View row = Ui.row(list, 0);
        assertEquals("新课上线", Ui.text(row, R.id.fragment_mine_message_tv_title));
        // The date is formatted from the same timestamp with the default time zone, matching the
        // screen whatever zone the test runs in.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date(1704067200000L)), Ui.text(row, R.id.fragment_mine_message_tv_date));
        assertEquals("童话故事又添新篇", Ui.text(row, R.id.fragment_mine_message_tv_content));
        assertTrue(((SimpleDraweeView) row.findViewById(R.id.fragment_mine_message_sdv_pic)).getController().toString().contains("cover1.png"));
        assertEquals(View.GONE, Ui.view(screen, R.id.noResult).getVisibility());
        // The empty view is hidden, but its text is set already.
        assertEquals("没有消息哦", Ui.text(screen, R.id.noResult_iv_info));

        View refresh = Ui.view(screen, R.id.activity_my_message_refreshLayout);
        Ui.row(list, 9);
        Ui.pullUp(refresh);
        // Load-more adds the remaining 2 of 12 messages.
        AppHost.until(() -> list.getAdapter().getItemCount() == 12, 5000);
        Ui.row(list, 11);
        Ui.pullUp(refresh);
        AppHost.until(() -> "我是一个有底线的小仙女!".equals(Ui.toast()), 5000);
        Ui.row(list, 0);
        Ui.pullDown(refresh);
        // A pull-down from the top reloads only the first page, so 12 falls back to 10.
        AppHost.until(() -> list.getAdapter().getItemCount() == 10, 5000);

        // with the server failing, a refresh ends and says so, and so does a message's detail
        AppHost.SERVER.failRequests(true);
        try {
            Ui.pullDown(refresh);
            AppHost.until(() -> "网络异常".equals(Ui.toast()), 5000);
            // The failed refresh must also put its header back; a toast alone would not prove the
            // spinner stopped.
            AppHost.until(() -> !spinning((ViewGroup) refresh), 5000);
            assertEquals(10, list.getAdapter().getItemCount());
            // Resetting the toasts makes the next wait need a new failure toast, this time from
            // the detail screen, rather than the one the refresh left.
            ShadowToast.reset();
            AppHost.click(Ui.row(list, 0));
            AppHost.await(MessageDetailActivity.class, 5000);
            AppHost.until(() -> "网络异常".equals(Ui.toast()), 5000);
        } finally {
            AppHost.SERVER.failRequests(false);
        }
    }

    /** Whether the refresh layout still shows its header or footer pulled out. */
    public static boolean spinning(ViewGroup refresh) {
        // Any child of the layout with a non-zero vertical translation counts as still pulled,
        // whether it is the header, the list or the footer.
        for (int i = 0; i < refresh.getChildCount(); i++) {
            if (refresh.getChildAt(i).getTranslationY() != 0) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void withoutLoginTheListSaysTheLoginHasLapsed() {
        // Launching without a login makes the list's request end with the lapsed-login toast and
        // no rows.
        MyMessageActivity screen = open(Ui.launchMain());
        AppHost.until(() -> "登录失效".equals(Ui.toast()), 10000);
        assertEquals(0, ((RecyclerView) Ui.view(screen, R.id.activity_my_message_rv_layout)).getAdapter().getItemCount());
    }
}
