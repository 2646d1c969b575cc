/*
 * Binds the voice-book screen's views to the fields of a VoiceBookActivity, routes seven clickable
 * views to its onViewClicked method, and undoes all of it on unbind. The constructor finds each
 * view by id in the given root and assigns it to the activity's field. For clickable views it also
 * keeps the view in a private field here, so unbind can later detach its listener. Construction
 * must happen once the layout is in place, and unbind must be called exactly once, because a
 * second call throws.
 */
package com.elrilin.fairy.ui.voicebook.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrilin.fairy.R;
import com.elrilin.fairy.diyview.MyScrollView;
import com.elrilin.fairy.ui.voicebook.customview.MusicSimpleDraweeView;

public class VoiceBookActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets this to null, which is how a repeated unbind is detected.
   */
  private VoiceBookActivity target;

  /**
   * This field and the six view fields below hold the clickable views only so unbind can clear
   * their listeners. The activity's own field for the same view is nulled separately.
   */
  private View shareView;

  private View downloadView;

  private View playBigView;

  private View fabulousView;

  private View collectionView;

  private View backTwoView;

  private View intoVipView;

  @UiThread
  public VoiceBookActivity_ViewBinding(VoiceBookActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VoiceBookActivity_ViewBinding(final VoiceBookActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the layout or the view is not of the
    // given class. The quoted text names the field in that error.
    target.fragmentVoicebookTvIntro = Utils.findRequiredViewAsType(source, R.id.fragment_voicebook_tv_intro, "field 'fragmentVoicebookTvIntro'", TextView.class);
    target.fragmentVoicebookSbBar = Utils.findRequiredViewAsType(source, R.id.fragment_voicebook_sb_bar, "field 'fragmentVoicebookSbBar'", SeekBar.class);
    target.fragmentVoicebookSdvBackground = Utils.findRequiredViewAsType(source, R.id.fragment_voicebook_sdv_background, "field 'fragmentVoicebookSdvBackground'", MusicSimpleDraweeView.class);
    target.fragmentVoicebookTvTitle = Utils.findRequiredViewAsType(source, R.id.fragment_voicebook_tv_title, "field 'fragmentVoicebookTvTitle'", TextView.class);
    target.fragmentVoicebookTvDate = Utils.findRequiredViewAsType(source, R.id.fragment_voicebook_tv_date, "field 'fragmentVoicebookTvDate'", TextView.class);
    target.fragmentVoicebookTvStart = Utils.findRequiredViewAsType(source, R.id.fragment_voicebook_tv_start, "field 'fragmentVoicebookTvStart'", TextView.class);
    target.fragmentVoicebookTvEnd = Utils.findRequiredViewAsType(source, R.id.fragment_voicebook_tv_end, "field 'fragmentVoicebookTvEnd'", TextView.class);
    // A view that is both a field and a click target is found once, cast separately, and stored
    // for unbind.
    view = Utils.findRequiredView(source, R.id.fragment_voicebook_iv_book_share, "field 'fragmentVoicebookIvBookShare' and method 'onViewClicked'");
    target.fragmentVoicebookIvBookShare = Utils.castView(view, R.id.fragment_voicebook_iv_book_share, "field 'fragmentVoicebookIvBookShare'", ImageView.class);
    shareView = view;
    // The debouncing listener ignores further clicks on any debounced view until the main thread
    // has processed the first one, so a quick double tap reaches the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All seven listeners call the same method, so onViewClicked must tell the buttons apart
        // by the id of v.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_voicebook_iv_book_download, "field 'fragmentVoicebookIvBookDownload' and method 'onViewClicked'");
    target.fragmentVoicebookIvBookDownload = Utils.castView(view, R.id.fragment_voicebook_iv_book_download, "field 'fragmentVoicebookIvBookDownload'", ImageView.class);
    downloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_voicebook_iv_book_playbig, "field 'fragmentVoicebookIvBookPlaybig' and method 'onViewClicked'");
    target.fragmentVoicebookIvBookPlaybig = Utils.castView(view, R.id.fragment_voicebook_iv_book_playbig, "field 'fragmentVoicebookIvBookPlaybig'", ImageView.class);
    playBigView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_voicebook_iv_book_fabulous, "field 'fragmentVoicebookIvBookFabulous' and method 'onViewClicked'");
    target.fragmentVoicebookIvBookFabulous = Utils.castView(view, R.id.fragment_voicebook_iv_book_fabulous, "field 'fragmentVoicebookIvBookFabulous'", ImageView.class);
    fabulousView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_voicebook_iv_book_collection, "field 'fragmentVoicebookIvBookCollection' and method 'onViewClicked'");
    target.fragmentVoicebookIvBookCollection = Utils.castView(view, R.id.fragment_voicebook_iv_book_collection, "field 'fragmentVoicebookIvBookCollection'", ImageView.class);
    collectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.fragmentVoicebookTvContent = Utils.findRequiredViewAsType(source, R.id.fragment_voicebook_tv_content, "field 'fragmentVoicebookTvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fragment_voicebook_iv_back_two, "field 'fragmentVoicebookIvBackTwo' and method 'onViewClicked'");
    target.fragmentVoicebookIvBackTwo = Utils.castView(view, R.id.fragment_voicebook_iv_back_two, "field 'fragmentVoicebookIvBackTwo'", ImageView.class);
    backTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.fragmentVoicebookRlHeadLayout = Utils.findRequiredViewAsType(source, R.id.fragment_voicebook_rl_head_layout, "field 'fragmentVoicebookRlHeadLayout'", RelativeLayout.class);
    target.fragmentVoicebookSvContent = Utils.findRequiredViewAsType(source, R.id.fragment_voicebook_sv_content, "field 'fragmentVoicebookSvContent'", MyScrollView.class);
    target.fragmentVoicebookTvHead = Utils.findRequiredViewAsType(source, R.id.fragment_voicebook_tv_head, "field 'fragmentVoicebookTvHead'", TextView.class);
    target.tv_love = Utils.findRequiredViewAsType(source, R.id.tv_love, "field 'tv_love'", TextView.class);
    target.iv_download = Utils.findRequiredViewAsType(source, R.id.iv_download, "field 'iv_download'", ImageView.class);
    // This button gets only a click listener. The activity has no field for it, so its view is
    // kept here solely for unbind.
    view = Utils.findRequiredView(source, R.id.btn_into_vip, "method 'onViewClicked'");
    intoVipView = view;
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
    VoiceBookActivity target = this.target;
    // A second unbind, or one after this binding was cleared, fails here instead of touching stale
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the activity fields, so the binding is marked unbound even if a later step
    // throws.
    this.target = null;

    // Nulling the activity's view fields lets the views be collected, and any later use of them in
    // the activity fails with a NullPointerException.
    target.fragmentVoicebookTvIntro = null;
    target.fragmentVoicebookSbBar = null;
    target.fragmentVoicebookSdvBackground = null;
    target.fragmentVoicebookTvTitle = null;
    target.fragmentVoicebookTvDate = null;
    target.fragmentVoicebookTvStart = null;
    target.fragmentVoicebookTvEnd = null;
    target.fragmentVoicebookIvBookShare = null;
    target.fragmentVoicebookIvBookDownload = null;
    target.fragmentVoicebookIvBookPlaybig = null;
    target.fragmentVoicebookIvBookFabulous = null;
    target.fragmentVoicebookIvBookCollection = null;
    target.fragmentVoicebookTvContent = null;
    target.fragmentVoicebookIvBackTwo = null;
    target.fragmentVoicebookRlHeadLayout = null;
    target.fragmentVoicebookSvContent = null;
    target.fragmentVoicebookTvHead = null;
    target.tv_love = null;
    target.iv_download = null;

    // Removing each listener drops the anonymous listener's reference to the activity, which it
    // holds through the captured target.
    shareView.setOnClickListener(null);
    shareView = null;
    downloadView.setOnClickListener(null);
    downloadView = null;
    playBigView.setOnClickListener(null);
    playBigView = null;
    fabulousView.setOnClickListener(null);
    fabulousView = null;
    collectionView.setOnClickListener(null);
    collectionView = null;
    backTwoView.setOnClickListener(null);
    backTwoView = null;
    intoVipView.setOnClickListener(null);
    intoVipView = null;
  }
}
