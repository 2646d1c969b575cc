/*
 * Wires the home fragment to its inflated layout. The constructor looks up each required child
 * view in source by resource id, checks its type and writes it into a field of target. For nine of
 * those views it also installs a debouncing click listener that forwards to target.onViewClicked.
 * Those nine views are also kept in private fields here, because unbind() needs them to detach the
 * listeners. unbind() undoes all of this and may run only once: it clears the stored target, nulls
 * every view field on the fragment, then removes each listener.
 */
package com.elrilin.fairy.ui.fairyhome.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrilin.fairy.R;
import com.elrilin.fairy.diyview.IDairyDialog;
import com.elrilin.fairy.diyview.MyScrollView;
import com.elrilin.fairy.ui.voicebook.customview.PlayMusicSimpleDraweeView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.stx.xhb.xbanner.XBanner;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(), which treats null here as the sign that the
   * bindings were already released.
   */
  private HomeFragment target;

  /**
   * Each View field in this class holds one view that has a click listener, so that unbind() can
   * call setOnClickListener(null) on it. Where the fragment also keeps the same object in a field
   * of its own, that reference is nulled separately.
   */
  private View starReadClubIconView;

  private View fairyBookListIconView;

  private View fairyAcademyIconView;

  private View fairyAcademyAllView;

  private View starReadClubTextView;

  /**
   * The back view is looked up only for its click handler and has no field on the fragment, so
   * this is the only reference to it that the binding keeps.
   */
  private View backTwoView;

  private View vipThreeView;

  private View fairyBookListTextView;

  private View fairyAcademySixView;

  /**
   * Every lookup is required. If an id is missing from source, or a view is not of the class
   * passed in, the lookup throws with the quoted field description in its message, so the layout
   * and the fragment's field types must change together. The fragment's fields must be reachable
   * from this package for the direct assignments to compile.
   */
  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: fetching it first as a plain View lets the same object be
    // cast into the fragment's typed field and also be given a listener.
    View view;
    target.fragmentHomeXbBanner = Utils.findRequiredViewAsType(source, R.id.fragment_home_xb_banner, "field 'fragmentHomeXbBanner'", XBanner.class);
    view = Utils.findRequiredView(source, R.id.fragment_home_iv_starreadclub, "field 'fragmentHomeIvStarreadclub' and method 'onViewClicked'");
    target.fragmentHomeIvStarreadclub = Utils.castView(view, R.id.fragment_home_iv_starreadclub, "field 'fragmentHomeIvStarreadclub'", ImageView.class);
    starReadClubIconView = view;
    // The debouncing listener ignores a rapid repeat click instead of passing it on, so a fast
    // double tap does not run onViewClicked twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All nine listeners call this same method with the clicked view, so the fragment must
        // tell them apart by the id of v. The anonymous class captures target, which is why
        // unbind() has to detach it.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_home_iv_fairybooklist, "field 'fragmentHomeIvFairybooklist' and method 'onViewClicked'");
    target.fragmentHomeIvFairybooklist = Utils.castView(view, R.id.fragment_home_iv_fairybooklist, "field 'fragmentHomeIvFairybooklist'", ImageView.class);
    fairyBookListIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_home_iv_fairyacademy, "field 'fragmentHomeIvFairyacademy' and method 'onViewClicked'");
    target.fragmentHomeIvFairyacademy = Utils.castView(view, R.id.fragment_home_iv_fairyacademy, "field 'fragmentHomeIvFairyacademy'", ImageView.class);
    fairyAcademyIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The field here is typed LinearLayout, so the cast succeeds only if this id names a
    // LinearLayout in the layout; otherwise the constructor throws.
    view = Utils.findRequiredView(source, R.id.fragment_home_tv_fairyacademy_all, "field 'fragmentHomeTvFairyacademyAll' and method 'onViewClicked'");
    target.fragmentHomeTvFairyacademyAll = Utils.castView(view, R.id.fragment_home_tv_fairyacademy_all, "field 'fragmentHomeTvFairyacademyAll'", LinearLayout.class);
    fairyAcademyAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without click handling go through findRequiredViewAsType, which does the lookup and
    // the cast in one call and keeps no extra reference here.
    target.fragmentHomeRvList = Utils.findRequiredViewAsType(source, R.id.fragment_home_rv_list, "field 'fragmentHomeRvList'", RecyclerView.class);
    target.fragmentHomeRvTenWay = Utils.findRequiredViewAsType(source, R.id.fragment_home_rv_tenway, "field 'fragmentHomeRvTenWay'", RecyclerView.class);
    target.fragmentHomeIvFairyacademyOne = Utils.findRequiredViewAsType(source, R.id.fragment_home_iv_fairyacademy_one, "field 'fragmentHomeIvFairyacademyOne'", ImageView.class);
    target.fragmentHomeIvFairyacademyTwo = Utils.findRequiredViewAsType(source, R.id.fragment_home_iv_fairyacademy_two, "field 'fragmentHomeIvFairyacademyTwo'", ImageView.class);
    target.fragmentHomeMsvLayout = Utils.findRequiredViewAsType(source, R.id.fragment_home_msv_layout, "field 'fragmentHomeMsvLayout'", MyScrollView.class);
    target.fragmentHomeTvHead = Utils.findRequiredViewAsType(source, R.id.fragment_home_tv_head, "field 'fragmentHomeTvHead'", ImageView.class);
    target.fragmentHomeRlHeadLayout = Utils.findRequiredViewAsType(source, R.id.fragment_home_rl_head_layout, "field 'fragmentHomeRlHeadLayout'", RelativeLayout.class);
    target.fragmentHomeTvThree = Utils.findRequiredViewAsType(source, R.id.fragment_home_tv_three, "field 'fragmentHomeTvThree'", TextView.class);
    // This text view and the image view at fragment_home_iv_starreadclub each get their own
    // listener; both feed onViewClicked, each passing its own view as v.
    view = Utils.findRequiredView(source, R.id.fragment_home_tv_starreadclub, "field 'fragmentHomeTvStarreadclub' and method 'onViewClicked'");
    target.fragmentHomeTvStarreadclub = Utils.castView(view, R.id.fragment_home_tv_starreadclub, "field 'fragmentHomeTvStarreadclub'", TextView.class);
    starReadClubTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_home_tv_fairybooklist, "field 'fragmentHomeTvFairybooklist' and method 'onViewClicked'");
    target.fragmentHomeTvFairybooklist = Utils.castView(view, R.id.fragment_home_tv_fairybooklist, "field 'fragmentHomeTvFairybooklist'", TextView.class);
    fairyBookListTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.fragmentHomeTvFairyacademy = Utils.findRequiredViewAsType(source, R.id.fragment_home_tv_fairyacademy, "field 'fragmentHomeTvFairyacademy'", TextView.class);
    target.fragmentHomeVipTvTwo = Utils.findRequiredViewAsType(source, R.id.fragment_home_vip_tv_two, "field 'fragmentHomeVipTvTwo'", TextView.class);
    target.fragmentHomeTvFairyacademyOne = Utils.findRequiredViewAsType(source, R.id.fragment_home_tv_fairyacademy_one, "field 'fragmentHomeTvFairyacademyOne'", TextView.class);
    target.fragmentHomeRvPicList = Utils.findRequiredViewAsType(source, R.id.fragment_home_rv_pic_list, "field 'fragmentHomeRvPicList'", RecyclerView.class);
    target.fragmentHomeIvFairyacademyPlayTwo = Utils.findRequiredViewAsType(source, R.id.fragment_home_iv_fairyacademy_play_two, "field 'fragmentHomeIvFairyacademyPlayTwo'", PlayMusicSimpleDraweeView.class);
    target.fragmentHomeIvFairyacademyPlayOne = Utils.findRequiredViewAsType(source, R.id.fragment_home_iv_fairyacademy_play_one, "field 'fragmentHomeIvFairyacademyPlayOne'", PlayMusicSimpleDraweeView.class);
    target.fragmentHomeIvOne = Utils.findRequiredViewAsType(source, R.id.fragment_home_iv_one, "field 'fragmentHomeIvOne'", ImageView.class);
    target.fragmentHomeTvTwo = Utils.findRequiredViewAsType(source, R.id.fragment_home_tv_two, "field 'fragmentHomeTvTwo'", TextView.class);
    target.linearLayout2 = Utils.findRequiredViewAsType(source, R.id.linearLayout2, "field 'linearLayout2'", LinearLayout.class);
    // These two are bound with plain findRequiredView and no cast, so the fragment's fields for
    // them accept any View type.
    target.fragmentHomeVOne = Utils.findRequiredView(source, R.id.fragment_home_v_one, "field 'fragmentHomeVOne'");
    target.fragmentHomeVTwe = Utils.findRequiredView(source, R.id.fragment_home_v_twe, "field 'fragmentHomeVTwe'");
    target.fragmentHomeTvFairyacademyText = Utils.findRequiredViewAsType(source, R.id.fragment_home_tv_fairyacademy_text, "field 'fragmentHomeTvFairyacademyText'", TextView.class);
    target.fragmentHomeTvFairyacademyInfol = Utils.findRequiredViewAsType(source, R.id.fragment_home_tv_fairyacademy_infol, "field 'fragmentHomeTvFairyacademyInfol'", TextView.class);
    target.fragmentHomeIvFairyacademyAll = Utils.findRequiredViewAsType(source, R.id.fragment_home_iv_fairyacademy_all, "field 'fragmentHomeIvFairyacademyAll'", ImageView.class);
    target.fragmentHomeTvFairyacademyTwe = Utils.findRequiredViewAsType(source, R.id.fragment_home_tv_fairyacademy_twe, "field 'fragmentHomeTvFairyacademyTwe'", TextView.class);
    target.fragmentHomeTvFairyacademyThree = Utils.findRequiredViewAsType(source, R.id.fragment_home_tv_fairyacademy_three, "field 'fragmentHomeTvFairyacademyThree'", TextView.class);
    target.fragmentHomeTvFairyacademyFour = Utils.findRequiredViewAsType(source, R.id.fragment_home_tv_fairyacademy_four, "field 'fragmentHomeTvFairyacademyFour'", TextView.class);
    target.fragmentHomeTvFairyacademyFive = Utils.findRequiredViewAsType(source, R.id.fragment_home_tv_fairyacademy_five, "field 'fragmentHomeTvFairyacademyFive'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fragment_home_tv_fairyacademy_six, "field 'fragmentHomeTvFairyacademySix' and method 'onViewClicked'");
    target.fragmentHomeTvFairyacademySix = Utils.castView(view, R.id.fragment_home_tv_fairyacademy_six, "field 'fragmentHomeTvFairyacademySix'", TextView.class);
    fairyAcademySixView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.fragmentHomeTvFairyacademySeven = Utils.findRequiredViewAsType(source, R.id.fragment_home_tv_fairyacademy_seven, "field 'fragmentHomeTvFairyacademySeven'", TextView.class);
    target.fragmentHomeTvFairyacademyEight = Utils.findRequiredViewAsType(source, R.id.fragment_home_tv_fairyacademy_eight, "field 'fragmentHomeTvFairyacademyEight'", TextView.class);
    target.fragmentHomeTvFairyacademyNine = Utils.findRequiredViewAsType(source, R.id.fragment_home_tv_fairyacademy_nine, "field 'fragmentHomeTvFairyacademyNine'", TextView.class);
    target.fragmentHomeVipTvOne = Utils.findRequiredViewAsType(source, R.id.fragment_home_vip_tv_one, "field 'fragmentHomeVipTvOne'", TextView.class);
    // Of the VIP text views, only this third one gets a click listener; the first and second are
    // bound as plain fields.
    view = Utils.findRequiredView(source, R.id.fragment_home_vip_tv_three, "field 'fragmentHomeVipTvThree' and method 'onViewClicked'");
    target.fragmentHomeVipTvThree = Utils.castView(view, R.id.fragment_home_vip_tv_three, "field 'fragmentHomeVipTvThree'", TextView.class);
    vipThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.fragmentHomeLlVip = Utils.findRequiredViewAsType(source, R.id.fragment_home_ll_vip, "field 'fragmentHomeLlVip'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.dairyDialog = Utils.findRequiredViewAsType(source, R.id.dairy_dialog, "field 'dairyDialog'", IDairyDialog.class);
    // The description names only the method, not a field: this view is never stored on the
    // fragment, and only backTwoView keeps it, so its listener can be removed.
    view = Utils.findRequiredView(source, R.id.fragment_home_iv_back_two, "method 'onViewClicked'");
    backTwoView = view;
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
    HomeFragment target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so if a later step throws, any further unbind() call is
    // refused with the same exception.
    this.target = null;

    // Nulling the fragment's fields drops its references to the view hierarchy; code in the
    // fragment that reads them after unbind() will see null.
    target.fragmentHomeXbBanner = null;
    target.fragmentHomeIvStarreadclub = null;
    target.fragmentHomeIvFairybooklist = null;
    target.fragmentHomeIvFairyacademy = null;
    target.fragmentHomeTvFairyacademyAll = null;
    target.fragmentHomeRvList = null;
    target.fragmentHomeRvTenWay = null;
    target.fragmentHomeIvFairyacademyOne = null;
    target.fragmentHomeIvFairyacademyTwo = null;
    target.fragmentHomeMsvLayout = null;
    target.fragmentHomeTvHead = null;
    target.fragmentHomeRlHeadLayout = null;
    target.fragmentHomeTvThree = null;
    target.fragmentHomeTvStarreadclub = null;
    target.fragmentHomeTvFairybooklist = null;
    target.fragmentHomeTvFairyacademy = null;
    target.fragmentHomeVipTvTwo = null;
    target.fragmentHomeTvFairyacademyOne = null;
    target.fragmentHomeRvPicList = null;
    target.fragmentHomeIvFairyacademyPlayTwo = null;
    target.fragmentHomeIvFairyacademyPlayOne = null;
    target.fragmentHomeIvOne = null;
    target.fragmentHomeTvTwo = null;
    target.linearLayout2 = null;
    target.fragmentHomeVOne = null;
    target.fragmentHomeVTwe = null;
    target.fragmentHomeTvFairyacademyText = null;
    target.fragmentHomeTvFairyacademyInfol = null;
    target.fragmentHomeIvFairyacademyAll = null;
    target.fragmentHomeTvFairyacademyTwe = null;
    target.fragmentHomeTvFairyacademyThree = null;
    target.fragmentHomeTvFairyacademyFour = null;
    target.fragmentHomeTvFairyacademyFive = null;
    target.fragmentHomeTvFairyacademySix = null;
    target.fragmentHomeTvFairyacademySeven = null;
    target.fragmentHomeTvFairyacademyEight = null;
    target.fragmentHomeTvFairyacademyNine = null;
    target.fragmentHomeVipTvOne = null;
    target.fragmentHomeVipTvThree = null;
    target.fragmentHomeLlVip = null;
    target.refreshLayout = null;
    target.dairyDialog = null;

    // Removing each listener breaks the link from the view back to the fragment through the target
    // captured by that listener. Each of these fields is non-null here, because the constructor
    // set all nine before a binding object existed to unbind.
    starReadClubIconView.setOnClickListener(null);
    starReadClubIconView = null;
    fairyBookListIconView.setOnClickListener(null);
    fairyBookListIconView = null;
    fairyAcademyIconView.setOnClickListener(null);
    fairyAcademyIconView = null;
    fairyAcademyAllView.setOnClickListener(null);
    fairyAcademyAllView = null;
    starReadClubTextView.setOnClickListener(null);
    starReadClubTextView = null;
    fairyBookListTextView.setOnClickListener(null);
    fairyBookListTextView = null;
    fairyAcademySixView.setOnClickListener(null);
    fairyAcademySixView = null;
    vipThreeView.setOnClickListener(null);
    vipThreeView = null;
    // The back view has no fragment field, so this is the only place its listener is removed.
    backTwoView.setOnClickListener(null);
    backTwoView = null;
  }
}
