/*
 * Binds the four views that MineDownloadListenBookFragment uses from the fragment's root view and
 * clears them again on unbind. A missing id or a wrong view type makes the constructor throw, and
 * so does a second unbind.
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

public class MineDownloadListenBookFragment_ViewBinding implements Unbinder {
  private MineDownloadListenBookFragment target;

  @UiThread
  public MineDownloadListenBookFragment_ViewBinding(MineDownloadListenBookFragment target,
      View source) {
    this.target = target;

    target.noResultIvInfo = Utils.findRequiredViewAsType(source, R.id.noResult_iv_info, "field 'noResultIvInfo'", TextView.class);
    target.noResult = Utils.findRequiredViewAsType(source, R.id.noResult, "field 'noResult'", LinearLayout.class);
    target.searchRecycle = Utils.findRequiredViewAsType(source, R.id.searchRecycle, "field 'searchRecycle'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineDownloadListenBookFragment target = this.target;
    // A null target means the fields were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields lets the fragment's null check on refreshLayout skip answers that
    // arrive late.
    target.noResultIvInfo = null;
    target.noResult = null;
    target.searchRecycle = null;
    target.refreshLayout = null;
  }
}
