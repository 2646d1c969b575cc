/*
 * Fills and clears the three view fields of MineDownloadActivity. The constructor looks each view
 * up by id under a root view, and unbind nulls them, allowing only one call.
 */
package com.elrilin.fairy.ui.mine.download.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrilin.fairy.R;

public class MineDownloadActivity_ViewBinding implements Unbinder {
  private MineDownloadActivity target;

  @UiThread
  public MineDownloadActivity_ViewBinding(MineDownloadActivity target) {
    // Uses the window's decor view as the root, so every id is searched in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineDownloadActivity_ViewBinding(MineDownloadActivity target, View source) {
    this.target = target;

    // Throws if the id is absent or the view is not of the given type. The quoted text names the
    // field in that error.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.activityMineCollectRedact = Utils.findRequiredViewAsType(source, R.id.activity_mine_collect_redact, "field 'activityMineCollectRedact'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineDownloadActivity target = this.target;
    // A second unbind call finds target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.activityMineCollectRedact = null;
  }
}
