/*
 * Load-more footer for the SmartRefresh layout. It reuses the classic footer's arrow, progress and
 * title views, but gives them gray defaults and its own set of texts. The constructor fills shared
 * static texts from string resources, then applies ClassicsFooter XML attributes to the arrow and
 * progress layout params, drawables, text size and colors. The refresh layout then drives the
 * footer through onStateChanged, onStartAnimator and onFinish, and each of these checks the
 * noMoreData flag first. Once setNoMoreData(true) is called, the footer shows nothingText with the
 * arrow hidden and ignores state changes until the flag is cleared.
 */
package com.elrilin.fairy.diyview;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;

import com.elrilin.fairy.R;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.internal.ProgressDrawable;

/**
 * 描述：自定义下拉刷新底部控件
 */
public class IRefushFooter extends com.scwang.smartrefresh.layout.internal.InternalClassics<com.scwang.smartrefresh.layout.footer.ClassicsFooter> implements RefreshFooter
{
    //<editor-fold desc="属性">
    public static String nothingText;
    /**
     * The texts are static, so every footer instance shares them. Each one is loaded from
     * resources only while it is null, so assigning one before the first footer is built replaces
     * the default for all later instances.
     */
    public static String failedText;
    public static String finishText;
    public static String refreshingText;
    public static String loadingText;
    public static String releaseText;
    public static String pullingText;
    /**
     * Changed only through setNoMoreData; while it is true, the animator, finish and state
     * callbacks leave the title and arrow as setNoMoreData set them.
     */
    protected boolean noMoreData = false;
    //</editor-fold>

    public IRefushFooter(Context context)
    {
        this(context,null);
    }

    public IRefushFooter(Context context, AttributeSet attrs)
    {
        this(context, attrs,0);
    }

    public IRefushFooter(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);

        // Because of the null checks, each text is read from resources at most once, using the
        // context of the first footer constructed.
        if(pullingText == null)pullingText = context.getString(R.string.srl_footer_pulling);
        if(releaseText == null)releaseText = context.getString(R.string.srl_footer_release);
        if(loadingText == null)loadingText = context.getString(R.string.srl_footer_loading);
        if(refreshingText == null)refreshingText = context.getString(R.string.srl_footer_refreshing);
        if(finishText == null)finishText = context.getString(R.string.srl_footer_finish);
        if(failedText == null)failedText = context.getString(R.string.srl_footer_failed_str);
        if(nothingText == null)nothingText = context.getString(R.string.srl_footer_nothing_str);

        //设置组件
        View arrowView = mArrowView;
        View progressView = mProgressView;
        com.scwang.smartrefresh.layout.util.DensityUtil density = new com.scwang.smartrefresh.layout.util.DensityUtil();

        // The title starts as pullingText; in the layout editor preview, loadingText is shown
        // instead.
        mTitleText.setTextColor(0xff666666);
        mTitleText.setText(isInEditMode() ? loadingText : pullingText);

