/*
 * Finds four views of MineCollectMorningFragment by id in a given view tree and stores them in
 * that fragment's fields, then sets those fields back to null on unbind. The constructor binds at
 * once, and unbind may run only once per instance.
 */
package com.elrilin.fairy.ui.mine.collect.view.fragment;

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

public class MineCollectMorningFragment_ViewBinding implements Unbinder {
  /**
   * Set to the bound fragment until unbind, and null afterwards, which marks the bindings as
   * cleared.
   */
  private MineCollectMorningFragment target;

  @UiThread
  public MineCollectMorningFragment_ViewBinding(MineCollectMorningFragment target, View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException naming the field if the id is missing from
    // source or the view has another type.
    target.noResultIvInfo = Utils.findRequiredViewAsType(source, R.id.noResult_iv_info, "field 'noResultIvInfo'", TextView.class);
    target.noResult = Utils.findRequiredViewAsType(source, R.id.noResult, "field 'noResult'", LinearLayout.class);
    target.searchRecycle = Utils.findRequiredViewAsType(source, R.id.searchRecycle, "field 'searchRecycle'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineCollectMorningFragment target = this.target;
    // A second unbind call fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later unbind call takes the throwing branch.
    this.target = null;

    target.noResultIvInfo = null;
    target.noResult = null;
    target.searchRecycle = null;
    target.refreshLayout = null;
  }
}
