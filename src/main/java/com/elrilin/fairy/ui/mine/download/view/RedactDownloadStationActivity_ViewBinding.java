/*
 * Links the activity's view fields to the views found by id under a root view, and forwards clicks
 * on the delete and check-all views to onViewClicked. The constructor fills the fields. unbind,
 * allowed only once, nulls them and removes both listeners.
 */
package com.elrilin.fairy.ui.mine.download.view;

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

public class RedactDownloadStationActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind; null afterwards marks the binding as released.
   */
  private RedactDownloadStationActivity target;

  /**
   * Check-all has no field in the activity, so only this reference allows its listener to be
   * removed.
   */
  private View checkAllView;

  private View deleteView;

  @UiThread
  public RedactDownloadStationActivity_ViewBinding(RedactDownloadStationActivity target) {
    // Without an explicit root, views are looked up under the window's decor view, so the layout
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RedactDownloadStationActivity_ViewBinding(final RedactDownloadStationActivity target,
      View source) {
    this.target = target;

    View view;
    // A required lookup throws, naming the field, when the id is missing or the view has another
    // type. Every id bound here must exist in the layout.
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
    // The delete view is found once and then both cast into the field and given the click
    // listener.
    view = Utils.findRequiredView(source, R.id.delete, "field 'delete' and method 'onViewClicked'");
    target.delete = Utils.castView(view, R.id.delete, "field 'delete'", TextView.class);
    deleteView = view;
    // The debouncing listener ignores a second click that lands before the first is handled, so a
    // fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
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
    RedactDownloadStationActivity target = this.target;
    // Calling unbind a second time throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // With the fields set to null, the activity can tell its screen has closed, as showLoadError
    // does.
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

    // Removing the listeners means the views no longer call into the activity after release.
    deleteView.setOnClickListener(null);
    deleteView = null;
    checkAllView.setOnClickListener(null);
    checkAllView = null;
  }
}
