/*
 * Wires AntPayActivity to its layout. The constructor looks up each required view under a source
 * view (the window's decor view by default) and assigns it to the activity's fields, then attaches
 * debounced click listeners that forward the three clickable rows to onViewClicked. unbind
 * reverses this by clearing the fields and listeners, and it may be called only once.
 */
package com.elrilin.fairy.ui.mine.vip.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrilin.fairy.R;
import com.elrilin.fairy.diyview.IRadioGroup;

public class AntPayActivity_ViewBinding implements Unbinder {
  private AntPayActivity target;

  /**
   * These views have no activity field and are kept only so that unbind can detach their click
   * listeners.
   */
  private View rlYearView;

  private View rlSeasonView;

  private View llPayView;

  @UiThread
  public AntPayActivity_ViewBinding(AntPayActivity target) {
    // Searches the activity's decor view, so the layout must already be set or the required
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AntPayActivity_ViewBinding(final AntPayActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class, and
    // the quoted text names the field in that error.
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.activityAntPayTitle = Utils.findRequiredViewAsType(source, R.id.activity_ant_pay_title, "field 'activityAntPayTitle'", TextView.class);
    target.activityAntPayToolbar = Utils.findRequiredViewAsType(source, R.id.activity_ant_pay_toolbar, "field 'activityAntPayToolbar'", Toolbar.class);
    target.activityAntPayIvVipType = Utils.findRequiredViewAsType(source, R.id.activity_ant_pay_iv_vip_type, "field 'activityAntPayIvVipType'", ImageView.class);
    target.activityAntPayTvVipType = Utils.findRequiredViewAsType(source, R.id.activity_ant_pay_tv_vip_type, "field 'activityAntPayTvVipType'", TextView.class);
    target.activityAntPayMoney = Utils.findRequiredViewAsType(source, R.id.activity_ant_pay_money, "field 'activityAntPayMoney'", TextView.class);
    target.activityMyVipPayRbWchat = Utils.findRequiredViewAsType(source, R.id.activity_my_vip_pay_rb_wchat, "field 'activityMyVipPayRbWchat'", RadioButton.class);
    target.activityMyVipPayRbAlipay = Utils.findRequiredViewAsType(source, R.id.activity_my_vip_pay_rb_alipay, "field 'activityMyVipPayRbAlipay'", RadioButton.class);
    target.activityMyVipRgParent = Utils.findRequiredViewAsType(source, R.id.activity_my_vip_rg_parent, "field 'activityMyVipRgParent'", IRadioGroup.class);
    target.activityMyVipTvPay = Utils.findRequiredViewAsType(source, R.id.activity_my_vip_tv_pay, "field 'activityMyVipTvPay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_my_vip_rl_year, "method 'onViewClicked'");
    rlYearView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap on the pay row
    // does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_my_vip_rl_season, "method 'onViewClicked'");
    rlSeasonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_ant_vip_ll_pay, "method 'onViewClicked'");
    llPayView = view;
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
    AntPayActivity target = this.target;
    // A second call finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeat call fail the null check above.
    this.target = null;

    target.text = null;
    target.activityAntPayTitle = null;
    target.activityAntPayToolbar = null;
    target.activityAntPayIvVipType = null;
    target.activityAntPayTvVipType = null;
    target.activityAntPayMoney = null;
    target.activityMyVipPayRbWchat = null;
    target.activityMyVipPayRbAlipay = null;
    target.activityMyVipRgParent = null;
    target.activityMyVipTvPay = null;

    // Removing the listeners drops the anonymous classes, which hold a reference to the activity.
    rlYearView.setOnClickListener(null);
    rlYearView = null;
    rlSeasonView.setOnClickListener(null);
    rlSeasonView = null;
    llPayView.setOnClickListener(null);
    llPayView = null;
  }
}
