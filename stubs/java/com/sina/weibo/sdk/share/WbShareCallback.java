package com.sina.weibo.sdk.share;

/**
 * Stand-in for the Sina Weibo SDK 4.x {@code share.WbShareCallback}.
 */
public interface WbShareCallback {
    void onWbShareSuccess();

    void onWbShareCancel();

    void onWbShareFail();
}
