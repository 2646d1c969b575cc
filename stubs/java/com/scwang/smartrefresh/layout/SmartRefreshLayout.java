/*
 * A layout that moves one content view, and an optional footer, by touch drags and 250 ms
 * animations, and calls the refresh or load-more listener on release. This stub shows no header: a
 * pulled-down content uncovers empty space, unlike the library's layout, which shows a
 * RefreshHeader above the content.
 */
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;

/**
 * Stand-in for SmartRefreshLayout 1.1.x ({@code com.scwang.smartrefresh.layout.SmartRefreshLayout}),
 * which no registry serves here. It holds one content view (and, if given, a {@link RefreshFooter}
 * child). A downward drag while the content is at its top, released past the header height, calls
 * the refresh listener; an upward drag at the content's end, released past the footer height, or a
 * RecyclerView scrolled to its end, calls the load-more listener. Only the members the app calls.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static final float DRAG_RATE = 0.5f;
    private static final float MAX_DRAG_RATE = 2f;

    private final int mHeaderHeight = DensityUtil.dp2px(100);
    private final int mFooterHeight = DensityUtil.dp2px(60);
    private final int mTouchSlop;

    private View mContent;
    private RefreshFooter mFooter;

    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = false;
    private boolean mManualLoadMore = false;
    private boolean mEnableAutoLoadMore = true;
    private boolean mEnableFooterTranslationContent = true;
    private boolean mEnableLoadMoreWhenContentNotFull = true;
    private boolean mEnableFooterFollowWhenLoadFinished = false;
    private boolean mNoMoreData = false;

    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;

    private RefreshState mState = RefreshState.None;
    /** Offset of the content: above 0 pulled down (header shown), below 0 pulled up (footer shown). */
    private int mSpinner;
    private ValueAnimator mSpinnerAnimator;

    private float mTouchY;
    /** 1 while dragging down, -1 while dragging up, 0 otherwise. */
    private int mDragDirection;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    //<editor-fold desc="children and layout">
    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // Only the first RefreshFooter child and the first other child are kept. A RefreshHeader
        // child becomes the content if it comes first, unlike the library, which takes it as the
        // header. Later children are neither measured nor laid out here.
        if (child instanceof RefreshFooter) {
            if (mFooter == null) {
                mFooter = (RefreshFooter) child;
                mFooter.setNoMoreData(mNoMoreData);
            }
        } else if (mContent == null) {
            mContent = child;
            if (child instanceof RecyclerView) {
                ((RecyclerView) child).addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                        if (dy > 0 && mEnableAutoLoadMore && mState == RefreshState.None && canLoadMore()
                                && !recyclerView.canScrollVertically(1)) {
                            startLoadMore();
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        if (child == mContent) {
            mContent = null;
        } else if (child == mFooter) {
            mFooter = null;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0, height = 0;
        if (mContent != null && mContent.getVisibility() != GONE) {
            measureChild(mContent, widthMeasureSpec, heightMeasureSpec);
            width = mContent.getMeasuredWidth();
            height = mContent.getMeasuredHeight();
        }
        if (mFooter != null) {
            View footer = (View) mFooter;
            measureChild(footer, widthMeasureSpec, MeasureSpec.makeMeasureSpec(mFooterHeight, MeasureSpec.EXACTLY));
        }
        width += getPaddingLeft() + getPaddingRight();
        height += getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        if (mContent != null) {
            mContent.layout(left, top, left + mContent.getMeasuredWidth(), top + mContent.getMeasuredHeight());
        }
        if (mFooter != null) {
            // Just below the visible area; it moves up with the spinner.
            View footer = (View) mFooter;
            int footerTop = b - t - getPaddingBottom();
            footer.layout(left, footerTop, left + footer.getMeasuredWidth(), footerTop + footer.getMeasuredHeight());
        }
    }
    //</editor-fold>

    //<editor-fold desc="touch">
    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (!isEnabled() || mContent == null) {
            return false;
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchY = e.getY();
                mDragDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                return startDragIfPulled(e.getY());
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (!isEnabled() || mContent == null) {
            return false;
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Taken when the content does not want it, so the moves that follow come here.
                mTouchY = e.getY();
                mDragDirection = 0;
                return mState == RefreshState.None;
            case MotionEvent.ACTION_MOVE:
                if (mDragDirection == 0 && !startDragIfPulled(e.getY())) {
                    return true;
                }
                onDragMove(e.getY() - mTouchY);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragDirection != 0) {
                    mDragDirection = 0;
                    onDragReleased();
                }
                return true;
            default:
                return true;
        }
    }

    /** Starts a drag when the finger has moved past the touch slop in a direction the content cannot scroll. */
    private boolean startDragIfPulled(float y) {
        if (mState != RefreshState.None || mDragDirection != 0) {
            return mDragDirection != 0;
        }
        float dy = y - mTouchY;
        if (dy > mTouchSlop && mEnableRefresh && !mContent.canScrollVertically(-1)) {
            mDragDirection = 1;
            mTouchY += mTouchSlop;
        } else if (dy < -mTouchSlop && mEnableLoadMore && !mContent.canScrollVertically(1)
                && (mEnableLoadMoreWhenContentNotFull || mContent.canScrollVertically(-1))) {
            mDragDirection = -1;
            mTouchY -= mTouchSlop;
        } else {
            return false;
        }
        if (mSpinnerAnimator != null) {
            mSpinnerAnimator.cancel();
        }
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return true;
    }

    private void onDragMove(float dy) {
        if (mDragDirection > 0) {
            int spinner = (int) Math.max(0, Math.min(dy * DRAG_RATE, mHeaderHeight * MAX_DRAG_RATE));
            setState(spinner >= mHeaderHeight ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
            moveSpinner(spinner);
        } else {
            int spinner = (int) Math.min(0, Math.max(dy * DRAG_RATE, -mFooterHeight * MAX_DRAG_RATE));
            setState(-spinner >= mFooterHeight && canLoadMore() ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
            moveSpinner(spinner);
        }
    }

    private void onDragReleased() {
        if (mState == RefreshState.ReleaseToRefresh) {
            startRefresh();
        } else if (mState == RefreshState.ReleaseToLoad) {
            startLoadMore();
        } else {
            setState(RefreshState.None);
            animateSpinner(0);
        }
    }
    //</editor-fold>

    //<editor-fold desc="refresh and load more">
    private boolean canLoadMore() {
        return mEnableLoadMore && !mNoMoreData;
    }

    private void startRefresh() {
        setState(RefreshState.RefreshReleased);
        animateSpinner(mHeaderHeight);
        setState(RefreshState.Refreshing);
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        setState(RefreshState.LoadReleased);
        if (mFooter != null) {
            mFooter.onStartAnimator(this, mFooterHeight, (int) (mFooterHeight * MAX_DRAG_RATE));
        }
        animateSpinner(-mFooterHeight);
        setState(RefreshState.Loading);
        if (mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore(this);
        }
    }

    private void finish(final boolean refresh, int delayed) {
        Runnable finish = new Runnable() {
            @Override
            public void run() {
                boolean busy = refresh
                        ? mState == RefreshState.Refreshing || mState == RefreshState.RefreshReleased
                        : mState == RefreshState.Loading || mState == RefreshState.LoadReleased;
                if (!busy) {
                    return;
                }
                int duration = refresh || mFooter == null ? 0 : mFooter.onFinish(SmartRefreshLayout.this, true);
                Runnable reset = new Runnable() {
                    @Override
                    public void run() {
                        setState(RefreshState.None);
                        animateSpinner(0);
                    }
                };
                if (duration > 0) {
                    setState(refresh ? RefreshState.RefreshFinish : RefreshState.LoadFinish);
                    postDelayed(reset, duration);
                } else {
                    reset.run();
                }
            }
        };
        if (delayed > 0) {
            postDelayed(finish, delayed);
        } else {
            finish.run();
        }
    }

    private void setState(RefreshState state) {
        if (mState != state) {
            RefreshState old = mState;
            mState = state;
            if (mFooter != null && state != RefreshState.PullDownToRefresh && state != RefreshState.ReleaseToRefresh) {
                mFooter.onStateChanged(this, old, state);
            }
        }
    }

    private void moveSpinner(int spinner) {
        mSpinner = spinner;
        if (mContent != null) {
            mContent.setTranslationY(spinner < 0 && !mEnableFooterTranslationContent ? 0 : spinner);
        }
        if (mFooter != null) {
            ((View) mFooter).setTranslationY(Math.min(0, spinner));
        }
    }

    private void animateSpinner(int to) {
        if (mSpinnerAnimator != null) {
            mSpinnerAnimator.cancel();
        }
        if (mSpinner == to) {
            return;
        }
        mSpinnerAnimator = ValueAnimator.ofInt(mSpinner, to);
        mSpinnerAnimator.setDuration(250);
        mSpinnerAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveSpinner((int) animation.getAnimatedValue());
            }
        });
        mSpinnerAnimator.start();
    }
    //</editor-fold>

    //<editor-fold desc="RefreshLayout">
    @Override
    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        mManualLoadMore = true;
        mEnableLoadMore = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableFooterTranslationContent(boolean enabled) {
        mEnableFooterTranslationContent = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableLoadMoreWhenContentNotFull(boolean enabled) {
        mEnableLoadMoreWhenContentNotFull = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableFooterFollowWhenLoadFinished(boolean enabled) {
        mEnableFooterFollowWhenLoadFinished = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    /** Setting a listener turns load-more on unless setEnableLoadMore was called. */
    @Override
    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        mEnableLoadMore = mEnableLoadMore || (!mManualLoadMore && listener != null);
        return this;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        // The refresh finishes at once here. In the library, the no-argument finishRefresh waits
        // out a short delay counted from the refresh's start.
        finish(true, 0);
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore() {
        // This ends at once too, where the library's no-argument finishLoadMore also waits out a
        // short delay.
        finish(false, 0);
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore(int delayed) {
        finish(false, delayed);
        return this;
    }

    /**
     * With no more data, pulling up shows the footer but calls no listener. The footer then stays
     * below the content only if setEnableFooterFollowWhenLoadFinished(true) was called.
     */
    @Override
    public SmartRefreshLayout setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        if (mFooter != null) {
            mFooter.setNoMoreData(noMoreData);
            ((View) mFooter).setVisibility(noMoreData && !mEnableFooterFollowWhenLoadFinished ? INVISIBLE : VISIBLE);
        }
        return this;
    }
    //</editor-fold>
}
