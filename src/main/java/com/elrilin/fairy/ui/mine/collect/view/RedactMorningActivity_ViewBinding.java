/*
 * Connects RedactMorningActivity's bound fields and its two click targets to the views in its
 * layout, and undoes this on unbind. The constructor looks each view up by id and writes it
 * straight into the activity's package-private fields. Clicks on delete and checkAll are routed to
 * onViewClicked. unbind nulls the same fields and removes both listeners, and it refuses to run
 * twice.
 */
package com.elrilin.fairy.ui.mine.collect.view;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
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

/**
 * Binds the views and click handlers of RedactMorningActivity; the activity releases it through unbind
 * in onDestroy.
 */
public class RedactMorningActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private RedactMorningActivity target;

  /**
   * Kept only so unbind can remove the click listener.
   */
  private View deleteView;

  private View checkAllView;

  @UiThread
  public RedactMorningActivity_ViewBinding(RedactMorningActivity target) {
    // Searches the window's decor view, so the activity's layout must already be set; otherwise
    // the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RedactMorningActivity_ViewBinding(final RedactMorningActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException, with a message naming the field, when the
    // id is missing or the view has the wrong type.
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
    // delete is both a field and a click target, so it is looked up once, cast for the field, and
    // given the listener.
    view = Utils.findRequiredView(source, R.id.delete, "field 'delete' and method 'onViewClicked'");
    target.delete = Utils.castView(view, R.id.delete, "field 'delete'", TextView.class);
    deleteView = view;
    // The debouncing listener ignores a click that arrives while an earlier one is still being
    // debounced, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // checkAll has no field, only the click handler.
    view = Utils.findRequiredView(source, R.id.checkAll, "method 'onViewClicked'");
    checkAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RedactMorningActivity target = this.target;
    // Throws on a repeated unbind instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling refreshLayout here is what the activity's showLoadFailed check relies on.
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

    // Removing the listeners stops the views from holding the activity through the click handlers.
    deleteView.setOnClickListener(null);
    deleteView = null;
    checkAllView.setOnClickListener(null);
    checkAllView = null;
  }
}
