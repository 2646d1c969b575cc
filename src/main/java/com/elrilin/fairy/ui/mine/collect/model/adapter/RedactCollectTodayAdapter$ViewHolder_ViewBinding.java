/*
 * Wires the checkbox, icon, title and time views of a RedactCollectTodayAdapter row into its
 * ViewHolder by id, and nulls them on unbind.
 */
package com.elrilin.fairy.ui.mine.collect.model.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrilin.fairy.R;

public class RedactCollectTodayAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RedactCollectTodayAdapter.ViewHolder holder;

  @UiThread
  public RedactCollectTodayAdapter$ViewHolder_ViewBinding(RedactCollectTodayAdapter.ViewHolder holder,
      View view) {
    this.holder = holder;
    // Throws at bind if an id is missing or its view has another class, naming the field in the
    // message.
    holder.checkBox = Utils.findRequiredViewAsType(view, R.id.checkBox, "field 'checkBox'", CheckBox.class);
    holder.playIcon = Utils.findRequiredViewAsType(view, R.id.playIcon, "field 'playIcon'", ImageView.class);
    holder.title = Utils.findRequiredViewAsType(view, R.id.title, "field 'title'", TextView.class);
    holder.time = Utils.findRequiredViewAsType(view, R.id.time, "field 'time'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    RedactCollectTodayAdapter.ViewHolder holder = this.holder;
    // Unbinding twice throws; after a successful unbind all four holder fields are null.
    if(holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      this.holder = null;
      holder.checkBox = null;
      holder.playIcon = null;
      holder.title = null;
      holder.time = null;
    }
  }
}
