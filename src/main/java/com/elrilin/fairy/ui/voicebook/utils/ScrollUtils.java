/*
 * Converts between pixels and dip using the display density, rounding to the nearest integer.
 */
package com.elrilin.fairy.ui.voicebook.utils;

import android.content.Context;

/**
 * px 与 dip 换算
 */
public class ScrollUtils {

    public static int px2dip(Context context, int px) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds: px 25 at density 2 gives 12.5 + 0.5 = 13.
        return (int) (px / scale + 0.5f);
    }

    public static int dip2px(Context context, int dip) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dip * scale + 0.5f);
    }
}
