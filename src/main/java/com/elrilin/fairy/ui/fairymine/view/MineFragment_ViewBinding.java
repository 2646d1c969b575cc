/*
 * Connects the fragment_mine layout to MineFragment: the constructor finds each view by id, stores
 * typed references in the fragment's fields and attaches click listeners that forward to
 * onViewClicked. Views that only need clicks are held in this class's own fields rather than on
 * the fragment. unbind reverses all of it and may run only once after construction; the fragment
 * calls it from onDestroyView. Both the constructor and unbind work on views and so belong on the
 * UI thread.
 */
package com.elrilin.fairy.ui.fairymine.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.elrilin.fairy.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses it to detect a repeated call.
   */
  private MineFragment target;

  /**
   * One field per clickable view, held so unbind can detach its listener; several of these views
   * have no field on the fragment.
   */
  private View sdvHeadClickView;
  private View settingIconView;
  private View myInfoView;
  private View loginView;
  private View registerView;
  private View myVipView;
  private View myMessageView;
  private View bookrackView;
  private View downloadView;
  private View collectView;
  private View activationView;
  private View invitationView;
  private View settingLayoutView;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment fragment, View source) {
    target = fragment;

    // Reused for each lookup in turn; it is stored in the matching field below before being
    // overwritten.
    View view;
    // findRequiredView throws if the id is absent from source, naming the field and method in its
    // message; castView throws if the view has a different type.
    view = Utils.findRequiredView(source, R.id.fragment_mine_sdv_head, "field 'fragmentMineSdvHead' and method 'onViewClicked'");
    fragment.fragmentMineSdvHead = Utils.castView(view, R.id.fragment_mine_sdv_head, "field 'fragmentMineSdvHead'", SimpleDraweeView.class);
    sdvHeadClickView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick, which passes
    // the clicked view on so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onViewClicked(p0);
      }
    });
    // The setting icon follows the same find, cast, store and listen pattern as the head image.
    view = Utils.findRequiredView(source, R.id.fragment_mine_iv_setting, "field 'fragmentMineIvSetting' and method 'onViewClicked'");
    fragment.fragmentMineIvSetting = Utils.castView(view, R.id.fragment_mine_iv_setting, "field 'fragmentMineIvSetting'", ImageView.class);
    settingIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onViewClicked(p0);
      }
    });
    // Views with no click handler are looked up and cast in one findRequiredViewAsType call and
    // are kept only on the fragment.
    fragment.fragmentMineIvNickname = Utils.findRequiredViewAsType(source, R.id.fragment_mine_iv_nickname, "field 'fragmentMineIvNickname'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fragment_mine_ll_myinfo, "field 'fragmentMineLlMyinfo' and method 'onViewClicked'");
    fragment.fragmentMineLlMyinfo = Utils.castView(view, R.id.fragment_mine_ll_myinfo, "field 'fragmentMineLlMyinfo'", LinearLayout.class);
    myInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onViewClicked(p0);
      }
    });
    // The login text is both a field, for the typeface set in initView, and a click target.
    view = Utils.findRequiredView(source, R.id.fragment_mine_tv_login, "field 'fragmentMineTvLogin' and method 'onViewClicked'");
    fragment.fragmentMineTvLogin = Utils.castView(view, R.id.fragment_mine_tv_login, "field 'fragmentMineTvLogin'", TextView.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onViewClicked(p0);
      }
    });
    // fragment_mine_notlogin_layout and fragment_mine_logined_layout are the two layouts that
    // showLoggedIn and showLoggedOut toggle.
    fragment.fragmentMineNotloginLayout = Utils.findRequiredViewAsType(source, R.id.fragment_mine_notlogin_layout, "field 'fragmentMineNotloginLayout'", ConstraintLayout.class);
    fragment.fragmentMineNotloginBkg = Utils.findRequiredViewAsType(source, R.id.fragment_mine_notlogin_bkg, "field 'fragmentMineNotloginBkg'", ImageView.class);
    fragment.fragmentMineLoginedLayout = Utils.findRequiredViewAsType(source, R.id.fragment_mine_logined_layout, "field 'fragmentMineLoginedLayout'", ConstraintLayout.class);
    fragment.fragmentMineIvMyVipIcon = Utils.findRequiredViewAsType(source, R.id.fragment_mine_iv_myVip_icon, "field 'fragmentMineIvMyVipIcon'", ImageView.class);
    fragment.fragmentMineTvNewmessagecount = Utils.findRequiredViewAsType(source, R.id.fragment_mine_tv_newmessagecount, "field 'fragmentMineTvNewmessagecount'", TextView.class);
    fragment.fragmentMineTvMyVipInfo = Utils.findRequiredViewAsType(source, R.id.fragment_mine_tv_myVip_info, "field 'fragmentMineTvMyVipInfo'", TextView.class);
    // From here on the views only get listeners; the fragment has no field for them, so only this
    // class keeps their references.
    view = Utils.findRequiredView(source, R.id.fragment_mine_iv_register, "method 'onViewClicked'");
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_mine_ll_myVip, "method 'onViewClicked'");
    myVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_mine_iv_myMessage, "method 'onViewClicked'");
    myMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_mine_rl_bookrack, "method 'onViewClicked'");
    bookrackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_mine_rl_download, "method 'onViewClicked'");
    downloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_mine_rl_mycollect, "method 'onViewClicked'");
    collectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_mine_rl_activation, "method 'onViewClicked'");
    activationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_mine_rl_invitation, "method 'onViewClicked'");
    invitationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_mine_ll_setting, "method 'onViewClicked'");
    settingLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped first so this binding no longer refers to the fragment.
    this.target = null;

    // Nulling every bound field means fragment code that touches a view after onDestroyView gets a
    // NullPointerException instead of a stale view.
    target.fragmentMineSdvHead = null;
    target.fragmentMineIvSetting = null;
    target.fragmentMineIvNickname = null;
    target.fragmentMineLlMyinfo = null;
    target.fragmentMineTvLogin = null;
    target.fragmentMineNotloginLayout = null;
    target.fragmentMineNotloginBkg = null;
    target.fragmentMineLoginedLayout = null;
    target.fragmentMineIvMyVipIcon = null;
    target.fragmentMineTvNewmessagecount = null;
    target.fragmentMineTvMyVipInfo = null;

    // Each listener is removed before its field is cleared; the listener refers to the fragment,
    // so detaching it drops that reference from the view.
    sdvHeadClickView.setOnClickListener(null);
    sdvHeadClickView = null;
    settingIconView.setOnClickListener(null);
    settingIconView = null;
    myInfoView.setOnClickListener(null);
    myInfoView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    myVipView.setOnClickListener(null);
    myVipView = null;
    myMessageView.setOnClickListener(null);
    myMessageView = null;
    bookrackView.setOnClickListener(null);
    bookrackView = null;
    downloadView.setOnClickListener(null);
    downloadView = null;
    collectView.setOnClickListener(null);
    collectView = null;
    activationView.setOnClickListener(null);
    activationView = null;
    invitationView.setOnClickListener(null);
    invitationView = null;
    settingLayoutView.setOnClickListener(null);
    settingLayoutView = null;
  }
}
