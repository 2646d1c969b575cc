/*
 * Provides the folder under the public DCIM directory where images are saved, creating it if
 * needed. Also builds a timestamp string for naming files.
 */
package com.elrilin.fairy.utils;

import android.os.Environment;

import java.io.File;
import java.util.Calendar;

public class StorageUtils {

    // 获得图片保存的位置
    public static File getSaveDirectory() {
        File DCIMFilePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        File savePath = new File(DCIMFilePath.getAbsolutePath() +"/仙女集媒体库");
        if(!savePath.exists())
            savePath.mkdir();
        return savePath;
    }

    // 获得当前时间的标识
    public static String getTimestamp(){
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int minute = calendar.get(Calendar.MINUTE);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int second = calendar.get(Calendar.SECOND);

        // Builds yyyyMMdd_HHmmss, zero-padding each part below 10. MONTH is zero-based, so a month
        // value of 0 becomes 01.
        String time = (year < 10 ? "0" + year : year) + "" + (month + 1 < 10 ? "0" + (month + 1) : (month + 1)) + "" + (day < 10 ? "0" + day : day) + "_" + (hour < 10 ? "0" + hour : hour) + "" + (minute < 10 ? "0" + minute : minute) + "" + (second < 10 ? "0" + second : second);

        return time;
    }

}
