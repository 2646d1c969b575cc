/*
 * Image button bound to one Music item that toggles playback through MusicPlayer. Its play/stop
 * icon is redrawn from three sources: its own click, PlayStatusEvent posts delivered on the main
 * thread while it is attached, and a fresh query of MusicPlayer on attach and on setMusic. A track
 * counts as this button's own only when both id and cate match.
 */
package com.elrilin.fairy.ui.voicebook.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.elrilin.fairy.R;
import com.elrilin.fairy.bean.Music;
import com.elrilin.fairy.ui.voicebook.event.PlayStatusEvent;
import com.elrilin.fairy.ui.voicebook.player.MusicPlayer;
import com.facebook.drawee.view.SimpleDraweeView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 列表里的播放按钮：不进详情页直接播放/暂停它的音频，并显示该音频是否正在播放。
 * 点击默认调用 play()；列表可以换成自己的点击处理（先做会员判断再调用 play()）。
 */
public class PlayMusicSimpleDraweeView extends SimpleDraweeView {

    /**
     * Null until setMusic is called; while null, clicks do nothing and the stopped icon shows.
     */
    private Music music;
    /**
     * 0: 课程图标，1: 首页/列表小图标
     */
    private int style = 1;

    public PlayMusicSimpleDraweeView(Context context) {
        super(context);
        init();
    }

    public PlayMusicSimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PlayMusicSimpleDraweeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // At construction music is still null, so this draws the stopped icon in the default list
        // style.
        showState();
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                play();
            }
        });
    }

    /**
     * 设置按钮的音频
     *
     * @param style 图标样式，0 课程，1 列表
     * @param type  条目类型（会员判断由列表自己做）
     */
    public void setMusic(int style, int type, Music music) {
        // The type argument is not stored.
        this.style = style;
        this.music = music;
        // Redraws at once so a recycled list row doesn't keep the previous item's icon.
        showState();
    }

    /**
     * 播放中则暂停，否则播放这个音频
     */
    public void play() {
        if (music == null) {
            return;
        }
        // Pauses only when this button's own track is current and playing; any other case,
        // including another track playing, switches playback to this music.
        if (isCurrent(MusicPlayer.getCurrentMusic()) && MusicPlayer.isPlaying()) {
            MusicPlayer.pause();
            // The icon changes at once; a later PlayStatusEvent sets it again from what the player
            // reports.
            showPlaying(false);
        } else {
            MusicPlayer.play(music);
            showPlaying(true);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // EventBus throws if the same subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Re-queries the player on attach to pick up changes missed while detached, such as a row
        // scrolled back into view.
        showState();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregistering on detach stops events for views that have left the screen and lets them
        // be collected.
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayStatus(PlayStatusEvent event) {
        // A stop, or an event about another track, shows the stopped icon.
        showPlaying(event.isPlaying() && isCurrent(event.getMusic()));
    }

    private void showState() {
        showPlaying(MusicPlayer.isPlaying() && isCurrent(MusicPlayer.getCurrentMusic()));
    }

    private boolean isCurrent(Music current) {
        // Both id and cate must match, and cate is compared with equals; ids 5 and 5 with cates a
        // and b don't match, and a null cate on the current track never matches.
        return music != null && current != null && current.getId() == music.getId()
                && current.getCate() != null && current.getCate().equals(music.getCate());
    }

    private void showPlaying(boolean playing) {
        // Style 0 uses the course icons; any other value uses the home/list icons.
        if (style == 0) {
            setImageResource(playing ? R.mipmap.btn_book_play_small : R.mipmap.btn_book_stop_small);
        } else {
            setImageResource(playing ? R.mipmap.btn_home_play_small : R.mipmap.btn_home_stop_small);
        }
    }
}
