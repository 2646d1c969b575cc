/*
 * Checks runtime permissions against the given activity.
 */
package com.elrilin.fairy.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

/**
 * 运行时权限检查
 */
public class PermissionChecker {

    private final Activity activity;

    public PermissionChecker(Activity activity) {
        this.activity = activity;
    }

    /**
     * 只要有一个权限未授予就返回 true
     */
    public boolean hasDeniedPermission(String... permissions) {
        // Stops at the first permission not granted. With no permissions passed, the loop is
        // skipped and the result is false.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        return false;
    }
}
