package com.elrilin.fairy.ui.mine.collect.view;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elrilin.fairy.R;
import com.elrilin.fairy.Ui;
import com.elrilin.fairy.ui.main.MainActivity;
import com.elrilin.fairy.ui.voicebook.view.VoiceBookActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import host.AppHost;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MineCollectActivityTest {

    /** Opens the story's detail as a list row does and taps its collect button. */
    static void collect(String cate, int id) {
        RuntimeEnvironment.getApplication().startActivity(new Intent(RuntimeEnvironment.getApplication(), VoiceBookActivity.class)
                .putExtra("cate", cate).putExtra("id", id).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        VoiceBookActivity book = AppHost.await(VoiceBookActivity.class, 5000);
        AppHost.until(() -> Ui.text(book, R.id.fragment_voicebook_tv_title).length() > 0, 5000);
        AppHost.click(Ui.view(book, R.id.fragment_voicebook_iv_book_collection));
        AppHost.until(() -> "收藏成功".equals(Ui.toast()), 5000);
        AppHost.back();
        AppHost.until(() -> AppHost.top() != book, 5000);
    }

    static MineCollectActivity open(MainActivity main) {
        Ui.tab(main, 2);
        AppHost.click(Ui.view(main, R.id.fragment_mine_rl_mycollect));
        MineCollectActivity mine = AppHost.await(MineCollectActivity.class, 5000);
        AppHost.pump(1000);
        return mine;
    }

    static View tab(MineCollectActivity mine, int i) {
        TabLayout tabs = Ui.view(mine, R.id.tabLayout);
        AppHost.click(((ViewGroup) tabs.getChildAt(0)).getChildAt(i));
        AppHost.pump(500);
        return Ui.page(Ui.view(mine, R.id.viewPager));
    }

    @Test
    public void collectionsListEachTabsCollectedStoriesPageOnAndEndAtTheBottomLine() {
        MainActivity main = Ui.login(Ui.newUser());
        long t0 = System.currentTimeMillis();
        for (int id = 1; id <= 11; id++) {
            collect("academy", id);
        }
        collect("matin_books", 1);
        collect("today_books", 1);
        collect("radio", 2);
        System.out.println("collect took " + (System.currentTimeMillis() - t0));
        MineCollectActivity mine = open(main);
        String[] titles = {"听书", "仙女晨课", "今日陪伴天使", "月心时尚电台"};
        String[] first = {"小王子", "晨课第14课：春晓", "彩虹桥", "友谊的魔法"};
        TabLayout tabs = Ui.view(mine, R.id.tabLayout);
        for (int i = 3; i >= 0; i--) {
            assertEquals(titles[i], tabs.getTabAt(i).getText());
            View page = tab(mine, i);
            RecyclerView list = page.findViewById(R.id.searchRecycle);
            assertEquals(i == 0 ? 10 : 1, list.getAdapter().getItemCount());
            assertEquals(first[i], Ui.text(Ui.row(list, 0), R.id.title));
            assertEquals(View.GONE, page.findViewById(R.id.noResult).getVisibility());
        }
        View page = Ui.page(Ui.view(mine, R.id.viewPager));
        RecyclerView list = page.findViewById(R.id.searchRecycle);
        Ui.row(list, 9);
        Ui.pullUp(page.findViewById(R.id.refreshLayout));
        AppHost.until(() -> list.getAdapter().getItemCount() == 11, 5000);
        Ui.pullUp(page.findViewById(R.id.refreshLayout));
        AppHost.until(() -> "我是一个有底线的小仙女!".equals(Ui.toast()), 5000);
        Ui.row(list, 0);
        Ui.pullDown(page.findViewById(R.id.refreshLayout));
        AppHost.until(() -> list.getAdapter().getItemCount() == 10, 5000);
    }
}
