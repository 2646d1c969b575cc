package com.elrilin.fairy.ui.mine.download.model.adapter;

import android.support.annotation.at;
import android.support.annotation.i;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.e_2;

import com.elrilin.fairy.R;

/**
 * Looks up the morning row views by id and nulls them out on unbind.
 */
public class RedactDownloadMorningAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RedactDownloadMorningAdapter.ViewHolder target;

  @at
  public RedactDownloadMorningAdapter$ViewHolder_ViewBinding(
      RedactDownloadMorningAdapter.ViewHolder target, View source) {
    this.target = target;

    target.checkBox = e_2.b(source, R.id.checkBox, "field 'checkBox'", CheckBox.class);
    target.playIcon = e_2.b(source, R.id.playIcon, "field 'playIcon'", ImageView.class);
    target.play = e_2.b(source, R.id.play, "field 'play'", LinearLayout.class);
    target.title = e_2.b(source, R.id.title, "field 'title'", TextView.class);
    target.vip = e_2.b(source, R.id.vip, "field 'vip'", TextView.class);
  }

  @Override
  @i
  public void unbind() {
    RedactDownloadMorningAdapter.ViewHolder target = this.target;
    // A second unbind throws IllegalStateException, since the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkBox = null;
    target.playIcon = null;
    target.play = null;
    target.title = null;
    target.vip = null;
  }
}
