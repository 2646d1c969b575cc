/*
 * A ScrollView that reports its vertical scroll offset to a listener and decides for itself when
 * to take a touch gesture. It records the raw down point, then on each move claims the gesture
 * only when the move is at least as vertical as horizontal and longer than the touch slop. When it
 * claims the gesture, it also asks its parents not to intercept.
 */
package com.elrilin.fairy.diyview;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView {

    private OnScrollListener onScrollListener;


    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    public MyScrollView(Context context) {
        super(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollListener != null) {
            // Only the new vertical offset t is passed on; the horizontal and previous offsets are
            // dropped.
            onScrollListener.onScrollChanged(t);
        }
    }

    public interface OnScrollListener {
        void onScrollChanged(int scrollY);
    }

    private int downRawX;
    private int downRawY;
    private int mTouchSlop;

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public MyScrollView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercept = true;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are truncated to ints and stay fixed for the rest of the
                // gesture.
                downRawX = (int) ev.getRawX();
                downRawY = (int) ev.getRawY();
                intercept = super.onInterceptTouchEvent(ev);
                break;
            // Moves never reach the base intercept. Example with a slop of 16: dx 10, dy 30 is
            // vertical and past the slop, so it is intercepted; dx 40, dy 30 is left to the
            // children, and so is dx 0, dy 10.
            case MotionEvent.ACTION_MOVE:
                int moveY = (int) ev.getRawY();
                float xDistance = Math.abs(ev.getRawX() - downRawX);
                float yDistance = Math.abs(ev.getRawY() - downRawY);

                boolean isOut = xDistance > 0 || yDistance > 0;
                boolean isAdjusting = xDistance <= yDistance;
                boolean isRefresh = Math.abs(moveY - downRawY) > mTouchSlop;
                if (isOut && isAdjusting && isRefresh) {
                    intercept = true;
                    // Disallowing parent interception stops enclosing views from taking the
                    // gesture away partway through the scroll.
                    requestDisallowInterceptTouchEvent(true);
                } else {
                    intercept = false;
                }
                break;
            default:
                intercept = super.onInterceptTouchEvent(ev);
                break;
        }
        return intercept;
    }
}
