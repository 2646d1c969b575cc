/*
 * Connects MessageDetailActivity's four view fields to the views with matching ids and later
 * releases them. Both constructors are marked for the UI thread; the one-argument form searches
 * the window's decor view. unbind clears the stored target first, so a second call throws
 * IllegalStateException instead of touching the fields again.
 */
package com.elrilin.fairy.ui.mine.message.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrilin.fairy.R;

public class MessageDetailActivity_ViewBinding implements Unbinder {
  private MessageDetailActivity target;

  @UiThread
  public MessageDetailActivity_ViewBinding(MessageDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageDetailActivity_ViewBinding(MessageDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing from the layout or its view has another
    // type, so a mismatch surfaces at bind time.
    target.activityMessageDetailTvTitle = Utils.findRequiredViewAsType(source, R.id.activity_message_detail_tv_title, "field 'activityMessageDetailTvTitle'", TextView.class);
    target.activityMessageDetailTvTime = Utils.findRequiredViewAsType(source, R.id.activity_message_detail_tv_time, "field 'activityMessageDetailTvTime'", TextView.class);
    target.activityMessageDetailTvIntroduce = Utils.findRequiredViewAsType(source, R.id.activity_message_detail_tv_introduce, "field 'activityMessageDetailTvIntroduce'", TextView.class);
    target.activityMessageDetailWebView = Utils.findRequiredViewAsType(source, R.id.activity_message_detail_web_view, "field 'activityMessageDetailWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activityMessageDetailTvTitle = null;
    target.activityMessageDetailTvTime = null;
    target.activityMessageDetailTvIntroduce = null;
    target.activityMessageDetailWebView = null;
  }
}
