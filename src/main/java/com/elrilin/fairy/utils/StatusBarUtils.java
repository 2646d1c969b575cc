/*
 * Sets the status bar in one of two modes. init, its aliases and the alpha-based setColor give an
 * opaque bar with content kept below it, darkening the color by blending it with black. The
 * View-based setColor and every transparent or translucent alias let content draw under the bar.
 * They set an ARGB bar color and push an optional offset view down by the bar height. Below API 21
 * all of these do nothing. setLightMode and setDarkMode only switch icon color, and only on API 23
 * and up.
 */
package com.elrilin.fairy.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏：纯色 / 透明（内容延伸到状态栏下）/ 图标深浅
 */
public class StatusBarUtils {

    /**
     * 112 of 255 is about 44% black.
     */
    private static final int DEFAULT_ALPHA = 112;

    /**
     * 普通状态栏：内容不延伸到状态栏下
     */
    public static void init(Activity activity) {
        // setStatusBarColor and these flags need API 21.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        // Clearing the translucent flag and adding system-bar backgrounds is needed for
        // setStatusBarColor to take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = window.getDecorView();
        // Clears the layout flags set by the View-based setColor, so content moves back below the
        // bar; other visibility flags are kept.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                & ~(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE));
    }

    /**
     * initStatusBar and prepare are plain aliases of init.
     */
    public static void initStatusBar(Activity activity) {
        init(activity);
    }

    public static void prepare(Activity activity) {
        init(activity);
    }

    /**
     * 纯色状态栏，alpha 为叠加的黑色透明度 (0 - 255)
     */
    public static void setColor(Activity activity, int color, int alpha) {
        init(activity);
        // Still needed: init returns early below API 21, but this method goes on after it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().setStatusBarColor(calculateColor(color, alpha));
        }
    }

    /**
     * Alias of the alpha-based setColor.
     */
    public static void setStatusBarColor(Activity activity, int color, int alpha) {
        setColor(activity, color, alpha);
    }

    /**
     * 内容延伸到状态栏下，状态栏为 color，offsetView 下移一个状态栏高度
     */
    public static void setColor(Activity activity, int color, View offsetView) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(color);
        // The bar height is added to the existing top padding, so calling this twice on the same
        // view adds it twice.
        if (offsetView != null) {
            offsetView.setPadding(offsetView.getPaddingLeft(),
                    offsetView.getPaddingTop() + getStatusBarHeight(activity),
                    offsetView.getPaddingRight(), offsetView.getPaddingBottom());
        }
    }

    /**
     * 透明状态栏，alpha 为黑色透明度 (0 - 255)
     */
    public static void setTransparent(Activity activity, int alpha, View offsetView) {
        // Black with the given alpha: 0 is fully clear, 255 fully black.
        setColor(activity, Color.argb(alpha, 0, 0, 0), offsetView);
    }

    /**
     * Fully clear bar, with no view offset.
     */
    public static void setTransparent(Activity activity) {
        setTransparent(activity, 0, null);
    }

    /**
     * Semi-dark bar from DEFAULT_ALPHA, with no view offset.
     */
    public static void setTranslucent(Activity activity) {
        setTransparent(activity, DEFAULT_ALPHA, null);
    }

    /**
     * This and the three aliases below all go to setTransparent unchanged.
     */
    public static void setTranslucentForView(Activity activity, int alpha, View offsetView) {
        setTransparent(activity, alpha, offsetView);
    }

    public static void setTranslucentForFragment(Activity activity, int alpha, View offsetView) {
        setTransparent(activity, alpha, offsetView);
    }

    public static void setTranslucentForImageView(Activity activity, int alpha, View offsetView) {
        setTransparent(activity, alpha, offsetView);
    }

    public static void setStatusBar(Activity activity, int alpha, View offsetView) {
        setTransparent(activity, alpha, offsetView);
    }

    public static void setStatusBarStyle(Activity activity, int alpha, View offsetView) {
        setTransparent(activity, alpha, offsetView);
    }

    /**
     * 深色状态栏图标（浅色背景）
     */
    public static void setLightMode(Activity activity) {
        // The light-status-bar flag switches the icons to dark.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * 浅色状态栏图标（深色背景）
     */
    public static void setDarkMode(Activity activity) {
        // Removing the flag restores light icons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * adjustStatusBar means light mode (dark icons); applyStatusBarStyle below means dark mode.
     */
    public static void adjustStatusBar(Activity activity) {
        setLightMode(activity);
    }

    public static void applyStatusBarStyle(Activity activity) {
        setDarkMode(activity);
    }

    private static int getStatusBarHeight(Activity activity) {
        // Looks up the platform dimension by name. If it is not found, 0 is returned and no
        // padding is added.
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? activity.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    private static int calculateColor(int color, int alpha) {
        // With alpha 0 the color is returned as is, including its own alpha byte; otherwise the
        // result is always opaque.
        if (alpha == 0) {
            return color;
        }
        // Each channel is scaled by 1 - alpha/255 and rounded. For 0xFF3366CC at alpha 112, a =
        // 0.5608: red 51 becomes 29, green 102 becomes 57, blue 204 becomes 114, giving
        // 0xFF1D3972.
        float a = 1 - alpha / 255f;
        int red = (int) (((color >> 16) & 0xff) * a + 0.5);
        int green = (int) (((color >> 8) & 0xff) * a + 0.5);
        int blue = (int) ((color & 0xff) * a + 0.5);
        return 0xff << 24 | red << 16 | green << 8 | blue;
    }
}
