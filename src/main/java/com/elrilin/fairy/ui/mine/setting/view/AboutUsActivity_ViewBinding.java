/*
 * Fills the about page's seven TextView fields from a view tree and clears them again on unbind.
 * Each lookup requires the id to exist and the view to be a TextView, or construction fails with
 * the field name in the error message. The target reference doubles as the "still bound" flag,
 * which makes unbind a one-time operation.
 */
package com.elrilin.fairy.ui.mine.setting.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrilin.fairy.R;

public class AboutUsActivity_ViewBinding implements Unbinder {
    private AboutUsActivity target;

    @UiThread
    public AboutUsActivity_ViewBinding(AboutUsActivity target) {
        // Uses the window's decor view as the root, so any id from the activity's content can be
        // found once the layout is set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AboutUsActivity_ViewBinding(AboutUsActivity target, View source) {
        this.target = target;

        // The quoted field name is used only in the exception text, raised when the id is missing
        // or the view has another type.
        target.activityAboutUsText1 = Utils.findRequiredViewAsType(source, R.id.activity_about_us_text1, "field 'activityAboutUsText1'", TextView.class);
        target.activityAboutUsText2 = Utils.findRequiredViewAsType(source, R.id.activity_about_us_text2, "field 'activityAboutUsText2'", TextView.class);
        target.activityAboutUsText3 = Utils.findRequiredViewAsType(source, R.id.activity_about_us_text3, "field 'activityAboutUsText3'", TextView.class);
        target.activityAboutUsText4 = Utils.findRequiredViewAsType(source, R.id.activity_about_us_text4, "field 'activityAboutUsText4'", TextView.class);
        target.activityAboutUsText5 = Utils.findRequiredViewAsType(source, R.id.activity_about_us_text5, "field 'activityAboutUsText5'", TextView.class);
        target.activityAboutUsText6 = Utils.findRequiredViewAsType(source, R.id.activity_about_us_text6, "field 'activityAboutUsText6'", TextView.class);
        target.activityAboutUsVersion = Utils.findRequiredViewAsType(source, R.id.activity_about_us_version, "field 'activityAboutUsVersion'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AboutUsActivity target = this.target;
        // A second unbind finds target already null and throws, rather than silently clearing
        // twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Target is cleared before the fields, so this binding keeps no reference to the activity
        // afterwards.
        this.target = null;

        target.activityAboutUsText1 = null;
        target.activityAboutUsText2 = null;
        target.activityAboutUsText3 = null;
        target.activityAboutUsText4 = null;
        target.activityAboutUsText5 = null;
        target.activityAboutUsText6 = null;
        target.activityAboutUsVersion = null;
    }
}
