/*
 * Checks that opening one message from the message list shows its title, date, introduction and
 * HTML body, and lowers the Mine tab's unread count by one. Message data comes from the server the
 * test host runs.
 */
package com.elrilin.fairy.ui.mine.message.view;

import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import com.elrilin.fairy.R;
import com.elrilin.fairy.Ui;
import com.elrilin.fairy.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;

import host.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MessageDetailActivityTest {

    @Test
    public void aMessageShowsItsTextsAndContentAndTheMineTabCountsOneUnreadLess() {
        MainActivity main = Ui.login(Ui.newUser());
        Ui.tab(main, 2);
        // A new user starts with 12 unread messages, and reading one should leave 11 when the test
        // returns to this tab.
        AppHost.until(() -> "12条新消息".equals(Ui.text(main, R.id.fragment_mine_tv_newmessagecount)), 5000);
        MyMessageActivity messages = MyMessageActivityTest.open(main);
        RecyclerView list = Ui.view(messages, R.id.activity_my_message_rv_layout);
        AppHost.until(() -> list.getAdapter().getItemCount() == 10, 10000);
        AppHost.click(Ui.row(list, 1));

        MessageDetailActivity detail = AppHost.await(MessageDetailActivity.class, 5000);
        // Row 1 of the list is the message with id 2, passed to the detail screen as the "id"
        // extra.
        assertEquals(2, detail.getIntent().getIntExtra("id", 0));
        AppHost.until(() -> "晨课提醒".equals(Ui.text(detail, R.id.activity_message_detail_tv_title)), 5000);
        // The date is formatted from the same millisecond value with the default time zone, so the
        // check holds in whatever zone the test runs.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date(1703635200000L)), Ui.text(detail, R.id.activity_message_detail_tv_time));
        assertEquals("每天早上一起读诗", Ui.text(detail, R.id.activity_message_detail_tv_introduce));
        WebView web = Ui.view(detail, R.id.activity_message_detail_web_view);
        String html = shadowOf(web).getLastLoadDataWithBaseURL().data;
        // The body is loaded as data with a base URL. It must wrap the message's paragraphs in a
        // body and carry a max-width of 100% rule.
        assertTrue(html, html.contains("<body><p>晨课提醒</p><p>每天早上一起读诗</p></body>") && html.contains("max-width: 100%"));

        // Two backs close the detail screen and then the message list, returning to MainActivity.
        AppHost.back();
        AppHost.back();
        AppHost.await(MainActivity.class, 5000);
        AppHost.until(() -> "11条新消息".equals(Ui.text(main, R.id.fragment_mine_tv_newmessagecount)), 5000);
    }
}
