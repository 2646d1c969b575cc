/*
 * Connects RedactDownloadTodayActivity to its layout. The constructor looks up each view by id
 * under a root view (the window's decor view when only the activity is given), stores it in the
 * matching field, and sends clicks on delete and checkAll to onViewClicked. unbind reverses this
 * once, clearing the fields and the click listeners, and a second call throws. The activity relies
 * on the cleared fields to tell that it has gone.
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

public class RedactDownloadTodayActivity_ViewBinding implements Unbinder {
  /**
   * Set to null on unbind, so a null value means the binding has already been released.
   */
  private RedactDownloadTodayActivity target;

  /**
   * Kept only so that unbind can remove the listeners set here.
   */
  private View deleteView;
  private View checkAllView;

  @UiThread
  public RedactDownloadTodayActivity_ViewBinding(RedactDownloadTodayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RedactDownloadTodayActivity_ViewBinding(final RedactDownloadTodayActivity target, View source) {
    this.target = target;

    // Each required lookup throws, naming the quoted field, if the id is missing or the view has
    // another type.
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
    View view;
    // delete is both a field and a click target, so a single lookup serves both. checkAll below is
    // bound only for clicks.
    view = Utils.findRequiredView(source, R.id.delete, "field 'delete' and method 'onViewClicked'");
    target.delete = Utils.castView(view, R.id.delete, "field 'delete'", TextView.class);
    deleteView = view;
    // The debouncing listener drops a click that follows the previous one too quickly, so a fast
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkAll, "method 'onViewClicked'");
    checkAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RedactDownloadTodayActivity target = this.target;
    // A second unbind fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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

    // Removing the listeners stops the views from holding references to the activity.
    deleteView.setOnClickListener(null);
    deleteView = null;
    checkAllView.setOnClickListener(null);
    checkAllView = null;
  }
}
