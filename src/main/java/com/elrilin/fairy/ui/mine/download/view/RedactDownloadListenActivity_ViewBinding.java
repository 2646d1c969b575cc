/*
 * Binds the edit screen's views into RedactDownloadListenActivity and routes taps on delete and
 * checkAll to its onViewClicked. The constructor looks up each view by id under a root and fails
 * if a required one is missing. It wraps both click handlers in debouncing listeners. unbind
 * reverses this once: it nulls the activity's fields, removes both listeners and drops its own
 * references, and a repeat call throws.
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

public class RedactDownloadListenActivity_ViewBinding implements Unbinder {
  private RedactDownloadListenActivity target;

  /**
   * The checkAll and delete views, kept so that unbind can clear their click listeners.
   */
  private View checkAllView;

  private View deleteView;

  @UiThread
  public RedactDownloadListenActivity_ViewBinding(RedactDownloadListenActivity target) {
    // Without an explicit root the decor view is used, which covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RedactDownloadListenActivity_ViewBinding(final RedactDownloadListenActivity target,
      View source) {
    this.target = target;

    // Reused as a temporary for the two views that also get click listeners.
    View view;
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.activityRedactCollectListenToolbarTitle = Utils.findRequiredViewAsType(source, R.id.activity_redact_collect_listen_toolbar_title, "field 'activityRedactCollectListenToolbarTitle'", TextView.class);
    target.activityRedactCollectListenToolbar = Utils.findRequiredViewAsType(source, R.id.activity_redact_collect_listen_toolbar, "field 'activityRedactCollectListenToolbar'", Toolbar.class);
    target.view5 = Utils.findRequiredView(source, R.id.view5, "field 'view5'");
    target.noResultIvInfo = Utils.findRequiredViewAsType(source, R.id.noResult_iv_info, "field 'noResultIvInfo'", TextView.class);
    target.noResult = Utils.findRequiredViewAsType(source, R.id.noResult, "field 'noResult'", LinearLayout.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.view6 = Utils.findRequiredView(source, R.id.view6, "field 'view6'");
    target.activityRedactCollectListenLlLayout = Utils.findRequiredViewAsType(source, R.id.activity_redact_collect_listen_ll_layout, "field 'activityRedactCollectListenLlLayout'", LinearLayout.class);
    // delete needs both a field and a click method. It is found as a plain View, then cast to
    // TextView and kept for unbind.
    view = Utils.findRequiredView(source, R.id.delete, "field 'delete' and method 'onViewClicked'");
    target.delete = Utils.castView(view, R.id.delete, "field 'delete'", TextView.class);
    deleteView = view;
    // Both listeners call the same onViewClicked, which tells the buttons apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View v) {
        target.onViewClicked(v);
      }
    });
    // checkAll is looked up only to attach a listener; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.checkAll, "method 'onViewClicked'");
    checkAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RedactDownloadListenActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call hit the check above.
    this.target = null;

    target.text = null;
    target.activityRedactCollectListenToolbarTitle = null;
    target.activityRedactCollectListenToolbar = null;
    target.view5 = null;
    target.noResultIvInfo = null;
    target.noResult = null;
    target.recycleView = null;
    target.refreshLayout = null;
    target.view6 = null;
    target.activityRedactCollectListenLlLayout = null;
    target.delete = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // classes after unbind.
    deleteView.setOnClickListener(null);
    deleteView = null;
    checkAllView.setOnClickListener(null);
    checkAllView = null;
  }
}
