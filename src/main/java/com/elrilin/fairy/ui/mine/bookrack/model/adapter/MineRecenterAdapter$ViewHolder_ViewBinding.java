/*
 * Binds the view fields of MineRecenterAdapter.ViewHolder to views in the shared bookrack row
 * layout, and releases them on unbind. ButterKnife.bind, called from the holder's constructor,
 * builds this binding.
 */
package com.elrilin.fairy.ui.mine.bookrack.model.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.elrilin.fairy.R;
import com.elrilin.fairy.ui.voicebook.customview.PlayMusicSimpleDraweeView;

public class MineRecenterAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private MineRecenterAdapter.ViewHolder target;

  /**
   * Annotated UiThread. Source is the inflated row that the holder wraps.
   */
  @UiThread
public MineRecenterAdapter$ViewHolder_ViewBinding(MineRecenterAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of the wrong type throws here, and the message names the quoted
    // field.
    target.adapterBookrackItemPic = Utils.findRequiredViewAsType(source, R.id.adapter_bookrack_item_pic, "field 'adapterBookrackItemPic'", SimpleDraweeView.class);
    target.adapterBookrackItemName = Utils.findRequiredViewAsType(source, R.id.adapter_bookrack_item_name, "field 'adapterBookrackItemName'", TextView.class);
    target.adapterBookrackItemTime = Utils.findRequiredViewAsType(source, R.id.adapter_bookrack_item_time, "field 'adapterBookrackItemTime'", TextView.class);
    target.adapterBookrackItemPlay = Utils.findRequiredViewAsType(source, R.id.adapter_bookrack_item_play, "field 'adapterBookrackItemPlay'", PlayMusicSimpleDraweeView.class);
    target.adapterBookrackItemBooklist = Utils.findRequiredViewAsType(source, R.id.adapter_bookrack_item_booklist, "field 'adapterBookrackItemBooklist'", TextView.class);
  }

  /**
   * CallSuper requires overriding subclasses to call this method.
   */
  @Override
  @CallSuper
public void unbind() {
    MineRecenterAdapter.ViewHolder target = this.target;
    // Throws on a second call, because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field lets the holder stop pointing at the row's views.
    target.adapterBookrackItemPic = null;
    target.adapterBookrackItemName = null;
    target.adapterBookrackItemTime = null;
    target.adapterBookrackItemPlay = null;
    target.adapterBookrackItemBooklist = null;
  }
}
