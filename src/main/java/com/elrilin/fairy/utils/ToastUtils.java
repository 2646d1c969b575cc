/*
 * Shows short toasts with the application context, so MyApp must be initialized; showToast is an
 * alias of show.
 */
package com.elrilin.fairy.utils;

import android.widget.Toast;

/**
 * 短提示
 */
public class ToastUtils {

    public static void show(String msg) {
        Toast.makeText(MyApp.getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(String msg) {
        show(msg);
    }
}
