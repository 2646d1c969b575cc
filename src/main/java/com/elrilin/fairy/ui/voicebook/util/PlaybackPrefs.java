/*
 * Stores the playback position and the current track id in the private "playback" preferences
 * file. Every call reaches the file through MyApp's context, so MyApp.onCreate must have run
 * first.
 */
package com.elrilin.fairy.ui.voicebook.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.elrilin.fairy.utils.MyApp;

/**
 * 保存播放位置和当前音频 id
 */
public class PlaybackPrefs {

    private static final String PREFS_NAME = "playback";
    private static final String KEY_POSITION = "position";
    private static final String KEY_MUSIC_ID = "music_id";

    private static SharedPreferences prefs() {
        return MyApp.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Returns 0 when no position has been saved yet.
     */
    public static long getPosition() {
        return prefs().getLong(KEY_POSITION, 0L);
    }

    public static void savePosition(long position) {
        // apply writes to disk asynchronously; the new value can be read back at once.
        prefs().edit().putLong(KEY_POSITION, position).apply();
    }

    public static void saveMusicId(String id) {
        prefs().edit().putString(KEY_MUSIC_ID, id).apply();
    }
}
