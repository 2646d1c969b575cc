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
import com.scwang.smartrefresh.layout.a.f;
import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.f.e_2;

/**
 * 描述：自定义下拉刷新底部控件
 */
public class IRefushFooter extends com.scwang.smartrefresh.layout.f.c_2<com.scwang.smartrefresh.layout.c.b_2> implements f
{
    //<editor-fold desc="属性">
    public static String nothingText;
    public static String failedText;
    public static String finishText;
    public static String refreshingText;
    public static String loadingText;
    public static String releaseText;
    public static String pullingText;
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

        if(pullingText == null)pullingText = context.getString(R.string.srl_footer_pulling);
        if(releaseText == null)releaseText = context.getString(R.string.srl_footer_release);
        if(loadingText == null)loadingText = context.getString(R.string.srl_footer_loading);
        if(refreshingText == null)refreshingText = context.getString(R.string.srl_footer_refreshing);
        if(finishText == null)finishText = context.getString(R.string.srl_footer_finish);
        if(failedText == null)failedText = context.getString(R.string.srl_footer_failed_str);
        if(nothingText == null)nothingText = context.getString(R.string.srl_footer_nothing_str);

        //设置组件
        View arrowView = cpf;
        View progressView = cpg;
        com.scwang.smartrefresh.layout.h.b_2 scrollHeaderInternal = new com.scwang.smartrefresh.layout.h.b_2();

        cpe.setTextColor(0xff666666);
        cpe.setText(isInEditMode() ? loadingText : pullingText);

        //获取属性 所有需要重新设置LayoutParams
        TypedArray ta = context.obtainStyledAttributes(attrs, com.scwang.smartrefresh.layout.R.styleable.ClassicsFooter);
        RelativeLayout.LayoutParams lpArrow = (RelativeLayout.LayoutParams) arrowView.getLayoutParams();
        RelativeLayout.LayoutParams lpProgress = (RelativeLayout.LayoutParams) progressView.getLayoutParams();
        lpProgress.rightMargin = ta.getDimensionPixelSize(4, scrollHeaderInternal.bx(20.0F));
        lpArrow.rightMargin = lpProgress.rightMargin;
        lpArrow.width = ta.getLayoutDimension(3, lpArrow.width);
        lpArrow.height = ta.getLayoutDimension(3, lpArrow.height);
        lpProgress.width = ta.getLayoutDimension(6, lpProgress.width);
        lpProgress.height = ta.getLayoutDimension(6, lpProgress.height);
        lpArrow.width = ta.getLayoutDimension(7, lpArrow.width);
        lpArrow.height = ta.getLayoutDimension(7, lpArrow.height);
        lpProgress.width = ta.getLayoutDimension(7, lpProgress.width);
        lpProgress.height = ta.getLayoutDimension(7, lpProgress.height);
        cpl = ta.getInt(8, cpl);
        coZ = com.scwang.smartrefresh.layout.b.c_2.values()[ta.getInt(1, coZ.ordinal())];
        if (ta.hasValue(2)) {
            cpf.setImageDrawable(ta.getDrawable(2));
        } else {
            cpi = new com.scwang.smartrefresh.layout.f.a_2();
            cpi.setColor(0xff666666);
            cpf.setImageDrawable(cpi);
        }
        if (ta.hasValue(5)) {
            cpg.setImageDrawable(ta.getDrawable(5));
        } else {
            ciw = new e_2();
            ciw.setColor(0xff666666);
            cpg.setImageDrawable(ciw);
        }
        if (ta.hasValue(10)) {
            cpe.setTextSize(TypedValue.COMPLEX_UNIT_PX, ta.getDimensionPixelSize(10, com.scwang.smartrefresh.layout.h.b_2.bw(14.0F)));
        } else {
            cpe.setTextSize(14);
        }
        if (ta.hasValue(9)) {
            lE(ta.getColor(9, 0));
        }
        if (ta.hasValue(0)) {
            lz(ta.getColor(0, 0));
        }
        ta.recycle();



    }

    @Override
    public void a(@NonNull j kernel, int height, int maxDragHeight) {
        if (!noMoreData) {
            super.a(kernel, height, maxDragHeight);
        }
    }

    @Override
    public int a(@NonNull j refreshLayout, boolean success) {

        if (!noMoreData) {
            cpe.setText(success ? finishText : failedText);
            return super.a(refreshLayout, success);
        } else {
            return 0;
        }

    }

    @Override
    @Deprecated
    public void setPrimaryColors(@ColorInt int... colors) {

        if (coZ == com.scwang.smartrefresh.layout.b.c_2.FixedBehind) {
            super.setPrimaryColors(colors);
        }

    }

    @Override
    public boolean cz(boolean noMoreData) {
        if (this.noMoreData != noMoreData) {
            this.noMoreData = noMoreData;
            View arrowView = cpf;
            if (noMoreData) {
                cpe.setText(nothingText);
                arrowView.animate().cancel();
                arrowView.setVisibility(GONE);
            } else {
                cpe.setText(pullingText);
                arrowView.setVisibility(VISIBLE);
            }
        }
        return true;
    }


    /**
     * 状态改变
     */
    @Override
    public void a(@NonNull j layout, @NonNull com.scwang.smartrefresh.layout.b.b_2 oldState, @NonNull com.scwang.smartrefresh.layout.b.b_2 newState) {
        View arrowView = cpf;

        if ( noMoreData ) {
            return;
        }

        switch (newState) {
            case None:
                if(cpe.getText().equals(nothingText)){
                    arrowView.setVisibility(GONE);
                }else {
                    arrowView.setVisibility(VISIBLE);
                }
                // falls through
            case PullUpToLoad:
                cpe.setText(pullingText);

                if(cpe.getText().equals(nothingText)){
                    arrowView.animate().cancel();
                    arrowView.setVisibility(GONE);
                }else {
                    arrowView.animate().rotation(180);
                }
                break;
            case Loading:
            case LoadReleased:
                arrowView.setVisibility(GONE);
                cpe.setText(loadingText);
                break;
            case ReleaseToLoad:
                cpe.setText(releaseText);

                if(cpe.getText().equals(nothingText)){
                    arrowView.animate().cancel();
                    arrowView.setVisibility(GONE);
                }else {
                    arrowView.animate().rotation(0f);
                }
                break;
            case Refreshing:
                cpe.setText(refreshingText);
                arrowView.setVisibility(GONE);
                break;


        }
    }
}
