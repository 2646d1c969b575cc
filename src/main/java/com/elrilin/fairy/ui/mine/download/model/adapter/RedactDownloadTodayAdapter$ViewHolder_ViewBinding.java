/*
 * Binds and releases the four views of a RedactDownloadTodayAdapter.ViewHolder. The constructor
 * finds each view by id in the row, checks its type and stores it in the holder; unbind writes
 * null back to all four. A missing or mistyped view fails with the quoted field name. Because the
 * first unbind clears target, a second call throws IllegalStateException.
 */
package com.elrilin.fairy.ui.mine.download.model.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrilin.fairy.R;

public class RedactDownloadTodayAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RedactDownloadTodayAdapter.ViewHolder target;

  @UiThread
  public RedactDownloadTodayAdapter$ViewHolder_ViewBinding(RedactDownloadTodayAdapter.ViewHolder target, View source
  ) {
    this.target = target;

    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'checkBox'", CheckBox.class);
    target.playIcon = Utils.findRequiredViewAsType(source, R.id.playIcon, "field 'playIcon'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RedactDownloadTodayAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first is what makes a repeated unbind hit the check above.
    this.target = null;

    target.checkBox = null;
    target.playIcon = null;
    target.title = null;
    target.time = null;
  }
}
