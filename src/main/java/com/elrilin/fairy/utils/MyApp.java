/*
 * Application subclass that keeps the application context in a static field and starts Fresco and
 * the share helper at launch.
 */
package com.elrilin.fairy.utils;

import android.app.Application;
import android.content.Context;

import com.elrilin.fairy.ui.share.ShareHelper;
import com.facebook.drawee.backends.pipeline.Fresco;

/**
 * Application：全局 Context，图片库和分享 SDK 初始化
 */
public class MyApp extends Application {

    private static Context context;

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // getContext returns null until this runs, so static helpers that use MyApp.getContext
        // fail if called earlier.
        context = getApplicationContext();
        Fresco.initialize(this);
        ShareHelper.getInstance().init(this);
    }
}
