/*
 * Connects MineBookrackActivity's annotated fields and click handler to its layout. The
 * constructor looks up the tab layout, the pager and the back button under a root view, fails if
 * any is missing, and routes back-button clicks to onViewClicked. unbind reverses this once,
 * nulling the fields and detaching the listener.
 */
package com.elrilin.fairy.ui.mine.bookrack.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrilin.fairy.R;

public class MineBookrackActivity_ViewBinding implements Unbinder {
  private MineBookrackActivity target;

  private View backView;

  @UiThread
  public MineBookrackActivity_ViewBinding(MineBookrackActivity target) {
    // With no explicit root, views are searched under the window's decor view, which holds the
    // whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineBookrackActivity_ViewBinding(final MineBookrackActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view is not a TabLayout; the quoted text names the field
    // in that error.
    target.activityMineIvTabLayout = Utils.findRequiredViewAsType(source, R.id.activity_mine_iv_tabLayout, "field 'activityMineIvTabLayout'", TabLayout.class);
    target.activityMineViewPager = Utils.findRequiredViewAsType(source, R.id.activity_mine_viewPager, "field 'activityMineViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.activity_mine_btn_back, "method 'onViewClicked'");
    // Kept so unbind can remove the listener it sets here.
    backView = view;
    // ButterKnife's debouncing listener drops a second click that comes before the first is
    // handled, so onViewClicked is not run twice.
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
    MineBookrackActivity target = this.target;
    // Clearing target first makes a second unbind call fail here instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activityMineIvTabLayout = null;
    target.activityMineViewPager = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
