/*
 * Style switches for the playback notification; both return true with no condition.
 */
package com.elrilin.fairy.ui.voicebook.util;

/**
 * 播放通知的样式开关
 */
public class AppConfig {

    /**
     * 通知栏不显示时间
     */
    public static boolean isCompactNotification() {
        return true;
    }

    /**
     * 通知栏使用 MediaStyle（带媒体会话）
     */
    public static boolean isMediaStyleEnabled() {
        return true;
    }
}
