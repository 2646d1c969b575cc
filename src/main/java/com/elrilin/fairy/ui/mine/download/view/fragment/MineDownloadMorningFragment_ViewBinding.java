/*
 * Fills the four view fields of a MineDownloadMorningFragment from an inflated view and clears
 * them again. The constructor looks up each id under source and casts it to the field's type.
 * unbind drops the fragment reference first and then nulls each field, so the fragment stops
 * holding its views and a second unbind fails.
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

public class MineDownloadMorningFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, and that null is how a repeated unbind is detected.
   */
  private MineDownloadMorningFragment target;

  @UiThread
  public MineDownloadMorningFragment_ViewBinding(MineDownloadMorningFragment target, View source) {
    this.target = target;

    // The quoted field name is the text the lookup reports when it fails.
    target.noResultIvInfo = Utils.findRequiredViewAsType(source, R.id.noResult_iv_info, "field 'noResultIvInfo'", TextView.class);
    target.noResult = Utils.findRequiredViewAsType(source, R.id.noResult, "field 'noResult'", LinearLayout.class);
    target.searchRecycle = Utils.findRequiredViewAsType(source, R.id.searchRecycle, "field 'searchRecycle'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineDownloadMorningFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noResultIvInfo = null;
    target.noResult = null;
    target.searchRecycle = null;
    target.refreshLayout = null;
  }
}
