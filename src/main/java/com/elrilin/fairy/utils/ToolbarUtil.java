/*
 * Sets up a toolbar found in the activity's layout: a back arrow, the title text and, if given, a
 * right-hand text button. Clicks go through listeners that can be set after construction. The back
 * arrow finishes the activity unless a back listener is set.
 */
package com.elrilin.fairy.utils;

import android.app.Activity;
import android.support.annotation.IdRes;
import android.support.annotation.StringRes;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

/**
 * 标题栏：标题、返回键（默认关闭页面）、右侧文字按钮
 */
public class ToolbarUtil {

    private Activity activity;
    private ToolbarBackListener backListener;
    private ToolbarClickListener clickListener;

    /**
     * All ids must exist in the activity's current layout, so construct this after setContentView;
     * a missing toolbar or title view throws NullPointerException.
     */
    public ToolbarUtil(Activity activity, @IdRes int toolbarId, @IdRes int titleId, @StringRes int titleText, @IdRes int rightTextId) {
        this.activity = activity;
        Toolbar toolbar = activity.findViewById(toolbarId);
        toolbar.setNavigationIcon(android.support.v7.appcompat.R.drawable.abc_ic_ab_back_material);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so it can be set or replaced at any point;
                // setting it to null brings back finish().
                if (backListener != null) {
                    backListener.onBack();
                } else {
                    ToolbarUtil.this.activity.finish();
                }
            }
        });
        ((TextView) activity.findViewById(titleId)).setText(titleText);
        // 0 means there is no right-hand button; any other id must exist in the layout.
        if (rightTextId != 0) {
            activity.findViewById(rightTextId).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks on the right-hand text do nothing until a listener is set.
                    if (clickListener != null) {
                        clickListener.onTextViewClick();
                    }
                }
            });
        }
    }

    public void setBtnBackOnclickListener(ToolbarBackListener listener) {
        this.backListener = listener;
    }

    public void setTextViewOnclick(ToolbarClickListener listener) {
        this.clickListener = listener;
    }

    public interface ToolbarBackListener {
        void onBack();
    }

    /**
     * 右侧文字点击
     */
    public interface ToolbarClickListener {
        void onTextViewClick();
    }
}
