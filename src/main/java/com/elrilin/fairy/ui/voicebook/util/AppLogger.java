/*
 * Debug-level logging through android.util.Log; the one-argument form uses the fixed FairyPlayer
 * tag.
 */
package com.elrilin.fairy.ui.voicebook.util;

import android.util.Log;

/**
 * 播放器日志
 */
public class AppLogger {

    private static final String TAG = "FairyPlayer";

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void log(String msg) {
        Log.d(TAG, msg);
    }
}
