/*
 * Finds each RedactCollectListenActivity view by id, stores it in the matching field, and sends
 * clicks on the delete and check-all views to onViewClicked. The two clicked views are also kept
 * here so that unbind can detach their listeners after it clears the activity's fields; unbind may
 * run only once.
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

public class RedactCollectListenActivity_ViewBinding implements Unbinder {
  private RedactCollectListenActivity target;

  private View checkAllView;

  private View deleteView;

  @UiThread
  public RedactCollectListenActivity_ViewBinding(RedactCollectListenActivity target) {
    // Searches the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RedactCollectListenActivity_ViewBinding(final RedactCollectListenActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if an id is missing from the layout or the view is not of the
    // given class, so the layout must contain every one of these views.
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
    // delete is both a field and a click source, so a single lookup feeds the field, the saved
    // reference and the listener.
    view = Utils.findRequiredView(source, R.id.delete, "field 'delete' and method 'onViewClicked'");
    target.delete = Utils.castView(view, R.id.delete, "field 'delete'", TextView.class);
    deleteView = view;
    // The debouncing listener drops a click that arrives before the previous one has settled,
    // which limits repeated onViewClicked calls from rapid taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // checkAll has no field; it is kept only in checkAllView so that its listener can be removed
    // later.
    view = Utils.findRequiredView(source, R.id.checkAll, "method 'onViewClicked'");
    checkAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RedactCollectListenActivity target = this.target;
    // Clearing target first makes any second unbind throw instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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

    // Listeners are removed so that these views stop calling into the closed activity.
    deleteView.setOnClickListener(null);
    deleteView = null;
    checkAllView.setOnClickListener(null);
    checkAllView = null;
  }
}
