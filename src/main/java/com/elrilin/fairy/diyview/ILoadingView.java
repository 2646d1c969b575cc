/*
 * Frame holding one centred spinner added in code; show and hide only switch between VISIBLE and
 * GONE, so the hidden view takes no layout space.
 */
package com.elrilin.fairy.diyview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * 加载中视图
 */
public class ILoadingView extends FrameLayout {

    public ILoadingView(Context context) {
        this(context, null);
    }

    public ILoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addView(new ProgressBar(context), new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
