/*
 * Full-screen overlay built in code: a translucent black background with a centred 280 by 400 dp
 * image. show loads the URL and makes the overlay visible, and a tap anywhere hides it.
 */
package com.elrilin.fairy.diyview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 首页每日图片 / 广告浮层，点击任意处关闭
 */
public class IDairyDialog extends FrameLayout {

    private SimpleDraweeView image;

    public IDairyDialog(Context context) {
        this(context, null);
    }

    public IDairyDialog(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.parseColor("#CC000000"));
        image = new SimpleDraweeView(context);
        addView(image, new LayoutParams(dp(280), dp(400), Gravity.CENTER));
        // The image has no click listener of its own, so taps on it also reach this listener and
        // close the overlay.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setVisibility(GONE);
            }
        });
    }

    public void show(int id, String picUrl) {
        image.setImageURI(picUrl);
        setVisibility(VISIBLE);
    }

    private int dp(int value) {
        // Converts dp to pixels with the display density; for example, 280 dp at density 2.0 gives
        // 560 px, and the cast drops any fraction.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
