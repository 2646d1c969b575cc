/*
 * Connects a CollectTodayAdapter.ViewHolder to its row views: the constructor finds each view by
 * id inside source and assigns it to the matching holder field, and unbind nulls those fields
 * again so the holder stops referring to the views.
 */
package com.elrilin.fairy.ui.mine.download.model.adapter;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrilin.fairy.R;
import com.elrilin.fairy.ui.voicebook.customview.PlayMusicSimpleDraweeView;

public class CollectTodayAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CollectTodayAdapter.ViewHolder target;

  @UiThread
  public CollectTodayAdapter$ViewHolder_ViewBinding(CollectTodayAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // field name goes into that error message.
    target.playIcon = Utils.findRequiredViewAsType(source, R.id.playIcon, "field 'playIcon'", PlayMusicSimpleDraweeView.class);
    target.play = Utils.findRequiredViewAsType(source, R.id.play, "field 'play'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectTodayAdapter.ViewHolder target = this.target;
    // A second unbind throws, since target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.playIcon = null;
    target.play = null;
    target.title = null;
    target.time = null;
  }
}
