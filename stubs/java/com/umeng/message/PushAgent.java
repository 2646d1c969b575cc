package com.umeng.message;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the UMeng push SDK {@code com.umeng.message.PushAgent}. The served SDK cannot run
 * here: its constructor needs an attached Context (the app calls getInstance from field
 * initialisers) and enable/disable answer only after its push channel reaches UMeng's servers.
 * This one keeps whether push is on and answers on the main thread.
 */
public class PushAgent {

    private static PushAgent instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile boolean enabled = true;
    private boolean pushCheck;

    private PushAgent() {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    /** Whether the SDK checks the app's push configuration when it starts. */
    public void setPushCheck(boolean pushCheck) {
        this.pushCheck = pushCheck;
    }

    public void enable(IUmengCallback callback) {
        setEnabled(true, callback);
    }

    public void disable(IUmengCallback callback) {
        setEnabled(false, callback);
    }

    private void setEnabled(boolean on, final IUmengCallback callback) {
        enabled = on;
        if (callback != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess();
                }
            });
        }
    }

    /** For tests: whether push is on (it starts on). */
    public static boolean isEnabledForTest() {
        return instance == null || instance.enabled;
    }
}
