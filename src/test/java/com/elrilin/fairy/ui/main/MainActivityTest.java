/*
 * Robolectric tests of MainActivity cover its tabs, its openType extra, back-key handling, the
 * update dialog and the VIP gates on the home list. shownTab reports the single fragment that is
 * not hidden, reopen finishes the current activity and starts a new one with an openType extra,
 * backKey sends a full back press, and matinRow scrolls the home page until the section list has a
 * row. The tests rely on all tab fragments sitting in one fragment manager, with every fragment
 * but one hidden.
 */
package com.elrilin.fairy.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.elrilin.fairy.R;
import com.elrilin.fairy.Ui;
import com.elrilin.fairy.ui.fairyacademy.view.AcademyFragment;
import com.elrilin.fairy.ui.fairyhome.view.HomeFragment;
import com.elrilin.fairy.ui.fairymine.view.MineFragment;
import com.elrilin.fairy.ui.mine.bookrack.view.MineBookrackActivity;
import com.elrilin.fairy.ui.mine.user.login.view.LoginActivity;
import com.elrilin.fairy.ui.mine.vip.view.MyVipActivity;
import com.elrilin.fairy.ui.voicebook.view.VoiceBookActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import host.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void bottomBarSwitchesHomeAcademyAndMineAndARecreatedScreenKeepsOneSetOfPages() {
        MainActivity main = Ui.launchMain();
        assertEquals(HomeFragment.class, shownTab(main));
        Ui.tab(main, 1);
        assertEquals(AcademyFragment.class, shownTab(main));
        Ui.tab(main, 2);
        assertEquals(MineFragment.class, shownTab(main));
        Ui.tab(main, 0);
        assertEquals(HomeFragment.class, shownTab(main));

        // As after a rotation or a process restore: the activity is made again from its saved state.
        Bundle state = new Bundle();
        ((ActivityController<?>) ReflectionHelpers.getField(shadowOf(main), "controller")).saveInstanceState(state);
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup(state).get();
        AppHost.pump(300);
        // Exactly three fragments: a second set added on top of the restored ones would fail this
        // check.
        assertEquals(3, again.getSupportFragmentManager().getFragments().size());
        assertEquals(HomeFragment.class, shownTab(again));
        Ui.tab(again, 2);
        assertEquals(MineFragment.class, shownTab(again));
    }

    @Test
    public void openTypeOneStartsOnMineAndZeroShowsTheRegisterOverlayWhichBackCloses() {
        // openType 1 opens on Mine; 0 opens on Home with the register overlay shown.
        MainActivity main = reopen(Ui.launchMain(), 1);
        assertEquals(MineFragment.class, shownTab(main));

        main = reopen(main, 0);
        assertEquals(HomeFragment.class, shownTab(main));
        View overlay = Ui.view(main, R.id.registsuccess_dialog);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        AppHost.click(Ui.view(main, R.id.tv_cancel));
        assertEquals(View.GONE, overlay.getVisibility());

        main = reopen(main, 0);
        View versionDialog = Ui.view(main, R.id.versionDialog);
        AppHost.until(() -> versionDialog.getVisibility() == View.VISIBLE, 5000);
        // Back closes the topmost overlay first: the version dialog, then the register overlay;
        // only a third press moves the task back, without finishing.
        backKey(main);
        assertEquals(View.GONE, versionDialog.getVisibility());
        assertEquals(View.VISIBLE, Ui.view(main, R.id.registsuccess_dialog).getVisibility());
        backKey(main);
        assertEquals(View.GONE, Ui.view(main, R.id.registsuccess_dialog).getVisibility());
        assertFalse(main.isFinishing());
        backKey(main);
        assertTrue(shadowOf(main).isTaskMovedToBack());
        assertFalse(main.isFinishing());

        main = reopen(main, 0);
        AppHost.click(Ui.view(main, R.id.tv_sure));
        AppHost.await(MineBookrackActivity.class, 5000);
    }

    @Test
    public void newerServerVersionShowsTheUpdateDialogWhoseButtonEndsInTheAppStoreToast() {
        MainActivity main = Ui.launchMain();
        View dialog = Ui.view(main, R.id.versionDialog);
        AppHost.until(() -> dialog.getVisibility() == View.VISIBLE, 5000);
        assertEquals("新版本1.1.0全新上线了", ((TextView) dialog.findViewById(R.id.message)).getText().toString());
        assertEquals("1. 新增星语文库\n2. 播放更流畅", ((TextView) dialog.findViewById(R.id.content)).getText().toString());
        // No market app and no 应用宝 on this device: both starts fail as on a phone.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        AppHost.click(dialog.findViewById(R.id.ok));
        assertEquals("请下载应用宝", Ui.toast());
        AppHost.click(dialog.findViewById(R.id.close));
        assertEquals(View.GONE, dialog.getVisibility());
    }

    @Test
    public void homeVipItemsSendGuestsToMineAndNonMembersToMyVip() {
        MainActivity main = Ui.launchMain();
        // For a guest the play button switches to tab 2, and the bottom bar follows.
        AppHost.click(matinRow(main).findViewById(R.id.fragment_home_second_iv_matin_book_play_one));
        assertEquals(MineFragment.class, shownTab(main));
        assertEquals(2, ((BottomNavigationBar) Ui.view(main, R.id.home_bnv_bottom)).getCurrentSelectedPosition());

        main = Ui.login();
        Ui.tab(main, 0);
        AppHost.click(matinRow(main).findViewById(R.id.fragment_home_second_iv_matin_book_name_one));
        // Logged in without a membership, the name tap shows a toast and opens MyVipActivity.
        assertEquals("成为超级小仙女收听", Ui.toast());
        AppHost.await(MyVipActivity.class, 5000);
    }

    @Test
    public void aGuestSentBackFromABookLandsOnTheMineTabAndAnotherPendingTabShowsItsPage() {
        MainActivity main = Ui.launchMain();
        AppHost.click(matinRow(main).findViewById(R.id.fragment_home_second_iv_matin_book_name_three));
        VoiceBookActivity book = AppHost.await(VoiceBookActivity.class, 5000);
        // For a guest, the book's collect button returns to the same MainActivity on the Mine tab,
        // and pendingTab is back to -1 afterwards.
        AppHost.click(Ui.view(book, R.id.fragment_voicebook_iv_book_collection));
        assertEquals(main, AppHost.await(MainActivity.class, 5000));
        assertEquals(MineFragment.class, shownTab(main));
        assertEquals(-1, main.pendingTab);

        // With pendingTab set to 0 by hand, returning from LoginActivity shows Home, and the bar
        // agrees.
        main.pendingTab = 0;
        Ui.openAndBack(Ui.view(main, R.id.fragment_mine_tv_login), LoginActivity.class);
        assertEquals(HomeFragment.class, shownTab(main));
        assertEquals(0, ((BottomNavigationBar) Ui.view(main, R.id.home_bnv_bottom)).getCurrentSelectedPosition());
    }

    private static Class<?> shownTab(MainActivity main) {
        Class<?> shown = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (!f.isHidden()) {
                // The check fails when more than one fragment is visible; with none visible the
                // method returns null.
                assertEquals(null, shown);
                shown = f.getClass();
            }
        }
        return shown;
    }

    /** A fresh MainActivity started with the extra, as LoginActivity does once the old one is gone. */
    private static MainActivity reopen(MainActivity old, int openType) {
        // The old activity is finished before the new start, so the wait below accepts only a
        // different instance.
        old.finish();
        AppHost.pump(50);
        RuntimeEnvironment.getApplication().startActivity(new Intent(RuntimeEnvironment.getApplication(),
                MainActivity.class).putExtra("openType", openType).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        AppHost.until(() -> AppHost.top() instanceof MainActivity && AppHost.top() != old, 5000);
        AppHost.pump(300);
        return (MainActivity) AppHost.top();
    }

    private static void backKey(MainActivity main) {
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        AppHost.pump(50);
    }

    /** The home list's first row (本周辅导员); the list is built on the first scrolls. */
    private static View matinRow(MainActivity main) {
        ScrollView scroll = Ui.view(main, R.id.fragment_home_msv_layout);
        RecyclerView list = Ui.view(main, R.id.fragment_home_rv_list);
        AppHost.until(() -> {
            // The target alternates between offsets 1 and 2, so each poll is a real scroll change.
            scroll.scrollTo(0, scroll.getScrollY() == 1 ? 2 : 1);
            AppHost.pump(100);
            return list.getChildCount() > 0;
        }, 10000);
        return list.getChildAt(0);
    }
}
