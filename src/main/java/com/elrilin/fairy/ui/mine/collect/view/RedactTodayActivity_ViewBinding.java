/*
 * Connects RedactTodayActivity's view fields to the views in its layout and routes clicks on the
 * delete and checkAll views to onViewClicked. unbind undoes all of it, leaving the fields null and
 * the listeners removed.
 */
package com.elrilin.fairy.ui.mine.collect.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrilin.fairy.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RedactTodayActivity_ViewBinding implements Unbinder {
  private RedactTodayActivity target;

  private View checkAllView;

  private View deleteView;

  @UiThread
  public RedactTodayActivity_ViewBinding(RedactTodayActivity target) {
    // The activity form uses the window's decor view as the root, so the content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RedactTodayActivity_ViewBinding(final RedactTodayActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the field when the id is missing or
    // the view has another type.
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.activityRedactTodayToolbarTitle = Utils.findRequiredViewAsType(source, R.id.activity_redact_today_toolbar_title, "field 'activityRedactTodayToolbarTitle'", TextView.class);
    target.activityRedactTodayToolbar = Utils.findRequiredViewAsType(source, R.id.activity_redact_today_toolbar, "field 'activityRedactTodayToolbar'", Toolbar.class);
    target.view5 = Utils.findRequiredView(source, R.id.view5, "field 'view5'");
    target.noResultIvInfo = Utils.findRequiredViewAsType(source, R.id.noResult_iv_info, "field 'noResultIvInfo'", TextView.class);
    target.noResult = Utils.findRequiredViewAsType(source, R.id.noResult, "field 'noResult'", LinearLayout.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.view6 = Utils.findRequiredView(source, R.id.view6, "field 'view6'");
    target.activityRedactTodayLlLayout = Utils.findRequiredViewAsType(source, R.id.activity_redact_today_ll_layout, "field 'activityRedactTodayLlLayout'", LinearLayout.class);
    // delete is both a field and a click target, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.delete, "field 'delete' and method 'onViewClicked'");
    target.delete = Utils.castView(view, R.id.delete, "field 'delete'", TextView.class);
    // The listener holders are kept only so unbind can detach them.
    deleteView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks before passing a click to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // checkAll has no field, only a click handler.
    view = Utils.findRequiredView(source, R.id.checkAll, "method 'onViewClicked'");
    checkAllView = view;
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
    RedactTodayActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets activity code see it is unbound, as the refreshLayout null checks
    // do.
    target.text = null;
    target.activityRedactTodayToolbarTitle = null;
    target.activityRedactTodayToolbar = null;
    target.view5 = null;
    target.noResultIvInfo = null;
    target.noResult = null;
    target.recycleView = null;
    target.refreshLayout = null;
    target.view6 = null;
    target.activityRedactTodayLlLayout = null;
    target.delete = null;

    // Detaching the listeners stops the views from keeping a path back to the activity.
    deleteView.setOnClickListener(null);
    deleteView = null;
    checkAllView.setOnClickListener(null);
    checkAllView = null;
  }
}
