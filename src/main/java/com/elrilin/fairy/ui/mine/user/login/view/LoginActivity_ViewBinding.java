/*
 * Binds the login screen's layout views to fields of a LoginActivity and routes clicks on fifteen
 * of those views to its single onViewClicked handler, using ButterKnife's lookup helpers. The
 * constructor does all the work: it searches a root view by resource id, casts each match to the
 * declared widget type, stores it on the activity, and attaches a debouncing click listener where
 * a handler is bound. Each clickable view is also kept in a field of this binder, so that unbind
 * can detach its listener later. unbind must run exactly once, after binding, and leaves the
 * activity's view fields null.
 */
package com.elrilin.fairy.ui.mine.user.login.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrilin.fairy.R;

/**
 * Holds the bound activity and the clickable views for one binding. Its lifetime runs from
 * construction until the one permitted unbind call.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind uses null here to recognise a second call.
   */
  private LoginActivity target;

  /**
   * Each of these fifteen fields holds a view that got a click listener. Eight of them are also
   * stored on the activity, and seven exist only here, so unbind could not reach them without
   * these fields.
   */
  private View viewChoiceLogin;

  private View viewChoiceRegist;

  private View viewLogin;

  private View viewForgetPwd;

  private View viewRegistSmscode;

  private View viewRegistOneRegist;

  private View viewRegistTwoUserprotocol;

  private View viewForgetPwdSmscode;

  private View viewBack;

  private View viewUserprotocol;

  private View viewWb;

  private View viewQQ;

  private View viewWc;

  private View viewRegistTwoLogin;

  private View viewForgetPwdYes;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set, or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any id missing under source, or a view of the wrong widget class, makes the ButterKnife
   * helpers throw IllegalStateException. The quoted description string names the field or method
   * for that error message. Binding then stops partway, leaving some fields assigned and others
   * not.
   */
  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    // Scratch reference reused for every view that needs both a field assignment and a listener,
    // or a listener alone.
    View view;
    target.activityLoginIvBack = Utils.findRequiredViewAsType(source, R.id.activity_login_iv_back, "field 'activityLoginIvBack'", ImageView.class);
    target.activityLoginTvHead = Utils.findRequiredViewAsType(source, R.id.activity_login_tv_head, "field 'activityLoginTvHead'", TextView.class);
    target.activityLoginIvChoiceLogin = Utils.findRequiredViewAsType(source, R.id.activity_login_iv_choice_login, "field 'activityLoginIvChoiceLogin'", ImageView.class);
    // Looks up the view untyped first, because the same instance is needed for three things: the
    // typed cast into the activity field, the local field used by unbind, and the listener.
    view = Utils.findRequiredView(source, R.id.activity_login_tv_choice_login, "field 'activityLoginTvChoiceLogin' and method 'onViewClicked'");
    target.activityLoginTvChoiceLogin = Utils.castView(view, R.id.activity_login_tv_choice_login, "field 'activityLoginTvChoiceLogin'", TextView.class);
    viewChoiceLogin = view;
    // ButterKnife's debouncing listener drops a click that arrives while an earlier debounced
    // click is still pending on the main thread. A double tap therefore reaches doClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener forwards to the same method with the clicked view, so the activity has to
        // tell the fifteen sources apart, presumably by the view's id.
        target.onViewClicked(p0);
      }
    });
    target.activityLoginIvChoiceRegist = Utils.findRequiredViewAsType(source, R.id.activity_login_iv_choice_regist, "field 'activityLoginIvChoiceRegist'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.activity_login_tv_choice_regist, "field 'activityLoginTvChoiceRegist' and method 'onViewClicked'");
    target.activityLoginTvChoiceRegist = Utils.castView(view, R.id.activity_login_tv_choice_regist, "field 'activityLoginTvChoiceRegist'", TextView.class);
    viewChoiceRegist = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.activityLoginIvPhone = Utils.findRequiredViewAsType(source, R.id.activity_login_iv_phone, "field 'activityLoginIvPhone'", ImageView.class);
    target.activityLoginEtPhone = Utils.findRequiredViewAsType(source, R.id.activity_login_et_phone, "field 'activityLoginEtPhone'", EditText.class);
    target.activityLoginIvPwd = Utils.findRequiredViewAsType(source, R.id.activity_login_iv_pwd, "field 'activityLoginIvPwd'", ImageView.class);
    target.activityLoginEtPwd = Utils.findRequiredViewAsType(source, R.id.activity_login_et_pwd, "field 'activityLoginEtPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.activity_login_tv_login, "field 'activityLoginTvLogin' and method 'onViewClicked'");
    target.activityLoginTvLogin = Utils.castView(view, R.id.activity_login_tv_login, "field 'activityLoginTvLogin'", TextView.class);
    viewLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.activityLoginTvInfo = Utils.findRequiredViewAsType(source, R.id.activity_login_tv_info, "field 'activityLoginTvInfo'", TextView.class);
    // These four containers must be ConstraintLayout instances in the layout, or the cast fails.
    // Their capitalised field names must match the activity's fields exactly.
    target.ActivityLoginLayout = Utils.findRequiredViewAsType(source, R.id.Activity_login_layout, "field 'ActivityLoginLayout'", ConstraintLayout.class);
    target.ActivityLoginRegistOne = Utils.findRequiredViewAsType(source, R.id.Activity_login_regist_one, "field 'ActivityLoginRegistOne'", ConstraintLayout.class);
    target.ActivityLoginRegistTwo = Utils.findRequiredViewAsType(source, R.id.Activity_login_regist_two, "field 'ActivityLoginRegistTwo'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.activity_login_tv_forgetpwd, "field 'activityLoginTvForgetpwd' and method 'onViewClicked'");
    target.activityLoginTvForgetpwd = Utils.castView(view, R.id.activity_login_tv_forgetpwd, "field 'activityLoginTvForgetpwd'", TextView.class);
    viewForgetPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These input fields get no listener. Their contents are only read or written by the activity
    // through the fields.
    target.activityRegistOneEtPhone = Utils.findRequiredViewAsType(source, R.id.activity_regist_one_et_phone, "field 'activityRegistOneEtPhone'", EditText.class);
    target.activityRegistOneEtPwd = Utils.findRequiredViewAsType(source, R.id.activity_regist_one_et_pwd, "field 'activityRegistOneEtPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.activity_regist_tv_smscode, "field 'activityRegistTvSmscode' and method 'onViewClicked'");
    target.activityRegistTvSmscode = Utils.castView(view, R.id.activity_regist_tv_smscode, "field 'activityRegistTvSmscode'", TextView.class);
    viewRegistSmscode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_regist_one_tv_regist, "field 'activityRegistOneTvRegist' and method 'onViewClicked'");
    target.activityRegistOneTvRegist = Utils.castView(view, R.id.activity_regist_one_tv_regist, "field 'activityRegistOneTvRegist'", TextView.class);
    viewRegistOneRegist = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.activityRegistTwoEtNickname = Utils.findRequiredViewAsType(source, R.id.activity_regist_two_et_nickname, "field 'activityRegistTwoEtNickname'", EditText.class);
    target.activityRegistTwoEtPwd = Utils.findRequiredViewAsType(source, R.id.activity_regist_two_et_pwd, "field 'activityRegistTwoEtPwd'", EditText.class);
    target.activityRegistTwoTvInfo = Utils.findRequiredViewAsType(source, R.id.activity_regist_two_tv_info, "field 'activityRegistTwoTvInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_regist_two_tv_userprotocol, "field 'activityRegistTwoTvUserprotocol' and method 'onViewClicked'");
    target.activityRegistTwoTvUserprotocol = Utils.castView(view, R.id.activity_regist_two_tv_userprotocol, "field 'activityRegistTwoTvUserprotocol'", TextView.class);
    viewRegistTwoUserprotocol = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.activityForgetPwdEtPhone = Utils.findRequiredViewAsType(source, R.id.activity_forget_pwd_et_phone, "field 'activityForgetPwdEtPhone'", EditText.class);
    target.activityForgetPwdEtSmscode = Utils.findRequiredViewAsType(source, R.id.activity_forget_pwd_et_smscode, "field 'activityForgetPwdEtSmscode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.activity_forget_pwd_tv_smscode, "field 'activityForgetPwdTvSmscode' and method 'onViewClicked'");
    target.activityForgetPwdTvSmscode = Utils.castView(view, R.id.activity_forget_pwd_tv_smscode, "field 'activityForgetPwdTvSmscode'", TextView.class);
    viewForgetPwdSmscode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.activityForgetPwdEtPwd = Utils.findRequiredViewAsType(source, R.id.activity_forget_pwd_et_pwd, "field 'activityForgetPwdEtPwd'", EditText.class);
    target.ActivityLoginForgetPwd = Utils.findRequiredViewAsType(source, R.id.Activity_login_forget_pwd, "field 'ActivityLoginForgetPwd'", ConstraintLayout.class);
    target.activityLoginIvBg = Utils.findRequiredViewAsType(source, R.id.activity_login_iv_bg, "field 'activityLoginIvBg'", ImageView.class);
    // From here on, the views are bound only for clicks and are never stored on the activity. The
    // binder field is the sole reference this code keeps.
    view = Utils.findRequiredView(source, R.id.activity_login_ll_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_login_tv_userprotocol, "method 'onViewClicked'");
    viewUserprotocol = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_login_iv_wb, "method 'onViewClicked'");
    viewWb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The id uses upper-case letters, so it must match the layout's resource name exactly.
    view = Utils.findRequiredView(source, R.id.activity_login_iv_QQ, "method 'onViewClicked'");
    viewQQ = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_login_iv_wc, "method 'onViewClicked'");
    viewWc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_regist_two_tv_login, "method 'onViewClicked'");
    viewRegistTwoLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last binding in the constructor. After it, the order of fields has no further effect,
    // because nothing depends on lookup order.
    view = Utils.findRequiredView(source, R.id.activity_forget_pwd_tv_yes, "method 'onViewClicked'");
    viewForgetPwdYes = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Subclasses that override unbind must call super, as CallSuper signals, or these fields and
   * listeners stay attached.
   */
  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind fails fast instead of silently nulling fields again. It also catches an
    // unbind on a binder whose construction threw, where target may already be set.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field nulling below, so any later unbind call hits the check above even
    // if something in between throws.
    this.target = null;

    // Nulls all thirty view fields that the constructor assigned. After this, the activity must
    // not use them; any access would throw NullPointerException.
    target.activityLoginIvBack = null;
    target.activityLoginTvHead = null;
    target.activityLoginIvChoiceLogin = null;
    target.activityLoginTvChoiceLogin = null;
    target.activityLoginIvChoiceRegist = null;
    target.activityLoginTvChoiceRegist = null;
    target.activityLoginIvPhone = null;
    target.activityLoginEtPhone = null;
    target.activityLoginIvPwd = null;
    target.activityLoginEtPwd = null;
    target.activityLoginTvLogin = null;
    target.activityLoginTvInfo = null;
    target.ActivityLoginLayout = null;
    target.ActivityLoginRegistOne = null;
    target.ActivityLoginRegistTwo = null;
    target.activityLoginTvForgetpwd = null;
    target.activityRegistOneEtPhone = null;
    target.activityRegistOneEtPwd = null;
    target.activityRegistTvSmscode = null;
    target.activityRegistOneTvRegist = null;
    target.activityRegistTwoEtNickname = null;
    target.activityRegistTwoEtPwd = null;
    target.activityRegistTwoTvInfo = null;
    target.activityRegistTwoTvUserprotocol = null;
    target.activityForgetPwdEtPhone = null;
    target.activityForgetPwdEtSmscode = null;
    target.activityForgetPwdTvSmscode = null;
    target.activityForgetPwdEtPwd = null;
    target.ActivityLoginForgetPwd = null;
    target.activityLoginIvBg = null;

    // Each anonymous listener captured the constructor's target parameter, not this.target. Until
    // its listener is removed, the view still refers to the activity, even though this.target is
    // already null. Each listener is removed before its field is nulled, because afterwards the
    // view would be unreachable from here.
    viewChoiceLogin.setOnClickListener(null);
    viewChoiceLogin = null;
    viewChoiceRegist.setOnClickListener(null);
    viewChoiceRegist = null;
    viewLogin.setOnClickListener(null);
    viewLogin = null;
    viewForgetPwd.setOnClickListener(null);
    viewForgetPwd = null;
    viewRegistSmscode.setOnClickListener(null);
    viewRegistSmscode = null;
    viewRegistOneRegist.setOnClickListener(null);
    viewRegistOneRegist = null;
    viewRegistTwoUserprotocol.setOnClickListener(null);
    viewRegistTwoUserprotocol = null;
    viewForgetPwdSmscode.setOnClickListener(null);
    viewForgetPwdSmscode = null;
    // This and the following views were never stored on the activity, so clearing their listeners
    // here is the only release of the activity reference they hold.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewUserprotocol.setOnClickListener(null);
    viewUserprotocol = null;
    viewWb.setOnClickListener(null);
    viewWb = null;
    viewQQ.setOnClickListener(null);
    viewQQ = null;
    viewWc.setOnClickListener(null);
    viewWc = null;
    viewRegistTwoLogin.setOnClickListener(null);
    viewRegistTwoLogin = null;
    // Last of the fifteen listener views. Once it is cleared, the binder refers to no views and to
    // no activity.
    viewForgetPwdYes.setOnClickListener(null);
    viewForgetPwdYes = null;
  }
}
