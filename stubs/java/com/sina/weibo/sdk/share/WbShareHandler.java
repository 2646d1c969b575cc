package com.sina.weibo.sdk.share;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.api.WeiboMultiMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the Sina Weibo SDK 4.x {@code share.WbShareHandler} (the Weibo client is not here).
 * {@link #shareMessage} records the message in place of handing it to the client, and answers
 * through the callback that {@link #doResultIntent} registered, as the client's return would. A
 * result intent carrying {@link #EXTRA_ERRCODE} (as the client sends back) is answered by its code.
 */
public class WbShareHandler {

    private static final String TAG = "WbShareHandler";
    /** Extra of the client's result intent: 0 success, 1 cancel, 2 fail. */
    public static final String EXTRA_ERRCODE = "_weibo_resp_errcode";

    private static final List<WeiboMultiMessage> shared = new ArrayList<>();

    private final Activity activity;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private WbShareCallback callback;

    public WbShareHandler(Activity activity) {
        this.activity = activity;
    }

    public boolean registerApp() {
        WbSdk.checkInit();
        return true;
    }

    public void doResultIntent(Intent intent, WbShareCallback callback) {
        this.callback = callback;
        if (intent == null || callback == null || !intent.hasExtra(EXTRA_ERRCODE)) {
            return;
        }
        switch (intent.getIntExtra(EXTRA_ERRCODE, -1)) {
            case 0:
                callback.onWbShareSuccess();
                break;
            case 1:
                callback.onWbShareCancel();
                break;
            default:
                callback.onWbShareFail();
                break;
        }
    }

    public void shareMessage(WeiboMultiMessage message, boolean onlyClientShare) {
        WbSdk.checkInit();
        final boolean ok = message != null
                && (message.textObject != null || message.imageObject != null || message.mediaObject != null);
        if (ok) {
            synchronized (shared) {
                shared.add(message);
            }
            Log.i(TAG, "shared to Weibo as app " + WbSdk.getAuthInfo().getAppKey() + " from " + activity.getClass().getSimpleName()
                    + ": " + (message.textObject != null ? message.textObject.text : "(image)"));
        }
        final WbShareCallback answerTo = callback;
        if (answerTo == null) {
            return;
        }
        // This stub starts no Weibo client. A message with a text, image or media part is always
        // answered as a success, so cancel never comes from this path.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (ok) {
                    answerTo.onWbShareSuccess();
                } else {
                    answerTo.onWbShareFail();
                }
            }
        });
    }

    /** For tests: every message shared so far, oldest first. */
    public static List<WeiboMultiMessage> getSharedMessagesForTest() {
        synchronized (shared) {
            return Collections.unmodifiableList(new ArrayList<>(shared));
        }
    }
}