        //获取属性 所有需要重新设置LayoutParams
        TypedArray ta = context.obtainStyledAttributes(attrs, com.scwang.smartrefresh.layout.R.styleable.ClassicsFooter);
        // Both casts assume the base class placed the arrow and progress views in a
        // RelativeLayout.
        RelativeLayout.LayoutParams lpArrow = (RelativeLayout.LayoutParams) arrowView.getLayoutParams();
        RelativeLayout.LayoutParams lpProgress = (RelativeLayout.LayoutParams) progressView.getLayoutParams();
        // The right margin defaults to 20dp converted to pixels, and the arrow copies it, so both
        // icons sit at the same offset.
        lpProgress.rightMargin = ta.getDimensionPixelSize(com.scwang.smartrefresh.layout.R.styleable.ClassicsFooter_srlDrawableMarginRight, density.dip2px(20.0F));
        lpArrow.rightMargin = lpProgress.rightMargin;
        lpArrow.width = ta.getLayoutDimension(com.scwang.smartrefresh.layout.R.styleable.ClassicsFooter_srlDrawableArrowSize, lpArrow.width);
        lpArrow.height = ta.getLayoutDimension(com.scwang.smartrefresh.layout.R.styleable.ClassicsFooter_srlDrawableArrowSize, lpArrow.height);
        lpProgress.width = ta.getLayoutDimension(com.scwang.smartrefresh.layout.R.styleable.ClassicsFooter_srlDrawableProgressSize, lpProgress.width);
        lpProgress.height = ta.getLayoutDimension(com.scwang.smartrefresh.layout.R.styleable.ClassicsFooter_srlDrawableProgressSize, lpProgress.height);
        // srlDrawableSize is read after the arrow-specific and progress-specific sizes, so it wins
        // over them. Each read falls back to the value the previous line left, so an absent
        // attribute keeps the earlier size.
        lpArrow.width = ta.getLayoutDimension(com.scwang.smartrefresh.layout.R.styleable.ClassicsFooter_srlDrawableSize, lpArrow.width);
        lpArrow.height = ta.getLayoutDimension(com.scwang.smartrefresh.layout.R.styleable.ClassicsFooter_srlDrawableSize, lpArrow.height);
        lpProgress.width = ta.getLayoutDimension(com.scwang.smartrefresh.layout.R.styleable.ClassicsFooter_srlDrawableSize, lpProgress.width);
        lpProgress.height = ta.getLayoutDimension(com.scwang.smartrefresh.layout.R.styleable.ClassicsFooter_srlDrawableSize, lpProgress.height);
        mFinishDuration = ta.getInt(com.scwang.smartrefresh.layout.R.styleable.ClassicsFooter_srlFinishDuration, mFinishDuration);
        // The spinner style attribute is an ordinal that indexes SpinnerStyle.values(), defaulting
        // to the current style's ordinal.
        mSpinnerStyle = com.scwang.smartrefresh.layout.constant.SpinnerStyle.values()[ta.getInt(com.scwang.smartrefresh.layout.R.styleable.ClassicsFooter_srlClassicsSpinnerStyle, mSpinnerStyle.ordinal())];
        if (ta.hasValue(com.scwang.smartrefresh.layout.R.styleable.ClassicsFooter_srlDrawableArrow)) {
            mArrowView.setImageDrawable(ta.getDrawable(com.scwang.smartrefresh.layout.R.styleable.ClassicsFooter_srlDrawableArrow));
        } else {
            // Without a custom drawable in XML, the arrow and progress views get library drawables
            // tinted the same gray as the title.
            mArrowDrawable = new com.scwang.smartrefresh.layout.internal.ArrowDrawable();
            mArrowDrawable.setColor(0xff666666);
            mArrowView.setImageDrawable(mArrowDrawable);
        }
        if (ta.hasValue(com.scwang.smartrefresh.layout.R.styleable.ClassicsFooter_srlDrawableProgress)) {
            mProgressView.setImageDrawable(ta.getDrawable(com.scwang.smartrefresh.layout.R.styleable.ClassicsFooter_srlDrawableProgress));
        } else {
            mProgressDrawable = new ProgressDrawable();
            mProgressDrawable.setColor(0xff666666);
            mProgressView.setImageDrawable(mProgressDrawable);
        }
        if (ta.hasValue(com.scwang.smartrefresh.layout.R.styleable.ClassicsFooter_srlTextSizeTitle)) {
            mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ta.getDimensionPixelSize(com.scwang.smartrefresh.layout.R.styleable.ClassicsFooter_srlTextSizeTitle, com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(14.0F)));
        } else {
            // setTextSize(int) without a unit is in sp, so this default equals the attribute
            // branch's 14dp fallback only at a font scale of 1.
            mTitleText.setTextSize(14);
        }
        if (ta.hasValue(com.scwang.smartrefresh.layout.R.styleable.ClassicsFooter_srlPrimaryColor)) {
            setPrimaryColor(ta.getColor(com.scwang.smartrefresh.layout.R.styleable.ClassicsFooter_srlPrimaryColor, 0));
        }
        if (ta.hasValue(com.scwang.smartrefresh.layout.R.styleable.ClassicsFooter_srlAccentColor)) {
            setAccentColor(ta.getColor(com.scwang.smartrefresh.layout.R.styleable.ClassicsFooter_srlAccentColor, 0));
        }
        // Recycling must come after the last attribute read, since the array cannot be used
        // afterwards.
        ta.recycle();



    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout kernel, int height, int maxDragHeight) {
        // Skipped while there is no more data, so the base animation never starts in the nothing
        // state.
        if (!noMoreData) {
            super.onStartAnimator(kernel, height, maxDragHeight);
        }
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {

        // With no more data, the title keeps nothingText and 0 is returned instead of the base
        // class result.
        if (!noMoreData) {
            mTitleText.setText(success ? finishText : failedText);
            return super.onFinish(refreshLayout, success);
        } else {
            return 0;
        }

    }

    @Override
    @Deprecated
    public void setPrimaryColors(@ColorInt int... colors) {

        // Primary colors are forwarded only for the FixedBehind spinner style; for any other style
        // the call does nothing.
        if (mSpinnerStyle == com.scwang.smartrefresh.layout.constant.SpinnerStyle.FixedBehind) {
            super.setPrimaryColors(colors);
        }

    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        // Passing the current value changes nothing, but true is returned in every case.
        if (this.noMoreData != noMoreData) {
            this.noMoreData = noMoreData;
            View arrowView = mArrowView;
            if (noMoreData) {
                mTitleText.setText(nothingText);
                // Any running rotation is cancelled before the arrow is hidden.
                arrowView.animate().cancel();
                arrowView.setVisibility(GONE);
            } else {
                mTitleText.setText(pullingText);
                arrowView.setVisibility(VISIBLE);
            }
        }
        return true;
    }


    /**
     * 状态改变
     */
    @Override
    public void onStateChanged(@NonNull RefreshLayout layout, @NonNull com.scwang.smartrefresh.layout.constant.RefreshState oldState, @NonNull com.scwang.smartrefresh.layout.constant.RefreshState newState) {
        View arrowView = mArrowView;

        // While there is no more data, the title stays on nothingText whatever state the layout
        // reports.
        if ( noMoreData ) {
            return;
        }

        // Pulling shows pullingText with the arrow turned to 180 degrees. Release-to-load shows
        // releaseText with it turned back to 0. Loading, load-released and refreshing hide the
        // arrow behind their own text.
        switch (newState) {
            // None has no break: after setting the arrow's visibility, it falls through into
            // PullUpToLoad. So a return to idle also resets the title to pullingText and the
            // arrow's rotation.
            case None:
                if(mTitleText.getText().equals(nothingText)){
                    arrowView.setVisibility(GONE);
                }else {
                    arrowView.setVisibility(VISIBLE);
                }
                // falls through
            case PullUpToLoad:
                mTitleText.setText(pullingText);

                if(mTitleText.getText().equals(nothingText)){
                    arrowView.animate().cancel();
                    arrowView.setVisibility(GONE);
                }else {
                    arrowView.animate().rotation(180);
                }
                break;
            case Loading:
            case LoadReleased:
                arrowView.setVisibility(GONE);
                mTitleText.setText(loadingText);
                break;
            case ReleaseToLoad:
                mTitleText.setText(releaseText);

                if(mTitleText.getText().equals(nothingText)){
                    arrowView.animate().cancel();
                    arrowView.setVisibility(GONE);
                }else {
                    arrowView.animate().rotation(0f);
                }
                break;
            case Refreshing:
                mTitleText.setText(refreshingText);
                arrowView.setVisibility(GONE);
                break;


        }
    }
}
