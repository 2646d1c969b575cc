/*
 * Keeps a media session and the playback notification in step with MusicPlayerService.
 * updateMetadata sets the title and asks CoverLoader for artwork. If the artwork comes back while
 * the same track is still current, it is kept in cover and updateNotification runs.
 * updateNotification posts to the main handler, publishes play/pause state to the session and
 * rebuilds the notification. While playing, the notification holds the service in the foreground;
 * when paused, the service leaves the foreground but the same notification stays posted. Transport
 * callbacks and notification buttons both go back to the service as startService intents.
 */
package com.elrilin.fairy.ui.voicebook.player;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.support.v4.app.NotificationCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import com.elrilin.fairy.R;
import com.elrilin.fairy.bean.Music;
import com.elrilin.fairy.ui.main.MainActivity;

/**
 * 媒体会话和播放通知：播放时前台通知，暂停后保留通知；通知和媒体按键的操作以 cmd_service 命令交给服务
 */
public class PlaybackNotifier {

    /**
     * One id is used for both startForeground and notify, so the paused notification replaces the
     * foreground one instead of adding a second.
     */
    private static final int NOTIFICATION_ID = 291;
    /**
     * Channel id given to every notification built here.
     */
    private static final String CHANNEL_ID = "music_fairy";

    private final PlayerBinder binder;
    private final MusicPlayerService service;
    private final Handler mainHandler;
    private final NotificationManager notificationManager;
    private final MediaSessionCompat mediaSession;
    /**
     * Artwork for the current track. It is reset to null on each metadata change, so a new track
     * shows no cover until its own cover loads.
     */
    private Bitmap cover;

    public PlaybackNotifier(PlayerBinder binder, MusicPlayerService service, Handler mainHandler) {
        this.binder = binder;
        this.service = service;
        this.mainHandler = mainHandler;
        notificationManager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        mediaSession = new MediaSessionCompat(service, "MusicPlayerService");
        // These flags let the session receive media-button and transport-control events, which
        // reach the callback below.
        mediaSession.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS
                | MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS);
        // Play, pause and stop are not handled here; each is turned into a service command, so
        // media keys take the same path as other commands.
        mediaSession.setCallback(new MediaSessionCompat.Callback() {
            @Override
            public void onPlay() {
                sendCommand(MusicPlayerService.PLAY_CMD);
            }

            @Override
            public void onPause() {
                sendCommand(MusicPlayerService.PAUSE_CMD);
            }

            @Override
            public void onStop() {
                sendCommand(MusicPlayerService.STOP_CMD);
            }
        });
    }

    /**
     * The same token is attached to the MediaStyle notification in buildNotification.
     */
    public MediaSessionCompat.Token getSessionToken() {
        return mediaSession.getSessionToken();
    }

    /**
     * music must be non-null, since its title is read at once.
     */
    public void updateMetadata(final Music music) {
        cover = null;
        mediaSession.setActive(true);
        mediaSession.setMetadata(new MediaMetadataCompat.Builder()
                .putString(MediaMetadataCompat.METADATA_KEY_TITLE, music.getTitle())
                .build());
        // The callback compares ids with the service's current track, so a cover for a track that
        // is no longer current is dropped and the notification is left alone.
        CoverLoader.load(service, music, new CoverLoader.Callback() {
            @Override
            public void onLoad(Bitmap bitmap) {
                Music current = binder.getService().getCurrentMusic();
                if (current != null && current.getId() == music.getId()) {
                    cover = bitmap;
                    updateNotification();
                }
            }
        });
    }

    /**
     * 按服务当前状态刷新会话状态和通知
     */
    public void updateNotification() {
        // Posted to the main handler, so the session and notification are updated on that
        // handler's thread whatever thread calls this. Playing state is read when the runnable
        // runs, not when it is posted.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // With no current track, nothing is built and the session state is left as it was.
                if (service.getCurrentMusic() == null) {
                    return;
                }
                boolean playing = service.isPlaying();
                mediaSession.setActive(true);
                // Position is reported as unknown and speed as 1, so the session shows only
                // playing or paused.
                mediaSession.setPlaybackState(new PlaybackStateCompat.Builder()
                        .setActions(PlaybackStateCompat.ACTION_PLAY | PlaybackStateCompat.ACTION_PAUSE
                                | PlaybackStateCompat.ACTION_PLAY_PAUSE | PlaybackStateCompat.ACTION_STOP)
                        .setState(playing ? PlaybackStateCompat.STATE_PLAYING : PlaybackStateCompat.STATE_PAUSED,
                                PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN, 1f)
                        .build());
                Notification notification = buildNotification(playing);
                // Playing: the notification becomes the foreground notification. Paused:
                // stopForeground(false) leaves the foreground but keeps the notification, and
                // notify re-posts it with the play button.
                if (playing) {
                    service.startForeground(NOTIFICATION_ID, notification);
                } else {
                    service.stopForeground(false);
                    notificationManager.notify(NOTIFICATION_ID, notification);
                }
            }
        });
    }

    public void release() {
        mediaSession.setActive(false);
    }

    /**
     * The title comes from service.getTitle(), not from the session metadata. Action 0 toggles
     * play/pause and action 1 closes, and both stay visible in the compact view. Tapping the body
     * opens MainActivity with action "notification".
     */
    private Notification buildNotification(boolean playing) {
        Intent contentIntent = new Intent(service, MainActivity.class);
        contentIntent.setAction("notification");
        NotificationCompat.Builder builder = new NotificationCompat.Builder(service, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_music)
                .setContentTitle(service.getTitle())
                .setContentIntent(PendingIntent.getActivity(service, 0, contentIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT))
                .setShowWhen(false)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setLargeIcon(cover)
                .addAction(playing ? R.mipmap.btn_book_stop_small : R.mipmap.btn_book_play_small,
                        playing ? "暂停" : "播放", servicePendingIntent(MusicPlayerService.NOTIFY_PLAY_STATE_ACTION, 1))
                .addAction(R.mipmap.btn_book_close, "关闭",
                        servicePendingIntent(MusicPlayerService.NOTIFY_CLOSE_ACTION, 2))
                .setStyle(new android.support.v4.media.app.NotificationCompat.MediaStyle()
                        .setMediaSession(mediaSession.getSessionToken())
                        .setShowActionsInCompactView(0, 1));
        return builder.build();
    }

    private PendingIntent servicePendingIntent(String action, int requestCode) {
        Intent intent = new Intent(action);
        intent.setComponent(new ComponentName(service, MusicPlayerService.class));
        // The intent names the service class explicitly. FLAG_UPDATE_CURRENT refreshes an existing
        // matching PendingIntent instead of creating another.
        return PendingIntent.getService(service, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * The command name travels in NAME_EXTRA under COMMAND_ACTION, and startService delivers it to
     * the service's start-command handling.
     */
    private void sendCommand(String name) {
        Intent intent = new Intent(MusicPlayerService.COMMAND_ACTION);
        intent.setComponent(new ComponentName(service, MusicPlayerService.class));
        intent.putExtra(MusicPlayerService.NAME_EXTRA, name);
        service.startService(intent);
    }
}
