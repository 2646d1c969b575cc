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

    /**
     * login() waits for a nonzero session id, so this phone must already be registered with
     * PASSWORD.
     */
    public static final String PHONE = "13800000000";
    public static final String PASSWORD = "123456";

    private Ui() {
    }

    /** Starts the app from the launcher and goes through the first-run guide to MainActivity. */
    public static MainActivity launchMain() {
        AppHost.launch();
        // Waits up to 20 s for either screen. The guide branch is skipped when MainActivity comes
        // up directly.
        AppHost.until(() -> AppHost.top() instanceof GuideActivity || AppHost.top() instanceof MainActivity, 20000);
        if (AppHost.top() instanceof GuideActivity) {
            ViewPager pager = view(AppHost.top(), R.id.viewPager);
            // Jumps to the last page without animation, so its setUp button is the one on screen.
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
        return login(PHONE);
    }

    @SuppressWarnings("unchecked")
    public static <V extends View> V view(Activity activity, int id) {
        // Unchecked cast: a wrong view type fails with ClassCastException where the caller assigns
        // it.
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
        // Depth-first, and the first shown match in child order wins. isShown is false if any
        // ancestor is hidden.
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

    /** The content of the popup window the app shows now (its dialogs and pickers), or null. */
    public static View popup() {
        android.widget.PopupWindow p = org.robolectric.Shadows.shadowOf(
                org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // A popup that was dismissed but is still the latest one counts as none.
        return p != null && p.isShowing() ? p.getContentView() : null;
    }

    /** A finger pulls the view (e.g. a SmartRefreshLayout) down 300 dp: refresh when its content is at the top. */
    public static void pullDown(View view) {
        drag(view, 300);
    }

    /** A finger pulls the view up 300 dp: load more when its content is at the end. */
    public static void pullUp(View view) {
        drag(view, -300);
    }

    /** A finger drags over the view by dyDp (down if positive) in ten moves, holds still, then lifts. */
    public static void drag(View view, int dyDp) {
        // dp to pixels: 300 dp at density 3 is 900 px.
        float dy = dyDp * view.getResources().getDisplayMetrics().density;
        float x = view.getWidth() / 2f;
        // Starts a quarter from the top when dragging down and three quarters down when dragging
        // up, leaving room inside the view.
        float y = dy > 0 ? view.getHeight() / 4f : view.getHeight() * 3 / 4f;
        long t = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            // Ten moves 16 ms apart, each adding a tenth of dy. For 900 px that is 90 px per move.
            view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 16 * i, android.view.MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
        }
        // The last move is at 160 ms, and the lift comes 1000 ms later at the same point.
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 1160, android.view.MotionEvent.ACTION_UP, x, y + dy, 0));
        AppHost.pump(300);
    }

    /** Taps the view, waits for the activity of that class, presses back and returns that activity (to check its intent). */
    public static <T extends Activity> T openAndBack(View view, Class<T> cls) {
        AppHost.click(view);
        T opened = AppHost.await(cls, 10000);
        AppHost.back();
        // Waits until the opened activity is no longer on top, so the caller sees the previous
        // screen.
        AppHost.until(() -> AppHost.top() != opened, 5000);
        return opened;
    }

    /** Registers a new user on the stand-in server over HTTP (login/registnext) and returns its phone; password PASSWORD. */
    public static String newUser() {
        // 171 plus 8 digits makes 11 digits starting with 1, which passes
        // PhoneUtils.isPhoneNumber.
        String phone = String.format("171%08d", new java.util.Random().nextInt(100000000));
        // Nothing is URL-encoded, which is fine only because these values are digits and letters.
        // 17112345678 gets nickname u5678.
        server("login/registnext?phone=" + phone + "&nickname=u" + phone.substring(7) + "&password=" + PASSWORD);
        return phone;
    }

    /** Logs the user with this phone and PASSWORD in through the Mine tab and LoginActivity. */
    public static MainActivity login(String phone) {
        MainActivity main = launchMain();
        tab(main, 2);
        AppHost.click(view(main, R.id.fragment_mine_tv_login));
        LoginActivity login = AppHost.await(LoginActivity.class, 5000);
        type(view(login, R.id.activity_login_et_phone), phone);
        type(view(login, R.id.activity_login_et_pwd), PASSWORD);
        AppHost.click(view(login, R.id.activity_login_tv_login));
        // Waits for saveUser to store a session id before looking for MainActivity again.
        AppHost.until(() -> UserStore.getInstance().getUser().getSessionid() != 0, 10000);
        main = AppHost.await(MainActivity.class, 10000);
        AppHost.pump(500);
        return main;
    }

    /** GETs a path of the stand-in server with the logged-in user's session id, as the app does; returns the body. */
    public static String server(String pathAndQuery) {
        try {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(AppHost.BASE_URL + pathAndQuery).openConnection();
            // With nobody logged in, getUser's default sends "0".
            c.setRequestProperty("sessionid", String.valueOf(UserStore.getInstance().getUser().getSessionid()));
            try (java.io.InputStream in = c.getInputStream()) {
                return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
            }
        } catch (java.io.IOException e) {
            // getInputStream throws for HTTP error statuses, so those also surface here as
            // IllegalStateException.
            throw new IllegalStateException(e);
        }
    }

    /** The view of the ViewPager's current page, for fragment adapters whose getItem hands back the page's fragment. */
    public static View page(ViewPager pager) {
        return ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
    }

    /** The row at this adapter position of the list, scrolled into view and laid out. */
    public static View row(android.support.v7.widget.RecyclerView list, int position) {
        list.scrollToPosition(position);
        AppHost.pump(100);
        android.support.v7.widget.RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // Null when the row was still not laid out after scrolling.
        if (holder == null) {
            throw new AssertionError("no row " + position + " of " + list.getAdapter().getItemCount());
        }
        return holder.itemView;
    }

    /** The text of the TextView with this id under root (e.g. a list row). */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** A finger drags over the view by dyDp, again and again, until the condition holds (e.g. more rows came). */
    public static void dragUntil(View view, int dyDp, java.util.function.BooleanSupplier condition) {
        // At most 20 drags, each followed by up to 1.5 s of polling, then a final wait of up to 10
        // s.
        for (int i = 0; i < 20 && !condition.getAsBoolean(); i++) {
            drag(view, dyDp);
            long end = System.currentTimeMillis() + 1500;
            while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
                AppHost.pump(50);
            }
        }
        AppHost.until(condition, 10000);
    }

    /** The home tab's section at this position (0 lessons, 1 angels, 2 radio, 3 stars, 4 book lists, 5 salon), once laid out. */
    public static View homeSection(MainActivity main, int position) {
        View scroll = view(main, R.id.fragment_home_msv_layout);
        android.support.v7.widget.RecyclerView list = view(main, R.id.fragment_home_rv_list);
        AppHost.until(() -> {
            // Each poll alternates the scroll offset between 0 and 1. It is set back to 0 once all
            // six sections are present.
            scroll.scrollTo(0, 1 - scroll.getScrollY());
            return list.getChildCount() == 6;
        }, 10000);
        scroll.scrollTo(0, 0);
        // A position outside 0..5 gives a null holder, and this line throws NullPointerException.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
