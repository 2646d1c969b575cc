/*
 * Binds and releases the five views of a RedactDownloadStationAdapter.ViewHolder. The constructor
 * finds each view by id in the row, checks its type and writes it to the holder's field; unbind
 * sets all five back to null. A view that is missing or of another type fails with the quoted
 * field name in the error. unbind may run only once: the first call clears target, so a second
 * call throws IllegalStateException.
 */
package com.elrilin.fairy.ui.mine.download.model.adapter;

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

public class RedactDownloadStationAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RedactDownloadStationAdapter.ViewHolder target;

  @UiThread
  public RedactDownloadStationAdapter$ViewHolder_ViewBinding(RedactDownloadStationAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'checkBox'", CheckBox.class);
    target.playIcon = Utils.findRequiredViewAsType(source, R.id.playIcon, "field 'playIcon'", ImageView.class);
    target.play = Utils.findRequiredViewAsType(source, R.id.play, "field 'play'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.periods = Utils.findRequiredViewAsType(source, R.id.periods, "field 'periods'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RedactDownloadStationAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind call fail the check above.
    this.target = null;

    target.checkBox = null;
    target.playIcon = null;
    target.play = null;
    target.title = null;
    target.periods = null;
  }
}
