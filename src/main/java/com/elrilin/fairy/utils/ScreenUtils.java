/*
 * Screen width and aspect-preserving heights, in pixels.
 */
package com.elrilin.fairy.utils;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * 屏幕尺寸
 */
public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 按图片宽高比算出给定宽度下的高度
     */
    public static int getScaledHeight(int width, Bitmap bitmap) {
        // Multiplying before dividing keeps precision: width 300 for a 400x200 bitmap gives
        // 300*200/400 = 150. A zero-width bitmap throws ArithmeticException.
        return width * bitmap.getHeight() / bitmap.getWidth();
    }
}
