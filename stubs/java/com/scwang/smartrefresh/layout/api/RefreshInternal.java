package com.scwang.smartrefresh.layout.api;

import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;

import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * Stand-in for SmartRefreshLayout 1.1.x {@code api.RefreshInternal}: what the layout tells a
 * header or footer view.
 */
public interface RefreshInternal {

    void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState);

    /** The layout starts refreshing or loading; {@code height} is the part's height in px. */
    void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight);

    /** Refreshing or loading ends; returns how long (ms) the part wants to show its finish state. */
    int onFinish(@NonNull RefreshLayout refreshLayout, boolean success);

    void setPrimaryColors(@ColorInt int... colors);
}
