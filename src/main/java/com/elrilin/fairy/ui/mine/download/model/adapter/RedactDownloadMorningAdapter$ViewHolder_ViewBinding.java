/*
 * Connects a RedactDownloadMorningAdapter.ViewHolder to its five row views: the constructor looks
 * each one up by id within source and stores it on the holder, and unbind sets them back to null
 * so the holder releases the views.
 */
package com.elrilin.fairy.ui.mine.download.model.adapter;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrilin.fairy.R;

public class RedactDownloadMorningAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RedactDownloadMorningAdapter.ViewHolder target;

  @UiThread
  public RedactDownloadMorningAdapter$ViewHolder_ViewBinding(
      RedactDownloadMorningAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or holds a view of another type, naming the field in
    // the message.
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'checkBox'", CheckBox.class);
    target.playIcon = Utils.findRequiredViewAsType(source, R.id.playIcon, "field 'playIcon'", ImageView.class);
    target.play = Utils.findRequiredViewAsType(source, R.id.play, "field 'play'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.vip = Utils.findRequiredViewAsType(source, R.id.vip, "field 'vip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RedactDownloadMorningAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkBox = null;
    target.playIcon = null;
    target.play = null;
    target.title = null;
    target.vip = null;
  }
}
