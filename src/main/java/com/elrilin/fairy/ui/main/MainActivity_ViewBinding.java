/*
 * Fills MainActivity's two ButterKnife-bound fields from a view tree and clears them again on
 * unbind. The one-argument constructor searches the window's decor view. findRequiredViewAsType
 * fails, naming the quoted field, when an id is missing or has the wrong view type.
 */
package com.elrilin.fairy.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.elrilin.fairy.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.homeBnvBottom = Utils.findRequiredViewAsType(source, R.id.home_bnv_bottom, "field 'homeBnvBottom'", BottomNavigationBar.class);
    target.fairyAcademyFlLayout = Utils.findRequiredViewAsType(source, R.id.fairy_academy_fl_layout, "field 'fairyAcademyFlLayout'", FrameLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws, because target is cleared to null on the first.
    if (target == null) { throw new IllegalStateException("Bindings already cleared."); }
    this.target = null;

    target.homeBnvBottom = null;
    target.fairyAcademyFlLayout = null;
  }
}
