/*
 * Connects SearchFlowFragment's bound views and its delete handler to the fragment's inflated
 * layout, and undoes that in unbind. The constructor looks up five required views by id and type
 * and stores them on the fragment. It then wires the delete button to onViewClicked through a
 * debouncing listener. unbind clears those fields and the listener.
 */
package com.elrilin.fairy.ui.search.flow.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrilin.fairy.R;
import com.elrilin.fairy.diyview.flowlayout.TagFlowLayout;

public class SearchFlowFragment_ViewBinding implements Unbinder {
  private SearchFlowFragment target;

  private View deleteView;

  @UiThread
  public SearchFlowFragment_ViewBinding(final SearchFlowFragment target, View source) {
    this.target = target;

    View view;
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flow_layout, "field 'flowLayout'", TagFlowLayout.class);
    target.fragmentSearchFlowText = Utils.findRequiredViewAsType(source, R.id.fragment_search_flow_text, "field 'fragmentSearchFlowText'", TextView.class);
    target.fragmentSearchFlowText2 = Utils.findRequiredViewAsType(source, R.id.fragment_search_flow_text2, "field 'fragmentSearchFlowText2'", TextView.class);
    target.fragmentSearchFlowLayoutHistory = Utils.findRequiredViewAsType(source, R.id.fragment_search_flow_layout_history, "field 'fragmentSearchFlowLayoutHistory'", TagFlowLayout.class);
    target.fragmentSearchLyLayout = Utils.findRequiredViewAsType(source, R.id.fragment_search_ly_layout, "field 'fragmentSearchLyLayout'", LinearLayout.class);
    // The delete button has no field on the fragment; it is kept in deleteView only so that unbind
    // can remove its listener.
    view = Utils.findRequiredView(source, R.id.fragment_search_flow_del, "method 'onViewClicked'");
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchFlowFragment target = this.target;
    // A second unbind throws here, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flowLayout = null;
    target.fragmentSearchFlowText = null;
    target.fragmentSearchFlowText2 = null;
    target.fragmentSearchFlowLayoutHistory = null;
    target.fragmentSearchLyLayout = null;

    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
