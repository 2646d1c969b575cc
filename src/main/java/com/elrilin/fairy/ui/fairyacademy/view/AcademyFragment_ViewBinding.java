/*
 * ButterKnife binding for AcademyFragment: the constructor finds the six views by id, assigns them
 * to the fragment's package-private fields and routes clicks on the search and back views to
 * onViewClicked. unbind clears those fields and removes the two click listeners. Each view is
 * required, so the constructor fails when the layout lacks any of them.
 */
package com.elrilin.fairy.ui.fairyacademy.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrilin.fairy.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AcademyFragment_ViewBinding implements Unbinder {
  private AcademyFragment target;

  /**
   * Kept so unbind can remove the listeners after the fragment's fields have been cleared.
   */
  private View searchHeadView;
  private View backView;

  @UiThread
  public AcademyFragment_ViewBinding(final AcademyFragment target, View source) {
    this.target = target;

    View view;
    target.leftRyvClassify = Utils.findRequiredViewAsType(source, R.id.left_ryv_classify, "field 'leftRyvClassify'", RecyclerView.class);
    target.rightRyvClassify = Utils.findRequiredViewAsType(source, R.id.right_ryv_classify, "field 'rightRyvClassify'", RecyclerView.class);
    // findRequiredView throws when the layout has no view with this id, naming the field and
    // method in the message.
    view = Utils.findRequiredView(source, R.id.search_head_change, "field 'searchHeadChange' and method 'onViewClicked'");
    target.searchHeadChange = Utils.castView(view, R.id.search_head_change, "field 'searchHeadChange'", ImageView.class);
    searchHeadView = view;
    // Ignores a repeated click that arrives before the previous one has finished being delivered.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.noResult = Utils.findRequiredViewAsType(source, R.id.noResult, "field 'noResult'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_back_imageView, "field 'btnBackImageView' and method 'onViewClicked'");
    target.btnBackImageView = Utils.castView(view, R.id.btn_back_imageView, "field 'btnBackImageView'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @CallSuper @Override
  public void unbind() {
    AcademyFragment target = this.target;
    // target is cleared first, so a second unbind throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftRyvClassify = null;
    target.rightRyvClassify = null;
    target.searchHeadChange = null;
    target.refreshLayout = null;
    target.noResult = null;
    target.btnBackImageView = null;

    searchHeadView.setOnClickListener(null);
    searchHeadView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
