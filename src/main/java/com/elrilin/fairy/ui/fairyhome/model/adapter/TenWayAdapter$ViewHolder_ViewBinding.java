/*
 * Connects the icon and label views of a function-grid row to the public fields of
 * TenWayAdapter.ViewHolder, and clears them on unbind.
 */
package com.elrilin.fairy.ui.fairyhome.model.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrilin.fairy.R;

public class TenWayAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TenWayAdapter.ViewHolder target;

  /**
   * A missing view, or one of the wrong type, throws while the row is being bound.
   */
  @UiThread public TenWayAdapter$ViewHolder_ViewBinding(TenWayAdapter.ViewHolder target, View source) {
    this.target = target;

    target.homeTenWayIvIcon = Utils.findRequiredViewAsType(source, R.id.home_ten_way_iv_icon, "field 'homeTenWayIvIcon'", ImageView.class);
    target.homeTenWayTvWay = Utils.findRequiredViewAsType(source, R.id.home_ten_way_tv_way, "field 'homeTenWayTvWay'", TextView.class);
  }

  /**
   * A second unbind throws, because target is already null.
   */
  @CallSuper @Override public void unbind() {
    TenWayAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeTenWayIvIcon = null;
    target.homeTenWayTvWay = null;
  }
}
