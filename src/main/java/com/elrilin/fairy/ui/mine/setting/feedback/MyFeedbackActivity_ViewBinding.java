/*
 * Connects MyFeedbackActivity's annotated fields and click handler to views in its layout, and can
 * undo that link. ButterKnife.bind on the activity builds this object with the window's decor view
 * as the root, so every lookup searches that view tree.
 */
package com.elrilin.fairy.ui.mine.setting.feedback;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrilin.fairy.R;
import com.elrilin.fairy.diyview.IEditVIew;

public class MyFeedbackActivity_ViewBinding implements Unbinder {
    private MyFeedbackActivity target;

    private View finishView;

    @UiThread
    public MyFeedbackActivity_ViewBinding(MyFeedbackActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyFeedbackActivity_ViewBinding(final MyFeedbackActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view is not of the requested
        // type, so layout mismatches show up here at bind time.
        target.activityMyFeedbackToolbarTitle = Utils.findRequiredViewAsType(source, R.id.activity_my_feedback_toolbar_title, "field 'activityMyFeedbackToolbarTitle'", TextView.class);
        target.activityMyFeedbackSugest = Utils.findRequiredViewAsType(source, R.id.activity_my_feedback_sugest, "field 'activityMyFeedbackSugest'", IEditVIew.class);
        view = Utils.findRequiredView(source, R.id.activity_my_feedback_ll_finish, "method 'onViewClicked'");
        finishView = view;
        // DebouncingOnClickListener drops extra clicks that arrive before the first one is
        // handled, which keeps a double tap from submitting feedback twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MyFeedbackActivity target = this.target;
        // A second unbind throws, since target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.activityMyFeedbackToolbarTitle = null;
        target.activityMyFeedbackSugest = null;

        finishView.setOnClickListener(null);
        finishView = null;
    }
}
