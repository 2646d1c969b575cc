package com.elrilin.fairy.ui.mine.download.model.adapter;

import android.support.annotation.at;
import android.support.annotation.i;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.e_2;

import com.elrilin.fairy.R;
import com.elrilin.fairy.ui.voicebook.customview.PlayMusicSimpleDraweeView;

/**
 * Binds the view holder fields by id and clears them again on unbind.
 */
public class CollectTodayAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CollectTodayAdapter.ViewHolder target;

  @at
  public CollectTodayAdapter$ViewHolder_ViewBinding(CollectTodayAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.playIcon = e_2.b(source, R.id.playIcon, "field 'playIcon'", PlayMusicSimpleDraweeView.class);
    target.play = e_2.b(source, R.id.play, "field 'play'", LinearLayout.class);
    target.title = e_2.b(source, R.id.title, "field 'title'", TextView.class);
    target.time = e_2.b(source, R.id.time, "field 'time'", TextView.class);
  }

  @Override
  @i
  public void unbind() {
    CollectTodayAdapter.ViewHolder target = this.target;
    // unbind may run only once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.playIcon = null;
    target.play = null;
    target.title = null;
    target.time = null;
  }
}
