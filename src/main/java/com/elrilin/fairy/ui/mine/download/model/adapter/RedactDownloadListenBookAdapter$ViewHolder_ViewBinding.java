package com.elrilin.fairy.ui.mine.download.model.adapter;

import android.support.annotation.at;
import android.support.annotation.i;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.e_2;

import com.facebook.drawee.view.SimpleDraweeView;
import com.elrilin.fairy.R;

/**
 * Binds the editable row's checkbox, cover image, title and description by id.
 */
public class RedactDownloadListenBookAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RedactDownloadListenBookAdapter.ViewHolder target;

  @at
  public RedactDownloadListenBookAdapter$ViewHolder_ViewBinding(
      RedactDownloadListenBookAdapter.ViewHolder target, View source) {
    this.target = target;

    target.checkBox = e_2.b(source, R.id.checkBox, "field 'checkBox'", CheckBox.class);
    target.image = e_2.b(source, R.id.image, "field 'image'", SimpleDraweeView.class);
    target.title = e_2.b(source, R.id.title, "field 'title'", TextView.class);
    target.description = e_2.b(source, R.id.description, "field 'description'", TextView.class);
  }

  @Override
  @i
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
