/*
 * Binds the settings screen's cache label and push icon, and attaches click handlers to seven
 * rows. Every handler sends its click to the activity's single onViewClicked method, which
 * switches on the view id. The listeners are debounced, and the row views are kept in fields so
 * unbind can detach each listener. Unbind can succeed only once.
 */
package com.elrilin.fairy.ui.mine.setting.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrilin.fairy.R;

public class MySettingActivity_ViewBinding implements Unbinder {
    private MySettingActivity target;

    /**
     * The rows are kept in fields only so unbind can reach them and remove their listeners.
     */
    private View rlOneView;
    private View logoutView;
    private View rlThreeView;
    private View rlFourView;
    private View rlFiveView;
    private View rlSixView;
    private View rlSevenView;

    @UiThread
    public MySettingActivity_ViewBinding(MySettingActivity target) {
        // Looks views up from the decor view, so the activity's layout must be set before this
        // binding is built.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MySettingActivity_ViewBinding(final MySettingActivity target, View source) {
        this.target = target;

        target.activityMySettingTvCache = Utils.findRequiredViewAsType(source, R.id.activity_my_setting_tv_cache, "field 'activityMySettingTvCache'", TextView.class);
        target.activityMySettingIvFive = Utils.findRequiredViewAsType(source, R.id.activity_my_setting_iv_five, "field 'activityMySettingIvFive'", ImageView.class);
        // A missing id fails here, naming onViewClicked in the error, since that is what the view
        // was wanted for.
        rlOneView = Utils.findRequiredView(source, R.id.activity_my_setting_rl_one, "method 'onViewClicked'");
        // The debouncing listener ignores rapid repeat taps, so a double tap does not open two
        // screens or dialogs.
        rlOneView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        logoutView = Utils.findRequiredView(source, R.id.activity_my_setting_linearLayout, "method 'onViewClicked'");
        logoutView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        rlThreeView = Utils.findRequiredView(source, R.id.activity_my_setting_rl_thre, "method 'onViewClicked'");
        rlThreeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        rlFourView = Utils.findRequiredView(source, R.id.activity_my_setting_rl_four, "method 'onViewClicked'");
        rlFourView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        rlFiveView = Utils.findRequiredView(source, R.id.activity_my_setting_rl_five, "method 'onViewClicked'");
        rlFiveView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        rlSixView = Utils.findRequiredView(source, R.id.activity_my_setting_rl_six, "method 'onViewClicked'");
        rlSixView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        rlSevenView = Utils.findRequiredView(source, R.id.activity_my_setting_rl_seven, "method 'onViewClicked'");
        rlSevenView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MySettingActivity target = this.target;
        if (target == null) {
            // A null target means unbind already ran; a second call would find the row fields
            // null, so it throws instead.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.activityMySettingTvCache = null;
        target.activityMySettingIvFive = null;

        // Each listener is removed before the field is cleared; otherwise the rows would keep the
        // listener and, through it, the activity.
        rlOneView.setOnClickListener(null);
        rlOneView = null;
        logoutView.setOnClickListener(null);
        logoutView = null;
        rlThreeView.setOnClickListener(null);
        rlThreeView = null;
        rlFourView.setOnClickListener(null);
        rlFourView = null;
        rlFiveView.setOnClickListener(null);
        rlFiveView = null;
        rlSixView.setOnClickListener(null);
        rlSixView = null;
        rlSevenView.setOnClickListener(null);
        rlSevenView = null;
    }
}
