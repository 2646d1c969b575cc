package com.sina.weibo.sdk.auth;

import android.content.Context;

/**
 * Stand-in for the Sina Weibo SDK 4.x {@code auth.AuthInfo}: the app's key, redirect URL and scope.
 */
public class AuthInfo {

    private final String appKey;

    public AuthInfo(Context context, String appKey, String redirectUrl, String scope) {
        // This stub drops redirectUrl and scope, which the real AuthInfo keeps.
        this.appKey = appKey;
    }

    public String getAppKey() {
        return appKey;
    }
}
