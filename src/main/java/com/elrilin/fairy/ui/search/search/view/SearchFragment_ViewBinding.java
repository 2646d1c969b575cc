/*
 * Fills the fragment's three view fields from the inflated layout by resource id and clears them
 * again on unbind. Each lookup throws if the id is missing from the layout or the view has another
 * type, so the layout and these fields must stay in step.
 */
package com.elrilin.fairy.ui.search.search.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrilin.fairy.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchFragment_ViewBinding implements Unbinder {
  private SearchFragment target;

  @UiThread
  public SearchFragment_ViewBinding(SearchFragment target, View source) {
    this.target = target;

    target.fragmentSearchRvParent = Utils.findRequiredViewAsType(source, R.id.fragment_search_rv_parent, "field 'fragmentSearchRvParent'", RecyclerView.class);
    target.fragmentSearchSrlLayout = Utils.findRequiredViewAsType(source, R.id.fragment_search_srl_layout, "field 'fragmentSearchSrlLayout'", SmartRefreshLayout.class);
    target.fragmentSearchRlShowMis = Utils.findRequiredViewAsType(source, R.id.fragment_search_rl_show_mis, "field 'fragmentSearchRlShowMis'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchFragment target = this.target;
    // A second unbind finds target already null and throws, because the next line clears it on the
    // first call; after unbind, the fragment's view fields are null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragmentSearchRvParent = null;
    target.fragmentSearchSrlLayout = null;
    target.fragmentSearchRlShowMis = null;
  }
}
