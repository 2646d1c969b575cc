/*
 * Finds the fragment's one list view by resource id when bound, throwing if the layout lacks it or
 * it has another type, and sets the field back to null on unbind.
 */
package com.elrilin.fairy.ui.search.searchlike.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrilin.fairy.R;

public class SearchLikeFragment_ViewBinding implements Unbinder {
  private SearchLikeFragment target;

  @UiThread
  public SearchLikeFragment_ViewBinding(SearchLikeFragment target, View source) {
    this.target = target;

    target.fragmentSearchLikeRvParent = Utils.findRequiredViewAsType(source, R.id.fragment_search_like_rv_parent, "field 'fragmentSearchLikeRvParent'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchLikeFragment target = this.target;
    // target is cleared on the first call, so unbinding twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragmentSearchLikeRvParent = null;
  }
}
