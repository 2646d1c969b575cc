/*
 * Cover image that spins with a single ObjectAnimator created on the first startRotation. Later
 * calls resume it after a pause or restart it after it ends, and stopRotation pauses it, so the
 * angle is kept between play and pause.
 */
package com.elrilin.fairy.ui.voicebook.customview;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 详情页的封面：播放时旋转，暂停时停在当前角度
 */
public class MusicSimpleDraweeView extends SimpleDraweeView {

    private ObjectAnimator rotation;

    public MusicSimpleDraweeView(Context context) {
        super(context);
    }

    public MusicSimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MusicSimpleDraweeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void startRotation() {
        if (rotation == null) {
            // One full turn every 20000 ms at constant speed, which is 18 degrees per second,
            // repeated without end.
            rotation = ObjectAnimator.ofFloat(this, "rotation", 0f, 360f);
            rotation.setDuration(20000);
            rotation.setInterpolator(new LinearInterpolator());
            rotation.setRepeatCount(ValueAnimator.INFINITE);
            rotation.start();
        } else if (rotation.isPaused()) {
            rotation.resume();
        } else if (!rotation.isStarted()) {
            rotation.start();
        }
    }

    public void stopRotation() {
        if (rotation != null && rotation.isStarted()) {
            // pause rather than cancel, so the next startRotation resumes at the same angle;
            // before the first start there is nothing to pause.
            rotation.pause();
        }
    }
}
