/*
 * Connects SearchActivity's bound fields and its click handler to the views of its layout, and
 * later undoes that. Construction looks up each required view by id, casts it to the field's type
 * and stores it on the activity. The cancel and back views also get a debouncing click listener
 * that forwards to onViewClicked. unbind clears the activity's fields and detaches both listeners.
 */
package com.elrilin.fairy.ui.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrilin.fairy.R;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  private View cancelView;

  private View backView;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // The activity's whole window decor view serves as the root in which the ids are looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // A missing view, or one of another type, makes the lookup throw with the field named in the
    // message.
    target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", EditText.class);
    target.searchFlLayout = Utils.findRequiredViewAsType(source, R.id.search_fl_layout, "field 'searchFlLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.activity_search_tv_cancel, "field 'activitySearchTvCancel' and method 'onViewClicked'");
    target.activitySearchTvCancel = Utils.castView(view, R.id.activity_search_tv_cancel, "field 'activitySearchTvCancel'", TextView.class);
    cancelView = view;
    // The debouncing listener drops repeat clicks arriving in quick succession, so one tap
    // triggers one onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_search_iv_back, "field 'activitySearchIvBack' and method 'onViewClicked'");
    target.activitySearchIvBack = Utils.castView(view, R.id.activity_search_iv_back, "field 'activitySearchIvBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // Clearing target before anything else makes a second unbind fail at once instead of running
    // on null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit = null;
    target.searchFlLayout = null;
    target.activitySearchTvCancel = null;
    target.activitySearchIvBack = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
