/*
 * Connects MyMessageActivity's list, refresh layout and empty-state views to the views with
 * matching ids and later releases them. Both constructors are marked for the UI thread; the
 * one-argument form searches the window's decor view. unbind clears the stored target first, so a
 * second call throws IllegalStateException, and afterwards the four fields are null.
 */
package com.elrilin.fairy.ui.mine.message.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrilin.fairy.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyMessageActivity_ViewBinding implements Unbinder {
  private MyMessageActivity target;

  @UiThread
  public MyMessageActivity_ViewBinding(MyMessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyMessageActivity_ViewBinding(MyMessageActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing from the layout or its view has another
    // type, so a mismatch surfaces when binding rather than later.
    target.activityMyMessageRvLayout = Utils.findRequiredViewAsType(source, R.id.activity_my_message_rv_layout, "field 'activityMyMessageRvLayout'", RecyclerView.class);
    target.activityMyMessageRefreshLayout = Utils.findRequiredViewAsType(source, R.id.activity_my_message_refreshLayout, "field 'activityMyMessageRefreshLayout'", SmartRefreshLayout.class);
    target.noResultIvInfo = Utils.findRequiredViewAsType(source, R.id.noResult_iv_info, "field 'noResultIvInfo'", TextView.class);
    target.noResult = Utils.findRequiredViewAsType(source, R.id.noResult, "field 'noResult'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyMessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activityMyMessageRvLayout = null;
    target.activityMyMessageRefreshLayout = null;
    target.noResultIvInfo = null;
    target.noResult = null;
  }
}
