/*
 * Binds and releases the four view fields of MineDownloadStationFragment. The constructor finds
 * each id under source and casts it. unbind first clears its own target, so a second call throws.
 * It then sets each fragment field to null, which is why showLoadError in that fragment can test
 * refreshLayout for null after the view is gone.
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

public class MineDownloadStationFragment_ViewBinding implements Unbinder {
  /**
   * Cleared on unbind, so a null here means the bindings were already released.
   */
  private MineDownloadStationFragment target;

  @UiThread
  public MineDownloadStationFragment_ViewBinding(MineDownloadStationFragment target, View source) {
    this.target = target;

    target.noResultIvInfo = Utils.findRequiredViewAsType(source, R.id.noResult_iv_info, "field 'noResultIvInfo'", TextView.class);
    target.noResult = Utils.findRequiredViewAsType(source, R.id.noResult, "field 'noResult'", LinearLayout.class);
    target.searchRecycle = Utils.findRequiredViewAsType(source, R.id.searchRecycle, "field 'searchRecycle'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineDownloadStationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noResultIvInfo = null;
    target.noResult = null;
    target.searchRecycle = null;
    target.refreshLayout = null;
  }
}
