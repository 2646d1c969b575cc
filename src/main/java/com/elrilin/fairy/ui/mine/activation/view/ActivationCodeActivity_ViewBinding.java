/*
 * Wires ActivationCodeActivity's views for ButterKnife. It finds the code field and the submit
 * area under the given root, stores the field into the activity, and routes clicks on both to
 * onViewClicked through debouncing listeners. unbind reverses all of this exactly once.
 */
package com.elrilin.fairy.ui.mine.activation.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrilin.fairy.R;

public class ActivationCodeActivity_ViewBinding implements Unbinder {
  private ActivationCodeActivity target;

  private View codeView;

  private View submitView;

  @UiThread
  public ActivationCodeActivity_ViewBinding(ActivationCodeActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivationCodeActivity_ViewBinding(final ActivationCodeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, so the layout must contain both bound ids.
    view = Utils.findRequiredView(source, R.id.activity_activation_code_et_code, "field 'activityActivationCodeEtCode' and method 'onViewClicked'");
    target.activityActivationCodeEtCode = Utils.castView(view, R.id.activity_activation_code_et_code, "field 'activityActivationCodeEtCode'", EditText.class);
    codeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_activation_code_linearLayout, "method 'onViewClicked'");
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
    ActivationCodeActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activityActivationCodeEtCode = null;

    codeView.setOnClickListener(null);
    codeView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
