/*
 * Connects the three views of a book-list row to the matching public fields of
 * BookListAdapter.ViewHolder, and clears them again on unbind.
 */
package com.elrilin.fairy.ui.fairyhome.model.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrilin.fairy.R;

public class BookListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BookListAdapter.ViewHolder target;

  /**
   * Each lookup finds the view by id under source and casts it to the given type; a missing or
   * wrongly typed view throws, and the quoted field name appears in that error message.
   */
  @UiThread public BookListAdapter$ViewHolder_ViewBinding(BookListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.fragmentHomeIvBooklistIcon = Utils.findRequiredViewAsType(source, R.id.fragment_home_iv_booklist_icon, "field 'fragmentHomeIvBooklistIcon'", ImageView.class);
    target.fragmentHomeTvBooklistName = Utils.findRequiredViewAsType(source, R.id.fragment_home_tv_booklist_name, "field 'fragmentHomeTvBooklistName'", TextView.class);
    target.fragmentHomeTvBooklistInfol = Utils.findRequiredViewAsType(source, R.id.fragment_home_tv_booklist_infol, "field 'fragmentHomeTvBooklistInfol'", TextView.class);
  }

  /**
   * Calling unbind twice throws, because the first call sets target to null. Nulling the fields
   * lets the holder release its views.
   */
  @CallSuper @Override public void unbind() {
    BookListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragmentHomeIvBooklistIcon = null;
    target.fragmentHomeTvBooklistName = null;
    target.fragmentHomeTvBooklistInfol = null;
  }
}
