/*
 * Reads and writes settings in the private "settings" preferences file. Only Boolean and String
 * values are supported, and the runtime type of the value or default decides which one is used.
 */
package com.elrilin.fairy.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 应用设置（引导页、推送开关等），与用户信息分开保存
 */
public class SharePreferenceUtils {

    private static final String PREFS_NAME = "settings";

    private static SharedPreferences prefs() {
        return MyApp.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 按默认值的类型读取
     */
    public static Object getValue(String key, Object defValue) {
        SharedPreferences sp = prefs();
        if (defValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defValue);
        }
        // Any default that is not Boolean is cast to String, so an Integer default throws
        // ClassCastException, and a null default reads as a String.
        return sp.getString(key, (String) defValue);
    }

    public static void putValue(String key, Object value) {
        SharedPreferences.Editor editor = prefs().edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            // A value that is not Boolean is cast to String; putString with null removes the key.
            editor.putString(key, (String) value);
        }
        editor.apply();
    }
}
