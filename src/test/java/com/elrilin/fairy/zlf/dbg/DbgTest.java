package com.elrilin.fairy.zlf.dbg;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.elrilin.fairy.R;
import com.elrilin.fairy.Ui;
import com.elrilin.fairy.ui.main.MainActivity;
import com.elrilin.fairy.ui.voicebook.player.MusicPlayer;
import com.elrilin.fairy.zlf.ui.book_list.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.AppHost;

@RunWith(RobolectricTestRunner.class)
public class DbgTest {
    @Test
    public void dbg() {
        MainActivity main = Ui.launchMain();
        AppHost.click(Ui.view(main, R.id.fragment_home_iv_fairybooklist));
        RecyclerView lists = Ui.view(AppHost.await(FairyBookListActivity.class, 5000), R.id.recycleView);
        AppHost.until(() -> lists.getAdapter().getItemCount() > 0, 10000);
        AppHost.click(Ui.row(lists, 0));
        FairyBookListDetailActivity detail = AppHost.await(FairyBookListDetailActivity.class, 5000);
        RecyclerView books = Ui.view(detail, R.id.recycleView);
        AppHost.until(() -> books.getAdapter().getItemCount() == 10, 10000);
        View first = Ui.row(books, 0);
        View icon = first.findViewById(R.id.playIcon);
        System.out.println("DBG icon " + icon + " clickable " + icon.isClickable() + " shown " + icon.isShown());
        AppHost.click(icon);
        for (int i = 0; i < 20; i++) {
            AppHost.pump(250);
            System.out.println("DBG " + i + " " + MusicPlayer.isPlaying() + " " + MusicPlayer.getCurrentMusic() + " top " + AppHost.top());
        }
    }
}
