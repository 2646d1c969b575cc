/*
 * Requests music-stream audio focus once playback is running. Each focus change is forwarded to
 * the player's handler as a message, so the response runs on that handler's thread rather than
 * inside the listener.
 */
package com.elrilin.fairy.ui.voicebook.player;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;

/**
 * 播放开始时申请音频焦点；焦点变化交给服务的 PlayerHandler (MSG_AUDIOFOCUS_CHANGE, arg1 = 变化)
 */
public class RemoteControlHelper implements AudioManager.OnAudioFocusChangeListener {

    private final MusicPlayerService service;
    private final Handler playerHandler;
    private final AudioManager audioManager;

    public RemoteControlHelper(MusicPlayerService service, Handler playerHandler) {
        this.service = service;
        this.playerHandler = playerHandler;
        this.audioManager = (AudioManager) service.getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * This does nothing unless the service already reports playing, so call it after playback has
     * started.
     */
    public void requestAudioFocus() {
        if (service.isPlaying()) {
            audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        }
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        // The focus change code is carried in arg1; arg2 is always 0.
        playerHandler.obtainMessage(MusicPlayerService.MSG_AUDIOFOCUS_CHANGE, focusChange, 0).sendToTarget();
    }
}
