/*
 * Connects MyVipActivity's annotated fields and its click handler to the views of its layout. The
 * constructor looks up each view by id in the source view, casts it to the field's type and stores
 * it in the activity. Five clickable views also get a listener that forwards to onViewClicked.
 * unbind reverses this by nulling every field and detaching those five listeners. It may run only
 * once, because a second call finds target already cleared and throws.
 */
package com.elrilin.fairy.ui.mine.vip.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrilin.fairy.R;
import com.elrilin.fairy.diyview.IRadioGroup;

public class MyVipActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which checks it to detect a repeated call.
   */
  private MyVipActivity target;

  /**
   * Kept only so unbind can remove the listeners; each anonymous listener captures target, so
   * leaving them attached would keep the activity reachable from its views.
   */
  private View yearClickView;
  private View seasonClickView;
  private View monthClickView;
  private View backClickView;
  private View finishClickView;

  @UiThread
  public MyVipActivity_ViewBinding(MyVipActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's window can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyVipActivity_ViewBinding(final MyVipActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is absent
    // or the view has another type, so a layout that drops one of these ids fails at bind time.
    target.activityMyVipTvDeletetext1 = Utils.findRequiredViewAsType(source, R.id.activity_my_vip_tv_deletetext1, "field 'activityMyVipTvDeletetext1'", TextView.class);
    target.activityMyVipRbYear = Utils.findRequiredViewAsType(source, R.id.activity_my_vip_rb_year, "field 'activityMyVipRbYear'", RadioButton.class);
    target.activityMyVipTvDeletetext2 = Utils.findRequiredViewAsType(source, R.id.activity_my_vip_tv_deletetext2, "field 'activityMyVipTvDeletetext2'", TextView.class);
    target.activityMyVipRbSeason = Utils.findRequiredViewAsType(source, R.id.activity_my_vip_rb_season, "field 'activityMyVipRbSeason'", RadioButton.class);
    target.activityMyVipTvDeletetext3 = Utils.findRequiredViewAsType(source, R.id.activity_my_vip_tv_deletetext3, "field 'activityMyVipTvDeletetext3'", TextView.class);
    target.activityMyVipRbMonth = Utils.findRequiredViewAsType(source, R.id.activity_my_vip_rb_month, "field 'activityMyVipRbMonth'", RadioButton.class);
    target.activityMyVipIvHeadbkg = Utils.findRequiredViewAsType(source, R.id.activity_my_vip_iv_headbkg, "field 'activityMyVipIvHeadbkg'", ImageView.class);
    target.activityMyVipTvVip = Utils.findRequiredViewAsType(source, R.id.activity_my_vip_tv_vip, "field 'activityMyVipTvVip'", TextView.class);
    target.activityMyVipRemainingDays = Utils.findRequiredViewAsType(source, R.id.activity_my_vip_remaining_days, "field 'activityMyVipRemainingDays'", TextView.class);
    target.activityMyVipView = Utils.findRequiredView(source, R.id.activity_my_vip_view, "field 'activityMyVipView'");
    target.textView8 = Utils.findRequiredViewAsType(source, R.id.textView8, "field 'textView8'", TextView.class);
    target.activityMyVipTvPriceYear = Utils.findRequiredViewAsType(source, R.id.activity_my_vip_tv_price_year, "field 'activityMyVipTvPriceYear'", TextView.class);
    // Clickable views are looked up untyped first, so the same View object can take both the cast
    // field and the listener; the message names the field and the method for the error text.
    view = Utils.findRequiredView(source, R.id.activity_my_vip_rl_year, "field 'activityMyVipRlYear' and method 'onViewClicked'");
    target.activityMyVipRlYear = Utils.castView(view, R.id.activity_my_vip_rl_year, "field 'activityMyVipRlYear'", RelativeLayout.class);
    // Remembered so unbind can detach this row's listener.
    yearClickView = view;
    // DebouncingOnClickListener drops clicks that arrive before its reset runs on the main thread,
    // so a quick double tap reaches onViewClicked once; the view passed on is what onViewClicked
    // switches on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.activityMyVipTvPriceSeason = Utils.findRequiredViewAsType(source, R.id.activity_my_vip_tv_price_season, "field 'activityMyVipTvPriceSeason'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_my_vip_rl_season, "field 'activityMyVipRlSeason' and method 'onViewClicked'");
    target.activityMyVipRlSeason = Utils.castView(view, R.id.activity_my_vip_rl_season, "field 'activityMyVipRlSeason'", RelativeLayout.class);
    seasonClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.activityMyVipTvPriceMonth = Utils.findRequiredViewAsType(source, R.id.activity_my_vip_tv_price_month, "field 'activityMyVipTvPriceMonth'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_my_vip_rl_month, "field 'activityMyVipRlMonth' and method 'onViewClicked'");
    target.activityMyVipRlMonth = Utils.castView(view, R.id.activity_my_vip_rl_month, "field 'activityMyVipRlMonth'", RelativeLayout.class);
    monthClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Typed as IRadioGroup to match the field from which the activity reads checked ids.
    target.activityMyVipRgParent = Utils.findRequiredViewAsType(source, R.id.activity_my_vip_rg_parent, "field 'activityMyVipRgParent'", IRadioGroup.class);
    target.activityMyVipView1 = Utils.findRequiredView(source, R.id.activity_my_vip_view1, "field 'activityMyVipView1'");
    target.activityMyVipWeb = Utils.findRequiredViewAsType(source, R.id.activity_my_vip_web, "field 'activityMyVipWeb'", WebView.class);
    view = Utils.findRequiredView(source, R.id.activity_my_vip_iv_back, "field 'activityMyVipIvBack' and method 'onViewClicked'");
    target.activityMyVipIvBack = Utils.castView(view, R.id.activity_my_vip_iv_back, "field 'activityMyVipIvBack'", ImageView.class);
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The purchase row; its click makes the activity read the group's checked id and start the
    // payment screen.
    view = Utils.findRequiredView(source, R.id.activity_my_vip_ll_finish, "field 'activityMyVipLlFinish' and method 'onViewClicked'");
    target.activityMyVipLlFinish = Utils.castView(view, R.id.activity_my_vip_ll_finish, "field 'activityMyVipLlFinish'", LinearLayout.class);
    finishClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.activityMyVipTvNameYear = Utils.findRequiredViewAsType(source, R.id.activity_my_vip_tv_name_year, "field 'activityMyVipTvNameYear'", TextView.class);
    target.activityMyVipTvNameSeason = Utils.findRequiredViewAsType(source, R.id.activity_my_vip_tv_name_season, "field 'activityMyVipTvNameSeason'", TextView.class);
    target.activityMyVipTvNameMonth = Utils.findRequiredViewAsType(source, R.id.activity_my_vip_tv_name_month, "field 'activityMyVipTvNameMonth'", TextView.class);
    target.activityMyVipTvFinish = Utils.findRequiredViewAsType(source, R.id.activity_my_vip_tv_finish, "field 'activityMyVipTvFinish'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyVipActivity target = this.target;
    // A second unbind fails with an exception instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are touched, so the binding counts as unbound from this point on.
    this.target = null;

    // After these assignments every bound field is null, so the activity must not use any of them
    // once unbind has run.
    target.activityMyVipTvDeletetext1 = null;
    target.activityMyVipRbYear = null;
    target.activityMyVipTvDeletetext2 = null;
    target.activityMyVipRbSeason = null;
    target.activityMyVipTvDeletetext3 = null;
    target.activityMyVipRbMonth = null;
    target.activityMyVipIvHeadbkg = null;
    target.activityMyVipTvVip = null;
    target.activityMyVipRemainingDays = null;
    target.activityMyVipView = null;
    target.textView8 = null;
    target.activityMyVipTvPriceYear = null;
    target.activityMyVipRlYear = null;
    target.activityMyVipTvPriceSeason = null;
    target.activityMyVipRlSeason = null;
    target.activityMyVipTvPriceMonth = null;
    target.activityMyVipRlMonth = null;
    target.activityMyVipRgParent = null;
    target.activityMyVipView1 = null;
    target.activityMyVipWeb = null;
    target.activityMyVipIvBack = null;
    target.activityMyVipLlFinish = null;
    target.activityMyVipTvNameYear = null;
    target.activityMyVipTvNameSeason = null;
    target.activityMyVipTvNameMonth = null;
    target.activityMyVipTvFinish = null;

    // Detaching each listener removes the reference from the view back to the activity that the
    // forwarding listener holds.
    yearClickView.setOnClickListener(null);
    yearClickView = null;
    seasonClickView.setOnClickListener(null);
    seasonClickView = null;
    monthClickView.setOnClickListener(null);
    monthClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
    finishClickView.setOnClickListener(null);
    finishClickView = null;
  }
}
