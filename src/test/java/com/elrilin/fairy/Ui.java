package com.elrilin.fairy;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.elrilin.fairy.ui.main.GuideActivity;
import com.elrilin.fairy.ui.main.MainActivity;
import com.elrilin.fairy.ui.mine.user.login.view.LoginActivity;
import com.elrilin.fairy.utils.UserStore;

import org.robolectric.shadows.ShadowToast;

import host.AppHost;

/** What the tests do as a user: start the app, tap, type, log in; on top of the host's AppHost. */
public final class Ui {

    public static final String PHONE = "13800000000";
    public static final String PASSWORD = "123456";

    private Ui() {
    }

    /** Starts the app from the launcher and goes through the first-run guide to MainActivity. */
    public static MainActivity launchMain() {
        AppHost.launch();
        AppHost.until(() -> AppHost.top() instanceof GuideActivity || AppHost.top() instanceof MainActivity, 20000);
        if (AppHost.top() instanceof GuideActivity) {
            ViewPager pager = view(AppHost.top(), R.id.viewPager);
            pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
            AppHost.pump(100);
            AppHost.click(shownView(pager, R.id.setUp));
        }
        MainActivity main = AppHost.await(MainActivity.class, 10000);
        AppHost.pump(500);
        return main;
    }

    /** Taps a tab of the main screen's bottom bar (0 home, 1 academy, 2 mine). */
    public static void tab(MainActivity main, int position) {
        BottomNavigationBar bar = view(main, R.id.home_bnv_bottom);
        bar.selectTab(position);
        AppHost.pump(300);
    }

    /** Logs the stand-in server's registered user in through the Mine tab and LoginActivity. */
    public static MainActivity login() {
        MainActivity main = launchMain();
        tab(main, 2);
        AppHost.click(view(main, R.id.fragment_mine_tv_login));
        LoginActivity login = AppHost.await(LoginActivity.class, 5000);
        type(view(login, R.id.activity_login_et_phone), PHONE);
        type(view(login, R.id.activity_login_et_pwd), PASSWORD);
        AppHost.click(view(login, R.id.activity_login_tv_login));
        AppHost.until(() -> UserStore.getInstance().getUser().getSessionid() != 0, 10000);
        main = AppHost.await(MainActivity.class, 10000);
        AppHost.pump(500);
        return main;
    }

    @SuppressWarnings("unchecked")
    public static <V extends View> V view(Activity activity, int id) {
        V v = (V) activity.findViewById(id);
        if (v == null) {
            throw new AssertionError("no view " + activity.getResources().getResourceEntryName(id)
                    + " in " + activity.getClass().getSimpleName());
        }
        return v;
    }

    /** The view with this id that is on screen (pages and list rows repeat ids). */
    @SuppressWarnings("unchecked")
    public static <V extends View> V shownView(View root, int id) {
        return (V) find(root, id);
    }

    private static View find(View root, int id) {
        if (root.getId() == id && root.isShown()) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View v = find(group.getChildAt(i), id);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    public static void type(EditText edit, String text) {
        edit.requestFocus();
        edit.setText(text);
        AppHost.pump(50);
    }

    public static String text(Activity activity, int id) {
        return ((TextView) view(activity, id)).getText().toString();
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
