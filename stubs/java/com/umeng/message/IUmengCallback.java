package com.umeng.message;

/**
 * Stand-in for the UMeng push SDK {@code com.umeng.message.IUmengCallback}.
 */
public interface IUmengCallback {
    void onSuccess();

    void onFailure(String s, String s1);
}
