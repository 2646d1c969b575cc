package com.elrilin.fairy.ui.voicebook.player;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.telephony.TelephonyManager;

import com.elrilin.fairy.R;
import com.elrilin.fairy.Ui;
import com.elrilin.fairy.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import host.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MusicPlayerServiceTest {

    /** Sends a cmd_service command as the media session's buttons do, and says whether the player plays then. */
    private static boolean command(String name) {
        Context app = RuntimeEnvironment.getApplication();
        app.startService(new Intent(MusicPlayerService.COMMAND_ACTION).setClass(app, MusicPlayerService.class)
                .putExtra(MusicPlayerService.NAME_EXTRA, name));
        AppHost.pump(500);
        return MusicPlayer.isPlaying();
    }

    private static boolean focus(AudioManager audio, int change) {
        shadowOf(audio).getLastAudioFocusRequest().listener.onAudioFocusChange(change);
        AppHost.pump(500);
        return MusicPlayer.isPlaying();
    }

    @Test
    public void playbackInTheBackgroundKeepsANotificationAndObeysCommandsCallsAndAudioFocus() throws Exception {
        MainActivity main = Ui.launchMain();
        AppHost.until(() -> "小红帽".equals(Ui.text(main, R.id.fragment_home_tv_fairyacademy_three)), 10000);
        AppHost.click(Ui.view(main, R.id.fragment_home_iv_fairyacademy_play_one));
        AppHost.until(MusicPlayer::isPlaying, 5000);
        AppHost.pump(500);
        MusicPlayerService service = AppHost.service(MusicPlayerService.class);
        assertSame(MusicPlayerService.getInstance(), service);
        NotificationManager notifications = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(notifications).getNotification(291);
        assertSame(shown, shadowOf(service).getLastForegroundNotification());
        assertEquals("小红帽", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("暂停", shown.actions[0].title);
        assertEquals("关闭", shown.actions[1].title);
        shown.actions[0].actionIntent.send();
        AppHost.pump(500);
        assertFalse(MusicPlayer.isPlaying());
        assertEquals("播放", shadowOf(notifications).getNotification(291).actions[0].title);

        assertTrue(command(MusicPlayerService.PLAY_CMD));
        shadowOf((TelephonyManager) service.getSystemService(Context.TELEPHONY_SERVICE)).setCallState(TelephonyManager.CALL_STATE_RINGING);
        AppHost.pump(500);
        assertFalse(MusicPlayer.isPlaying());
        assertTrue(command(MusicPlayerService.TOGGLE_PAUSE_CMD));
        AudioManager audio = (AudioManager) service.getSystemService(Context.AUDIO_SERVICE);
        assertFalse(focus(audio, AudioManager.AUDIOFOCUS_LOSS_TRANSIENT));
        assertTrue(focus(audio, AudioManager.AUDIOFOCUS_GAIN));
        assertTrue(focus(audio, AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK));
        assertFalse(command(MusicPlayerService.PAUSE_CMD));
        assertTrue(command(MusicPlayerService.PLAY_CMD));
        AppHost.pump(2000);
        assertFalse(command(MusicPlayerService.STOP_CMD));
        assertTrue(service.getCurrentPosition() < 500);
    }
}
