/*
 * Connects MineDownloadTodayFragment to its views and later disconnects it. Each id under source
 * is found and cast to the matching field type. unbind takes the stored target, clears it and then
 * nulls each view field, so the fragment holds no views afterwards and a repeated unbind throws.
 */
package com.elrilin.fairy.ui.mine.download.view.fragment;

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

public class MineDownloadTodayFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and null once unbound.
   */
  private MineDownloadTodayFragment target;

  @UiThread
  public MineDownloadTodayFragment_ViewBinding(MineDownloadTodayFragment target, View source) {
    this.target = target;

    // The quoted field name appears in the lookup's failure message.
    target.noResultIvInfo = Utils.findRequiredViewAsType(source, R.id.noResult_iv_info, "field 'noResultIvInfo'", TextView.class);
    target.noResult = Utils.findRequiredViewAsType(source, R.id.noResult, "field 'noResult'", LinearLayout.class);
    target.searchRecycle = Utils.findRequiredViewAsType(source, R.id.searchRecycle, "field 'searchRecycle'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineDownloadTodayFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this before the fields means a second call hits the null check above.
    this.target = null;

    target.noResultIvInfo = null;
    target.noResult = null;
    target.searchRecycle = null;
    target.refreshLayout = null;
  }
}
