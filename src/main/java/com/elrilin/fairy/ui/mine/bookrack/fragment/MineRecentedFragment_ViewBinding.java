/*
 * Binds MineRecentedFragment's four view fields, including the empty-state text view, to views
 * found by id, and sets them back to null on unbind. Each lookup is required, so a missing id or a
 * view of another type fails at bind time rather than later.
 */
package com.elrilin.fairy.ui.mine.bookrack.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrilin.fairy.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MineRecentedFragment_ViewBinding implements Unbinder {
  private MineRecentedFragment target;

  @UiThread
  public MineRecentedFragment_ViewBinding(MineRecentedFragment target, View source) {
    this.target = target;

    target.noResult = Utils.findRequiredViewAsType(source, R.id.noResult, "field 'noResult'", LinearLayout.class);
    target.searchRecycle = Utils.findRequiredViewAsType(source, R.id.searchRecycle, "field 'searchRecycle'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.noResultIvInfo = Utils.findRequiredViewAsType(source, R.id.noResult_iv_info, "field 'noResultIvInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineRecentedFragment target = this.target;
    // Unbinding twice throws; target is cleared before the fields, so this check catches any
    // repeat call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noResult = null;
    target.searchRecycle = null;
    target.refreshLayout = null;
    target.noResultIvInfo = null;
  }
}
