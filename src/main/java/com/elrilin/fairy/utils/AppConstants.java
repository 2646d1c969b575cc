/*
 * Groups fixed preference keys, stored string values and integer codes as constants in nested
 * interfaces. Their fields are implicitly public static final, so callers share one definition of
 * each value.
 */
package com.elrilin.fairy.utils;

public class AppConstants {

    public interface ToggleFlags {
        int flagOff = 0;
        int flagOn = 1;
    }

    public interface ImageSettings {
        String noImage = "no_image";
        String autoCache = "auto_cache";
    }

    public interface PageKeys {
        String themeKey = "theme";
        String homeKey = "home";
    }

    public interface ThemeKeys {
        String themeMode = "theme_mode";
    }

    public interface ThemeNames {
        String dayTheme = "day_theme";
        String nightTheme = "night_theme";
    }

    public interface ModeCodes {
        int modeDefault = 0;
        int modeSecond = 1;
        int modeThird = 2;
    }

}
