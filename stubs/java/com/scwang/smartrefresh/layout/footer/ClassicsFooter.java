package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.R;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.ArrowDrawable;
import com.scwang.smartrefresh.layout.internal.InternalClassics;
import com.scwang.smartrefresh.layout.internal.ProgressDrawable;

/**
 * Stand-in for SmartRefreshLayout 1.1.x {@code footer.ClassicsFooter}: the classic footer, a text
 * that follows the load-more state.
 */
public class ClassicsFooter extends InternalClassics<ClassicsFooter> implements RefreshFooter {

    protected boolean mNoMoreData = false;

    /**
     * Unlike the library's footer, which reads srl attributes such as srlAccentColor and
     * srlTextSizeTitle from XML, this stub ignores them and always starts grey at 14sp.
     */
    public ClassicsFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mArrowDrawable = new ArrowDrawable();
        mArrowDrawable.setColor(0xff666666);
        mArrowView.setImageDrawable(mArrowDrawable);
        mProgressDrawable = new ProgressDrawable();
        mProgressDrawable.setColor(0xff666666);
        mProgressView.setImageDrawable(mProgressDrawable);
        mTitleText.setTextColor(0xff666666);
        mTitleText.setTextSize(14);
        mTitleText.setText(R.string.srl_footer_pulling);
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        if (mNoMoreData) {
            return 0;
        }
        // Shows the finish text even on failure, whereas the library's footer shows its failed
        // text then.
        mTitleText.setText(R.string.srl_footer_finish);
        return super.onFinish(refreshLayout, success);
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        mArrowView.setVisibility(noMoreData ? GONE : VISIBLE);
        mTitleText.setText(noMoreData ? R.string.srl_footer_nothing : R.string.srl_footer_pulling);
        return true;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        if (mNoMoreData) {
            return;
        }
        switch (newState) {
            case None:
                mArrowView.setVisibility(VISIBLE);
                // falls through
            case PullUpToLoad:
                mTitleText.setText(R.string.srl_footer_pulling);
                mArrowView.animate().rotation(180);
                break;
            case ReleaseToLoad:
                mTitleText.setText(R.string.srl_footer_release);
                mArrowView.animate().rotation(0);
                break;
            case LoadReleased:
            case Loading:
                mArrowView.setVisibility(GONE);
                mTitleText.setText(R.string.srl_footer_loading);
                break;
            case Refreshing:
                mArrowView.setVisibility(GONE);
                mTitleText.setText(R.string.srl_footer_refreshing);
                break;
            default:
                break;
        }
    }
}
