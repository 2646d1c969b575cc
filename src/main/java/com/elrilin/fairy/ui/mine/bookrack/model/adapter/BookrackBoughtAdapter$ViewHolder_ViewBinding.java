/*
 * Fills the five view fields of BookrackBoughtAdapter.ViewHolder with views looked up by id in an
 * inflated row, and clears them on unbind. ButterKnife.bind in the holder's constructor creates
 * this binding, so the row layout must contain each of these ids.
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

public class BookrackBoughtAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder being bound, and is set to null once unbind has run.
   */
  private BookrackBoughtAdapter.ViewHolder target;

  /**
   * Lookups run against source, the row view passed to the holder. Callers must run this on the UI
   * thread, as the annotation marks.
   */
  @UiThread
public BookrackBoughtAdapter$ViewHolder_ViewBinding(BookrackBoughtAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row or the view is not of the given class.
    // The quoted field name is used in that error message.
    target.adapterBookrackItemPic = Utils.findRequiredViewAsType(source, R.id.adapter_bookrack_item_pic, "field 'adapterBookrackItemPic'", SimpleDraweeView.class);
    target.adapterBookrackItemName = Utils.findRequiredViewAsType(source, R.id.adapter_bookrack_item_name, "field 'adapterBookrackItemName'", TextView.class);
    target.adapterBookrackItemTime = Utils.findRequiredViewAsType(source, R.id.adapter_bookrack_item_time, "field 'adapterBookrackItemTime'", TextView.class);
    target.adapterBookrackItemPlay = Utils.findRequiredViewAsType(source, R.id.adapter_bookrack_item_play, "field 'adapterBookrackItemPlay'", PlayMusicSimpleDraweeView.class);
    target.adapterBookrackItemBooklist = Utils.findRequiredViewAsType(source, R.id.adapter_bookrack_item_booklist, "field 'adapterBookrackItemBooklist'", TextView.class);
  }

  /**
   * Subclasses that override this must call super, as CallSuper marks.
   */
  @Override
  @CallSuper
public void unbind() {
    BookrackBoughtAdapter.ViewHolder target = this.target;
    // Unbinding can happen only once, and a second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null drops the holder's references to the row's views.
    target.adapterBookrackItemPic = null;
    target.adapterBookrackItemName = null;
    target.adapterBookrackItemTime = null;
    target.adapterBookrackItemPlay = null;
    target.adapterBookrackItemBooklist = null;
  }
}
