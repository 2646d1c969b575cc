/*
 * A SwipeRefreshLayout that stops claiming a touch gesture for pull-to-refresh once the finger has
 * moved far enough sideways, so horizontally scrolling children keep the gesture.
 */
package com.elrilin.fairy.diyview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * 描述：可以下拉刷新的Layout，继承自SwipeRefreshLayout,
 *       在原有基础之上进行了更改
 */
public class ISwipeRefreshLayout extends SwipeRefreshLayout {
    /**
     * Set only by the two-argument constructor; with the one-argument constructor it stays 0, and
     * the sideways threshold is just 80 pixels.
     */
    private int touchSlop;
    private float downX;//当用户按下是记录得坐标

    public ISwipeRefreshLayout(@NonNull Context context) {
        super(context);
    }

    public ISwipeRefreshLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();//获取系统认为的最小滑动距离
    }

    /***
     * @return Return true to steal motion events from the children and have
     * them dispatched to this ViewGroup through onTouchEvent().
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {


        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                break;

            case MotionEvent.ACTION_MOVE:
                //X轴方向的位移大于 touchSlop+80 时不拦截，此事件交给子控件处理
                float currentX = event.getX();
                // Example: with a touch slop of 16 px, a move more than 96 px from downX returns
                // false here, and shorter moves go to the base intercept logic.
                if (Math.abs(currentX - downX) > touchSlop+80) {
                    return false;
                }
        }

        //调用父类相应的事件处理方法
        return super.onInterceptTouchEvent(event);
    }
}
