/*
 * Measures and clears the app's cache directories: the internal one always, and the external one
 * only when external storage is mounted. getCacheSize sums both trees with the recursive
 * getDirSize and turns the byte count into a short label with formatSize. clearCache removes both
 * trees through deleteDir.
 */
package com.elrilin.fairy.utils;

import android.content.Context;
import android.os.Environment;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.io.File;
import java.math.BigDecimal;

public class CacheUtils {

    // 计算缓存的大小
    public static String getCacheSize(Context context) throws Exception {
        long fileSize = 0;
        String cacheSize;

        File cacheDir = context.getCacheDir();

        fileSize += getDirSize(cacheDir);

        if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
            fileSize += getDirSize(context.getExternalCacheDir());

        cacheSize = formatSize(fileSize);

        return cacheSize;
    }

    // 清除缓存的文件
    public static void clearCache(Context context){
        deleteDir(context.getCacheDir());
        if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
            deleteDir(context.getExternalCacheDir());
    }

    // 删除文件夹中的所有文件
    private static boolean deleteDir(File dir) {
        // Deletes children depth first and stops at the first failure, returning false. On success
        // the directory itself is removed too, so the cache directory is deleted, not just
        // emptied.
        if(dir != null && dir.isDirectory()){
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++)
            {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success)
                    return false;
            }
        }
        return dir.delete();
    }

    // 计算文件夹的大小
    public static long getDirSize(File dir) throws Exception {
        long size = 0;
        try {
            // Any exception while listing, such as a null result for an unreadable folder, is
            // caught below, and the size counted up to that point is returned.
            File[] files = dir.listFiles();
            for (int i = 0; i < files.length; i++) {
                if(files[i].isDirectory())
                    size += getDirSize(files[i]);
                else
                    size += files[i].length();
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        return size;
    }

    // 格式化单位
    public static String formatSize(double size) {
        double kiloByte = size/1024;
        // Below 1024 bytes the label is 0K. For example, 1536 bytes gives 1.5 KB, shown as 1.50K
        // after rounding half up to two places.
        if (kiloByte < 1) {
            return "0K";
        }

        double megaByte = kiloByte/1024;
        if (megaByte < 1) {
            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
            return result1.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "K";
        }

        double gigaByte = megaByte/1024;
        if (gigaByte < 1) {
            BigDecimal result2  = new BigDecimal(Double.toString(megaByte));
            return result2.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "M";
        }

        double teraBytes = gigaByte/1024;
        // Each step divides by 1024, and the first unit whose value stays under 1024 is used,
        // ending at TB.
        if (teraBytes < 1) {
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
            return result3.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
        }
        BigDecimal result4 = new BigDecimal(teraBytes);
        return result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
    }

}
