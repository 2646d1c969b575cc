/*
 * Binds AlreadyBoughtFragment's three view fields to views found by id in the given layout and
 * clears them again on unbind. Each lookup is required, so a layout that lacks one of these ids or
 * holds a view of another type fails while binding.
 */
package com.elrilin.fairy.ui.mine.bookrack.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrilin.fairy.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AlreadyBoughtFragment_ViewBinding implements Unbinder {
  private AlreadyBoughtFragment target;

  @UiThread
  public AlreadyBoughtFragment_ViewBinding(AlreadyBoughtFragment target, View source) {
    this.target = target;

    target.noResult = Utils.findRequiredViewAsType(source, R.id.noResult, "field 'noResult'", LinearLayout.class);
    target.searchRecycle = Utils.findRequiredViewAsType(source, R.id.searchRecycle, "field 'searchRecycle'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlreadyBoughtFragment target = this.target;
    // A second unbind throws, so the fragment must unbind exactly once for each bind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noResult = null;
    target.searchRecycle = null;
    target.refreshLayout = null;
  }
}
