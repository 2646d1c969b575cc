package com.elrilin.fairy.ui.mine.download.model.adapter;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.elrilin.fairy.R;

/**
 * Binds the editable row's checkbox, cover image, title and description by id.
 */
public class RedactDownloadListenBookAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RedactDownloadListenBookAdapter.ViewHolder target;

  @UiThread
  public RedactDownloadListenBookAdapter$ViewHolder_ViewBinding(
      RedactDownloadListenBookAdapter.ViewHolder target, View source) {
    this.target = target;

    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'checkBox'", CheckBox.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", SimpleDraweeView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RedactDownloadListenBookAdapter.ViewHolder target = this.target;
    // Calling unbind a second time throws because the target reference is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkBox = null;
    target.image = null;
    target.title = null;
    target.description = null;
  }
}
