/*
 * Connects SetPresenterActivity's three EditText fields and its click handler to views in the
 * layout, and removes those links again on unbind. ButterKnife.bind on the activity builds this
 * object with the decor view as the search root.
 */
package com.elrilin.fairy.ui.mine.setting.password;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrilin.fairy.R;

public class SetPresenterActivity_ViewBinding implements Unbinder {
    private SetPresenterActivity target;

    private View finishView;

    @UiThread
    public SetPresenterActivity_ViewBinding(SetPresenterActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SetPresenterActivity_ViewBinding(final SetPresenterActivity target, View source) {
        this.target = target;

        View view;
        target.activityChangePwdEtNewpwd = Utils.findRequiredViewAsType(source, R.id.activity_change_pwd_et_newpwd, "field 'activityChangePwdEtNewpwd'", EditText.class);
        target.activityChangePwdEtOldpwd = Utils.findRequiredViewAsType(source, R.id.activity_change_pwd_et_oldpwd, "field 'activityChangePwdEtOldpwd'", EditText.class);
        target.activityChangePwdEtVerifypwd = Utils.findRequiredViewAsType(source, R.id.activity_change_pwd_et_verifypwd, "field 'activityChangePwdEtVerifypwd'", EditText.class);
        // The finish view is kept in finishView so unbind can remove its listener later.
        view = Utils.findRequiredView(source, R.id.activity_change_pwd_ll_finish, "method 'onViewClicked'");
        finishView = view;
        // The debouncing listener ignores repeated clicks that arrive before the first is handled.
        // It passes the clicked view on, so the activity's switch on its id can pick the case.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SetPresenterActivity target = this.target;
        // Calling unbind twice throws because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.activityChangePwdEtNewpwd = null;
        target.activityChangePwdEtOldpwd = null;
        target.activityChangePwdEtVerifypwd = null;

        finishView.setOnClickListener(null);
        finishView = null;
    }
}
