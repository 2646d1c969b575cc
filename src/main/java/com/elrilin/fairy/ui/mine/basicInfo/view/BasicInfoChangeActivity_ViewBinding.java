/*
 * Wires BasicInfoChangeActivity's views for ButterKnife. It looks up the toolbar, the avatar and
 * the nickname field under the given root and stores them into the activity. Clicks on the avatar
 * and on the submit area go to onViewClicked through debouncing listeners. unbind undoes each of
 * these exactly once.
 */
package com.elrilin.fairy.ui.mine.basicInfo.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.elrilin.fairy.R;

public class BasicInfoChangeActivity_ViewBinding implements Unbinder {
  private BasicInfoChangeActivity target;

  private View avatarView;

  private View submitView;

  @UiThread
  public BasicInfoChangeActivity_ViewBinding(BasicInfoChangeActivity target) {
    // Searches from the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BasicInfoChangeActivity_ViewBinding(final BasicInfoChangeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if an id is missing or the view has another type, rather than
    // leaving the field null.
    target.activityBasicInfoChangeToolbar = Utils.findRequiredViewAsType(source, R.id.activity_basic_info_change_toolbar, "field 'activityBasicInfoChangeToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.activity_basic_info_change_sdv_head, "field 'activityBasicInfoChangeSdvHead' and method 'onViewClicked'");
    target.activityBasicInfoChangeSdvHead = Utils.castView(view, R.id.activity_basic_info_change_sdv_head, "field 'activityBasicInfoChangeSdvHead'", SimpleDraweeView.class);
    avatarView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap on the avatar
    // runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.activityBasicInfoChangeEdName = Utils.findRequiredViewAsType(source, R.id.activity_basic_info_change_ed_name, "field 'activityBasicInfoChangeEdName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.activity_basic_info_change_linearLayout, "method 'onViewClicked'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BasicInfoChangeActivity target = this.target;
    // Clearing target first makes a second unbind throw IllegalStateException instead of touching
    // views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activityBasicInfoChangeToolbar = null;
    target.activityBasicInfoChangeSdvHead = null;
    target.activityBasicInfoChangeEdName = null;

    avatarView.setOnClickListener(null);
    avatarView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
