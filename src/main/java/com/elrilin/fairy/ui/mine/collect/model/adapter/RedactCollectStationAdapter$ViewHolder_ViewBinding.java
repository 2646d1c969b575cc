/*
 * Wires the five views of a RedactCollectStationAdapter row into its ViewHolder's fields by id,
 * and clears them again on unbind.
 */
package com.elrilin.fairy.ui.mine.collect.model.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrilin.fairy.R;

public class RedactCollectStationAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RedactCollectStationAdapter.ViewHolder holder;

  @UiThread
  public RedactCollectStationAdapter$ViewHolder_ViewBinding(RedactCollectStationAdapter.ViewHolder holder,
      View view) {
    this.holder = holder;
    // Each lookup throws if the id is absent or the view is not of the named class; the quoted
    // text names the field in that error.
    holder.checkBox = Utils.findRequiredViewAsType(view, R.id.checkBox, "field 'checkBox'", CheckBox.class);
    holder.playIcon = Utils.findRequiredViewAsType(view, R.id.playIcon, "field 'playIcon'", ImageView.class);
    holder.play = Utils.findRequiredViewAsType(view, R.id.play, "field 'play'", LinearLayout.class);
    holder.title = Utils.findRequiredViewAsType(view, R.id.title, "field 'title'", TextView.class);
    holder.periods = Utils.findRequiredViewAsType(view, R.id.periods, "field 'periods'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    RedactCollectStationAdapter.ViewHolder holder = this.holder;
    // A second unbind throws instead of passing silently; after a successful one every holder
    // field is null, so the holder must not be bound again through it.
    if(holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      this.holder = null;
      holder.checkBox = null;
      holder.playIcon = null;
      holder.play = null;
      holder.title = null;
      holder.periods = null;
    }
  }
}
