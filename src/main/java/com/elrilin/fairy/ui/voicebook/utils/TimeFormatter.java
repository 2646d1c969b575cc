/*
 * Formats durations as mm:ss and second-based timestamps as yyyy-MM-dd dates.
 */
package com.elrilin.fairy.ui.voicebook.utils;

import com.elrilin.fairy.utils.DateUtils;

import java.util.Date;
import java.util.Locale;

/**
 * 播放时长和发布日期的显示格式
 */
public class TimeFormatter {

    /**
     * 秒 -> mm:ss，例如 125 -> 02:05
     */
    public static String formatSeconds(int seconds) {
        // Minutes are not capped at 59: 3725 seconds gives "62:05".
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * 秒级时间戳 -> yyyy-MM-dd
     */
    public static String formatDate(String epochSeconds) {
        // The string is in seconds and Date takes milliseconds, hence * 1000. A non-numeric string
        // throws NumberFormatException.
        return DateUtils.formatDate(new Date(Long.parseLong(epochSeconds) * 1000), "yyyy-MM-dd");
    }
}
