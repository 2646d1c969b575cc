/*
 * Shows one audio book item, chosen by the "id" and "cate" intent extras. It loads the item's
 * details through VoiceBookPresenter and drives the shared MusicPlayer from a play button and a
 * seek bar. onCreate binds the views, reads the intent and requests the details, and
 * onVoiceBookLoaded then fills the screen, builds the Music object and decides whether to start
 * playback. Between onStart and onStop, PlayPresenter pushes positions into updateProgressView,
 * while PlayStatusEvent messages from EventBus keep isPlaying in step with the player. Like,
 * collect, download and VIP taps check the stored user's sessionid and level, and users without a
 * session are sent to MainActivity.
 */
package com.elrilin.fairy.ui.voicebook.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.elrilin.fairy.R;
import com.elrilin.fairy.base.MessageBean;
import com.elrilin.fairy.base.PlayBaseActivity;
import com.elrilin.fairy.bean.Music;
import com.elrilin.fairy.bean.VoiceBookBean;
import com.elrilin.fairy.diyview.MyScrollView;
import com.elrilin.fairy.ui.share.ShareHelper;
import com.elrilin.fairy.ui.share.SharePlatform;
import com.elrilin.fairy.ui.main.MainActivity;
import com.elrilin.fairy.ui.mine.vip.view.MyVipActivity;
import com.elrilin.fairy.ui.voicebook.contract.PlayCallbacks;
import com.elrilin.fairy.ui.voicebook.contract.VoiceBookContract;
import com.elrilin.fairy.ui.voicebook.customview.MusicSimpleDraweeView;
import com.elrilin.fairy.ui.voicebook.event.PlayStatusEvent;
import com.elrilin.fairy.ui.voicebook.popup.SharePopup;
import com.elrilin.fairy.ui.voicebook.presenter.EventReporter;
import com.elrilin.fairy.ui.voicebook.presenter.PlayPresenter;
import com.elrilin.fairy.ui.voicebook.presenter.VoiceBookPresenter;
import com.elrilin.fairy.ui.voicebook.utils.ScrollUtils;
import com.elrilin.fairy.ui.voicebook.utils.TimeFormatter;
import com.elrilin.fairy.ui.voicebook.player.MusicPlayer;
import com.elrilin.fairy.utils.ImageLoader;
import com.elrilin.fairy.utils.StatusBarUtils;
import com.elrilin.fairy.utils.ToastUtils;
import com.elrilin.fairy.utils.UserStore;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VoiceBookActivity extends PlayBaseActivity implements PlayCallbacks.PlayerView, VoiceBookContract.VoiceBookView {
    Unbinder unbinder;

    private VoiceBookPresenter presenter;
    private PlayPresenter playPresenter;
    private int id;
    private String cate;
    /**
     * Cached session of the current user, where 0 means not logged in; it is read again from
     * UserStore on every download or VIP tap.
     */
    private long sessionid;
    private VoiceBookBean voiceBook;
    /**
     * Mirrors the player state from PlayStatusEvent and MusicPlayer.isPlaying(); the play button
     * passes it to playOrPause, so true means the next tap pauses.
     */
    private boolean isPlaying;
    private boolean isPrepared;
    /**
     * Last SeekBar progress in milliseconds, the same unit updateProgressView receives;
     * MusicPlayer.seekTo gets it when a drag ends.
     */
    private int seekPosition;
    /**
     * 0/1 like flag taken from the server in onVoiceBookLoaded and flipped locally on each like
     * tap, without waiting for the server's reply.
     */
    private int islove;
    /**
     * 0/1 collected flag with the same life cycle as islove: set on load, then flipped locally by
     * each collection tap.
     */
    private int collection;
    /**
     * Built only in onVoiceBookLoaded; it stays null until the presenter delivers data, and
     * playOrPause(false) does nothing before then.
     */
    private Music music;

    private String path = "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1545458402174&di=0cafeae4a330da14465813d6bb7ccf12&imgtype=0&src=http%3A%2F%2Fnews.cnhubei.com%2Fxw%2Fyl%2F201503%2FW020150316297857292432.jpg";
    private final static String TAG = "VoiceBookActivity";

    @BindView(R.id.tv_love)
    TextView tv_love;
    @BindView(R.id.fragment_voicebook_rl_head_layout)
    RelativeLayout fragmentVoicebookRlHeadLayout;
    @BindView(R.id.fragment_voicebook_tv_date)
    TextView fragmentVoicebookTvDate;
    @BindView(R.id.fragment_voicebook_tv_intro)
    TextView fragmentVoicebookTvIntro;
    @BindView(R.id.fragment_voicebook_tv_content)
    TextView fragmentVoicebookTvContent;
    @BindView(R.id.fragment_voicebook_iv_book_playbig)
    ImageView fragmentVoicebookIvBookPlaybig;
    @BindView(R.id.fragment_voicebook_sb_bar)
    SeekBar fragmentVoicebookSbBar;
    @BindView(R.id.fragment_voicebook_tv_title)
    TextView fragmentVoicebookTvTitle;
    @BindView(R.id.fragment_voicebook_tv_start)
    TextView fragmentVoicebookTvStart;
    @BindView(R.id.fragment_voicebook_tv_end)
    TextView fragmentVoicebookTvEnd;
    @BindView(R.id.fragment_voicebook_tv_head)
    TextView fragmentVoicebookTvHead;
    @BindView(R.id.fragment_voicebook_iv_book_collection)
    ImageView fragmentVoicebookIvBookCollection;
    @BindView(R.id.fragment_voicebook_iv_book_download)
    ImageView fragmentVoicebookIvBookDownload;
    @BindView(R.id.fragment_voicebook_iv_book_share)
    ImageView fragmentVoicebookIvBookShare;
    @BindView(R.id.fragment_voicebook_sv_content)
    MyScrollView fragmentVoicebookSvContent;
    @BindView(R.id.iv_download)
    ImageView iv_download;
    @BindView(R.id.fragment_voicebook_iv_book_fabulous)
    ImageView fragmentVoicebookIvBookFabulous;
    @BindView(R.id.fragment_voicebook_iv_back_two)
    ImageView fragmentVoicebookIvBackTwo;
    @BindView(R.id.fragment_voicebook_sdv_background)
    MusicSimpleDraweeView fragmentVoicebookSdvBackground;
    private String audioUrl = "https://media.example/m4a.mp3";


    @Override
    protected int provateLayoutId() {
        return R.layout.activity_voicebook;
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here: initView binds the views that initData writes to, and initData
        // creates the VoiceBookPresenter that initIntroText may call.
        super.onCreate(savedInstanceState);
        initView();
        initData();
        initListener();
        // PlayPresenter must exist before onStart, which calls startListening on it.
        playPresenter = new PlayPresenter(this, this);
        // Registration lets onPlayStatus receive PlayStatusEvent; onDestroy undoes it.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Position updates reach updateProgressView only while the screen is started;
        // stopListening in onStop ends them.
        playPresenter.startListening();
    }

    @Override
    protected void onStop() {
        super.onStop();
        playPresenter.stopListening();
    }

    protected void initView() {
        unbinder = ButterKnife.bind(this);
        fragmentVoicebookSbBar.getThumb().setColorFilter(getResources().getColor(R.color.purple),
                PorterDuff.Mode.SRC_ATOP);//设置滑块颜色
        fragmentVoicebookSbBar.getProgressDrawable().setColorFilter(getResources().getColor(R.color.purple),
                PorterDuff.Mode.SRC_ATOP);//设置进度条颜色

        StatusBarUtils.setColor(this, getResources().getColor(R.color.purple), 0);
        StatusBarUtils.applyStatusBarStyle(this);

        fragmentVoicebookSbBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // This also fires for the setProgress calls in updateProgressView, so seekPosition
                // keeps tracking playback when the user is not dragging.
                seekPosition = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The max is set from the duration in updateProgressView, so it stays 0 until the
                // first position update, and a drag before then seeks nothing.
                if (seekBar.getMax() != 0) {
                    MusicPlayer.seekTo(seekPosition);
                    // Milliseconds become whole seconds before formatting, e.g. seekPosition 95400
                    // gives 95.
                    final String currentPositionTime = TimeFormatter.formatSeconds(seekPosition / 1000);
                    fragmentVoicebookTvStart.post(new Runnable() {
                        @Override
                        public void run() {
                            fragmentVoicebookTvStart.setText(currentPositionTime);
                        }
                    });
                }
            }
        });

    }


    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    protected void initData() {
        // readIntent must run first, because loadDetail and initIntroText both use the id and cate
        // it reads.
        readIntent();
        initPresenter();
        initIntroText();
    }

    private void initPresenter() {
        presenter = new VoiceBookPresenter(this, this);
        presenter.loadDetail(id, cate);
    }

    private void readIntent() {
        cate = getIntent().getStringExtra("cate");
        // A missing "id" extra gives 0, which is still passed to loadDetail.
        id = getIntent().getIntExtra("id", 0);
    }

    private void initIntroText() {
        // cate comes straight from the intent, and equals is called on it here and in showDate, so
        // the intent must carry a "cate" extra. Only "academy" also calls listenBook, which is why
        // the presenter is built before this method runs.
        if (cate.equals("academy")) {
            fragmentVoicebookTvIntro.setText(getResources().getString(R.string.type_info_one));
            presenter.listenBook(id);
        }
        if (cate.equals("today_books")) {
            fragmentVoicebookTvIntro.setText(getResources().getString(R.string.type_info_two));
        }
        if (cate.equals("radio")) {
            fragmentVoicebookTvIntro.setText(getResources().getString(R.string.type_info_three));
        }

        if (cate.equals("matin_books")) {
            fragmentVoicebookTvIntro.setText(getResources().getString(R.string.type_info_four));
        }


    }

    /**
     * For academy, today_books and matin_books, a nonzero show_time is formatted as a date and a
     * zero hides the date view. Radio shows periods as an episode label, and any other cate leaves
     * the view as the layout set it.
     */
    private void showDate(long show_time, String periods) {
        if (cate.equals("academy")) {
            if (show_time != 0) {
                fragmentVoicebookTvDate.setText(TimeFormatter.formatDate(String.valueOf(show_time)));
            } else {
                fragmentVoicebookTvDate.setVisibility(View.GONE);
            }
        }
        if (cate.equals("today_books")) {
            if (show_time != 0) {
                fragmentVoicebookTvDate.setText(TimeFormatter.formatDate(String.valueOf(show_time)));
            } else {
                fragmentVoicebookTvDate.setVisibility(View.GONE);
            }
        }
        if (cate.equals("radio")) {
            fragmentVoicebookTvDate.setText("第" + periods + "话");
        }
        if (cate.equals("matin_books")) {
            if (show_time != 0) {
                fragmentVoicebookTvDate.setText(TimeFormatter.formatDate(String.valueOf(show_time)));
            } else {
                fragmentVoicebookTvDate.setVisibility(View.GONE);
            }
        }
    }

    protected void initListener() {
        fragmentVoicebookSvContent.setOnScrollListener(new MyScrollView.OnScrollListener() {
            @Override
            public void onScrollChanged(int yDis) {
                // The pixel offset is converted to dip and back, which rounds it to a whole number
                // of dip before the thresholds below are applied.
                int dip = ScrollUtils.px2dip(VoiceBookActivity.this, yDis);
                yDis = ScrollUtils.dip2px(VoiceBookActivity.this, dip);
                // The header fades in with the scroll. Below 10 px it is fully transparent, above
                // 250 px it is opaque and the title appears, and in between the offset itself is
                // the alpha, e.g. 120 px gives alpha 120 of 255.
                if (yDis < 10) {
                    fragmentVoicebookRlHeadLayout.setBackgroundColor(Color.argb(0, 195, 171, 234));// AGB由相关工具获得  0<x<255
                    fragmentVoicebookTvHead.setVisibility(View.GONE);
                } else if (yDis > 250) {
                    fragmentVoicebookTvHead.setVisibility(View.VISIBLE);
                    fragmentVoicebookRlHeadLayout.setBackgroundColor(Color.argb(255, 195, 171, 234));
                } else {
                    fragmentVoicebookRlHeadLayout.setBackgroundColor(Color.argb(yDis, 195, 171, 234));
                    fragmentVoicebookTvHead.setVisibility(View.GONE);
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void onPlayStatus(PlayStatusEvent event) {
        Log.i(TAG, "StatusChangedEvent:  " + event.isComplete() + "  " + event.isPlaying());
        isPlaying = event.isPlaying();

        // Any stop (completion, audition end, a pause from elsewhere) goes through playOrPause(true),
        // which resets the button icon and stops the cover rotation.
        if (!event.isPlaying()) {
            playOrPause(true);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @OnClick({R.id.fragment_voicebook_iv_back_two, R.id.fragment_voicebook_iv_book_share, R.id.fragment_voicebook_iv_book_collection
            , R.id.fragment_voicebook_iv_book_fabulous, R.id.fragment_voicebook_iv_book_download, R.id.fragment_voicebook_iv_book_playbig,
            R.id.btn_into_vip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fragment_voicebook_iv_back_two:
                finish();
                break;
            case R.id.fragment_voicebook_iv_book_download:

                // Download needs a session and a nonzero user level: with no session the user goes
                // to MainActivity, with level 0 to the VIP screen, and only otherwise does the
                // presenter download.
                sessionid = UserStore.getInstance().getUser().getSessionid();
                if (sessionid != 0) {
                    if (UserStore.getInstance().getUser().getLevel() == 0) {
                        startActivity(new Intent(this, MyVipActivity.class));
                    } else {
                        presenter.download(id, cate);
                    }
                } else {
                    // pendingTab is set only when a MainActivity instance already exists;
                    // otherwise MainActivity starts with nothing set.
                    startActivity(new Intent(this, MainActivity.class));
                    if (MainActivity.instance != null)
                        MainActivity.instance.pendingTab = 2;
                }


                break;
            case R.id.fragment_voicebook_iv_book_collection:
                if (UserStore.getInstance().getUser().getSessionid() == 0) {
                    startActivity(new Intent(this, MainActivity.class));
                    if (MainActivity.instance != null)
                        MainActivity.instance.pendingTab = 2;
                } else {
                    // The icon and flag change at once, before the collect or cancel request
                    // finishes, so a failed request leaves the screen showing the new state.
                    if (collection == 0) {
                        presenter.collect(id, cate);
                        fragmentVoicebookIvBookCollection.setImageResource(R.mipmap.btn_book_collection_seletead);
                        collection = 1;
                    } else {
                        presenter.cancelCollect(id, cate);
                        collection = 0;
                        fragmentVoicebookIvBookCollection.setImageResource(R.mipmap.btn_book_collection);
                    }
                }
                break;
            case R.id.fragment_voicebook_iv_book_fabulous:

                if (UserStore.getInstance().getUser().getSessionid() == 0) {
                    startActivity(new Intent(this, MainActivity.class));
                    if (MainActivity.instance != null)
                        MainActivity.instance.pendingTab = 2;
                } else {
                    // The shown count, first set from getLove in onVoiceBookLoaded, is parsed so
                    // that the like toggle can step it by one, e.g. 12 becomes 13, and a second
                    // tap makes it 12 again.
                    int loveCount = Integer.parseInt(tv_love.getText().toString());
                    if (islove == 0) {
                        presenter.love(id, cate);
                        fragmentVoicebookIvBookFabulous.setImageResource(R.mipmap.btn_book_fabulous_seletead);
                        if (voiceBook != null) {
                            tv_love.setText(tv_love.getText().toString() + "1");
                            tv_love.setText(loveCount + 1 + "");
                        }
                        islove = 1;
                    } else {
                        presenter.cancelLove(id, cate);
                        islove = 0;
                        fragmentVoicebookIvBookFabulous.setImageResource(R.mipmap.btn_book_fabulous);
                        if (voiceBook != null)
                            tv_love.setText(loveCount - 1 + "");
                    }
                }
                break;
            case R.id.fragment_voicebook_iv_book_share:
                share();
                break;
            case R.id.fragment_voicebook_iv_book_playbig:
                // isPlaying true pauses and false plays, so this tap toggles the player.
                playOrPause(isPlaying);
                break;
            case R.id.btn_into_vip:
                sessionid = UserStore.getInstance().getUser().getSessionid();
                if (sessionid != 0) {
                    startActivity(new Intent(this, MyVipActivity.class));
                } else {
                    startActivity(new Intent(this, MainActivity.class));
                    if (MainActivity.instance != null)
                        MainActivity.instance.pendingTab = 2;
                }

                break;
            default:
                break;
        }
    }

    private void share() {
        new SharePopup(this, fragmentVoicebookIvBookShare).setListener(new SharePopup.ShareListener() {
            @Override
            public void onComplete(SharePlatform platform) {
                // Nothing is shared until the book has loaded (a failed load leaves it null). A
                // cate of "today_books" sends no report, but it is still shared.
                if (voiceBook == null) return;
                int id = voiceBook.getId();
                String cover = voiceBook.getCover();
                String title = voiceBook.getTitle();
                String cate = voiceBook.getCate();
                String content = voiceBook.getContent();
                // Each category reports the share with its own code: academy 1, matin_books 2 and
                // radio 3.
                if (cate.equals("academy")) {
                    EventReporter.report("share", 1, id);
                }
                if (cate.equals("radio")) {
                    EventReporter.report("share", 3, id);
                }
                if (cate.equals("matin_books")) {
                    EventReporter.report("share", 2, id);
                }

                // The share link is built from the loaded book's id and cate, not from the intent
                // values.
                String url = "https://app.example/adminss/Agreement/share?id=" + id + "&class=" + cate;
                // Without a cover URL a bundled image is decoded and shared as a Bitmap; otherwise
                // the other shareLink overload takes the cover URL.
                if (cover == null || cover.equals("")) {
                    Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.iv_more);
                    ShareHelper.getInstance().shareLink(VoiceBookActivity.this, url, title, bitmap, content, platform);

                } else {
                    ShareHelper.getInstance().shareLink(VoiceBookActivity.this, url, title, cover, content, platform);
                }
            }
        });
    }


    // true pauses playback, false plays the current music
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void playOrPause(boolean pause) {
        if (pause) {
            // Posting to the view runs the icon change and the player call on the UI thread queue,
            // after any work already waiting there.
            fragmentVoicebookIvBookPlaybig.post(new Runnable() {
                @Override
                public void run() {
                    // The screen may have closed (views unbound) before this runs; the player still pauses.
                    if (fragmentVoicebookIvBookPlaybig != null) {
                        fragmentVoicebookIvBookPlaybig.setImageResource(R.mipmap.btn_book_stop_big);
                        fragmentVoicebookSdvBackground.stopRotation();
                    }
                    MusicPlayer.pause();
                }
            });
        } else {
            // Before the book has loaded there is nothing to play.
            if (music == null) return;
            fragmentVoicebookIvBookPlaybig.post(new Runnable() {
                @Override
                public void run() {
                    if (fragmentVoicebookIvBookPlaybig != null) {
                        fragmentVoicebookIvBookPlaybig.setImageResource(R.mipmap.btn_book_play_big);
                        fragmentVoicebookSdvBackground.startRotation();
                    }
                    MusicPlayer.play(music);
                }
            });
        }

    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void showPlayingState() {
        // This only updates the icon and rotation to match a player that is already running; it
        // never starts playback.
        if (isPlaying) {
            fragmentVoicebookIvBookPlaybig.setImageResource(R.mipmap.btn_book_play_big);
            fragmentVoicebookSdvBackground.startRotation();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering before unbind stops new events from arriving for views that are about to
        // be cleared.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    @Override
    public void updateProgressView(long progress, long duration) {
        // Each text view is checked again inside its runnable, because the screen may be destroyed
        // between the post and the run.
        if (fragmentVoicebookTvStart != null) {
            // Both values are in milliseconds and are cut to whole seconds, e.g. 61500 shows as 61
            // seconds.
            final String currentPositionTime = TimeFormatter.formatSeconds((int) (progress / 1000));
            fragmentVoicebookTvStart.post(new Runnable() {
                @Override
                public void run() {
                    if (fragmentVoicebookTvStart != null) fragmentVoicebookTvStart.setText(currentPositionTime);
                }
            });
        }
        if (fragmentVoicebookTvEnd != null) {
            final String durationTime = TimeFormatter.formatSeconds((int) (duration / 1000));
            fragmentVoicebookTvEnd.post(new Runnable() {
                @Override
                public void run() {
                    if (fragmentVoicebookTvEnd != null) fragmentVoicebookTvEnd.setText(durationTime);
                }
            });
        }
        if (fragmentVoicebookSbBar == null) {
            return;
        }
        // The SeekBar works in int, so the position and length are cast; each setProgress also
        // fires onProgressChanged, which updates seekPosition.
        fragmentVoicebookSbBar.setProgress((int) progress);
        fragmentVoicebookSbBar.setMax((int) duration);
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onVoiceBookLoaded(MessageBean<VoiceBookBean> data) {
        // getData is used without a check, so a successful load is expected to carry a body.
        voiceBook = data.getData();
        music = new Music(voiceBook.getId(), voiceBook.getCate(), voiceBook.getTitle(),
                voiceBook.getCover(), voiceBook.getAudio(), voiceBook.getFree_time(), voiceBook.getIsbuy());
        // A null or empty cover falls back to the bundled image, the same rule share() applies.
        if (voiceBook.getCover() == null || voiceBook.getCover().equals("")) {
            ImageLoader.loadResource(fragmentVoicebookSdvBackground, R.mipmap.iv_more);
        } else {
            ImageLoader.loadUrl(fragmentVoicebookSdvBackground, voiceBook.getCover());

        }

        fragmentVoicebookTvTitle.setText(voiceBook.getTitle());
        showDate(voiceBook.getShow_time(), voiceBook.getPeriods());
        fragmentVoicebookTvContent.setText(voiceBook.getContent());
        // Only the selected like icon is set here; for 0 the icon from the layout stays.
        islove = voiceBook.getIslove();
        if (islove == 1) {
            fragmentVoicebookIvBookFabulous.setImageResource(R.mipmap.btn_book_fabulous_seletead);
        }
        collection = voiceBook.getCollection();
        tv_love.setText(String.valueOf(voiceBook.getLove()));
        if (voiceBook.getCollection() == 0) {
            fragmentVoicebookIvBookCollection.setImageResource(R.mipmap.btn_book_collection);
        } else {
            fragmentVoicebookIvBookCollection.setImageResource(R.mipmap.btn_book_collection_seletead);
        }

        // getDownload decides whether iv_download is shown: 0 hides it, any other value shows it.
        if (voiceBook.getDownload() == 0) {
            iv_download.setVisibility(View.GONE);

        } else {
            iv_download.setVisibility(View.VISIBLE);

        }
        fragmentVoicebookTvHead.setText(voiceBook.getTitle());

        // The choice depends on what the shared player is doing. If it is idle, playOrPause(false)
        // starts this book. If it is already playing an item with the same id and cate, only the
        // playing state is shown. If it is playing anything else, this book replaces it.
        isPlaying = MusicPlayer.isPlaying();
        Music playingMusic = MusicPlayer.getCurrentMusic();
        if (!isPlaying) {
            playOrPause(isPlaying);
        } else {
            // Matching needs both id and cate, since the same id can exist in different
            // categories.
            if ((playingMusic.getId() == music.getId()) && (playingMusic.getCate().equals(music.getCate()))) {
                showPlayingState();
            } else {
                playOrPause(false);
            }
        }

        // A VIP-only item opened by a level-0 user triggers showVip on the PlayBaseActivity
        // instance held in the static instant field.
        if (voiceBook.getIsvip() == 1 && UserStore.getInstance().getUser().getLevel() == 0) {
            PlayBaseActivity.instant.showVip();

        }
    }

    @Override
    public void onError(MessageBean bean) {
        // Errors from the presenter are only shown as a toast, and the screen keeps its current
        // state.
        ToastUtils.show(bean.getMes());
    }

    @Override
    public void onNeedLogin(MessageBean bean) {
        // When the presenter reports that a login is needed, it uses the same MainActivity routing
        // as the tap handlers, with pendingTab 2.
        startActivity(new Intent(VoiceBookActivity.this, MainActivity.class));
        if (MainActivity.instance != null)
            MainActivity.instance.pendingTab = 2;
    }

    @Override
    public void onDownloadSuccess(MessageBean bean) {
        // A successful download only raises a short toast, and the download icon is left as it is.
        ToastUtils.show("下载成功");
    }
}
