/*
 * Wraps one MediaPlayer so callers can call start, pause and seek at any time. Before preparation
 * finishes, start and seek are stored in startWhenPrepared and pendingSeek and applied in
 * onPrepared. Each setDataSource resets the player and begins an async prepare with autostart on.
 * Prepared, completed, error and buffering events become Messages on the handler set through
 * setHandler, using MusicPlayerService codes; with no handler they are dropped.
 */
package com.elrilin.fairy.ui.voicebook.player;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;

import com.elrilin.fairy.ui.voicebook.util.AppLogger;

/**
 * MediaPlayer 的封装：异步准备，准备好后自动开始播放，状态通过 handler 报告给服务
 */
public class AudioPlayer implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnBufferingUpdateListener {

    private static final String TAG = "AudioPlayer";

    private final Context context;
    private MediaPlayer mediaPlayer;
    private Handler handler;
    /**
     * 已设置数据源（正在准备或已准备好）
     */
    private boolean initialized;
    /**
     * True only between onPrepared and the next setDataSource, stop or error; it gates every
     * MediaPlayer call that needs a prepared player.
     */
    private boolean prepared;
    /**
     * 准备好后是否开始播放
     */
    private boolean startWhenPrepared;
    /**
     * 准备好之前请求的播放位置（毫秒）
     */
    private long pendingSeek;

    public AudioPlayer(Context context) {
        this.context = context;
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnBufferingUpdateListener(this);
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public void setDataSource(String url) {
        // Clears state from the previous track before loading the new one.
        prepared = false;
        pendingSeek = 0;
        // A new track defaults to autoplay; a pause before preparation completes turns that off.
        startWhenPrepared = true;
        try {
            // reset returns the player to idle from any state, which MediaPlayer requires before a
            // new setDataSource.
            mediaPlayer.reset();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setDataSource(context, android.net.Uri.parse(url));
            mediaPlayer.prepareAsync();
            // Set only once prepareAsync has returned without throwing.
            initialized = true;
        } catch (Exception e) {
            AppLogger.log(TAG, "setDataSource failed: " + e);
            initialized = false;
            startWhenPrepared = false;
            // A setup failure is reported as MSG_TRACK_ERROR with arg1 0, while onError passes the
            // player's what code.
            send(MusicPlayerService.MSG_TRACK_ERROR, 0);
        }
    }

    public boolean isInitialized() {
        return initialized;
    }

    public boolean isPrepared() {
        return prepared;
    }

    public void start() {
        if (prepared) {
            mediaPlayer.start();
        } else {
            // Before preparation, start only sets the flag, and onPrepared starts playback.
            startWhenPrepared = true;
        }
    }

    public void pause() {
        // Clearing the flag cancels a pending autostart, so a pause during preparation keeps the
        // track silent once it is ready.
        startWhenPrepared = false;
        if (prepared && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    public void stop() {
        startWhenPrepared = false;
        // Resets only when a source was set; the flags are cleared either way.
        if (initialized) {
            mediaPlayer.reset();
        }
        initialized = false;
        prepared = false;
    }

    public void seek(long ms) {
        if (prepared) {
            // The int cast wraps past Integer.MAX_VALUE ms, about 24.8 days.
            mediaPlayer.seekTo((int) ms);
        } else {
            // The requested position is applied in onPrepared.
            pendingSeek = ms;
        }
    }

    public long position() {
        if (prepared) {
            return mediaPlayer.getCurrentPosition();
        }
        // Before preparation this reports the requested seek, so a progress display shows the
        // target and not 0; it is 0 right after setDataSource.
        return pendingSeek;
    }

    public long getDuration() {
        // 0 before preparation, so callers dividing by the duration must check for it.
        return prepared ? mediaPlayer.getDuration() : 0;
    }

    public void setVolume(float volume) {
        mediaPlayer.setVolume(volume, volume);
    }

    public int getAudioSessionId() {
        return mediaPlayer.getAudioSessionId();
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Set before the seek and start so that calls made from here on go straight to the player.
        prepared = true;
        // A pending seek of 0 needs no call, because playback starts at 0; seek(30000) during
        // preparation seeks to 30000 ms here and then starts.
        if (pendingSeek > 0) {
            mp.seekTo((int) pendingSeek);
        }
        if (startWhenPrepared) {
            mp.start();
        }
        // Sent after the seek and start, so with autostart on the receiver finds the player
        // already running.
        send(MusicPlayerService.MSG_PLAYER_PREPARED, 0);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        send(MusicPlayerService.MSG_TRACK_ENDED, 0);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        AppLogger.log(TAG, "onError " + what + " " + extra);
        // Clearing all three flags makes later calls behave as if no source is set until the next
        // setDataSource.
        initialized = false;
        prepared = false;
        startWhenPrepared = false;
        send(MusicPlayerService.MSG_TRACK_ERROR, what);
        // Returning true marks the error as handled, so MediaPlayer does not also call
        // onCompletion.
        return true;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        // percent runs from 0 to 100 and is forwarded as arg1.
        send(MusicPlayerService.MSG_PREPARE_ASYNC_UPDATE, percent);
    }

    private void send(int what, int arg1) {
        if (handler != null) {
            // obtainMessage takes a pooled Message, and sendToTarget delivers it on the handler's
            // looper thread.
            handler.obtainMessage(what, arg1, 0).sendToTarget();
        }
    }
}
