/*
 * Drives MusicPlayerService through its lifecycle and its controls. The first test builds the
 * service with Robolectric and plays a story. It unbinds the service while it plays, destroys it,
 * and checks that no receivers, helper threads or call handling remain, and that a fresh instance
 * works again. The second test starts playback from the home screen. It then checks the foreground
 * notification and its actions, commands sent by start intents, phone calls, audio-focus changes,
 * and the timed fade-out of the STOP command. The helpers below turn each external trigger into a
 * call followed by a pump, so results are read only after the main looper has run the work.
 */
package com.elrilin.fairy.ui.voicebook.player;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.audiofx.AudioEffect;
import android.telephony.TelephonyManager;

import com.elrilin.fairy.R;
import com.elrilin.fairy.Ui;
import com.elrilin.fairy.bean.Music;
import com.elrilin.fairy.ui.main.MainActivity;
import com.elrilin.fairy.ui.voicebook.player.progress.ProgressListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;

import java.net.URL;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import host.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MusicPlayerServiceTest {

    /** Sends a cmd_service command as the media session's buttons do, and says whether the player plays then. */
    private static boolean command(String name) {
        Context app = RuntimeEnvironment.getApplication();
        // Goes through startService with COMMAND_ACTION and the command's name in NAME_EXTRA, the
        // same route a media button takes; the 500 ms pump lets the service run the command before
        // the state is read.
        app.startService(new Intent(MusicPlayerService.COMMAND_ACTION).setClass(app, MusicPlayerService.class)
                .putExtra(MusicPlayerService.NAME_EXTRA, name));
        AppHost.pump(500);
        return MusicPlayer.isPlaying();
    }

    private static boolean focus(AudioManager audio, int change) {
        // Calls the listener of the last audio-focus request that the shadow AudioManager
        // recorded, as the system would. The service must already have requested focus, or there
        // is no request to read.
        shadowOf(audio).getLastAudioFocusRequest().listener.onAudioFocusChange(change);
        AppHost.pump(500);
        return MusicPlayer.isPlaying();
    }

    /** Live threads of this class name (java.util.TimerThread) or of this thread name (MusicPlayerThread). */
    private static long threads(String name) {
        // Matches either the thread's name or its class name, because the handler thread is found
        // by its name and the timer's thread only by its class; only live threads are counted.
        return Thread.getAllStackTraces().keySet().stream()
                .filter(t -> t.isAlive() && (t.getName().equals(name) || t.getClass().getName().equals(name))).count();
    }

    /** Broadcasts that close the player's audio-effect session, as its delayed pause does. */
    private static long closeBroadcasts() {
        // Counts every close-session broadcast sent so far, so callers compare it against a count
        // taken earlier.
        return shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .filter(i -> AudioEffect.ACTION_CLOSE_AUDIO_EFFECT_CONTROL_SESSION.equals(i.getAction())).count();
    }

    /** Receivers registered by the service (its inner classes). */
    private static long receivers() {
        // A receiver counts when its class name starts with the service's class name followed by
        // "$", which selects only classes nested in the service.
        return shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .map((ShadowApplication.Wrapper w) -> w.getBroadcastReceiver().getClass().getName())
                .filter(n -> n.startsWith(MusicPlayerService.class.getName() + "$")).count();
    }

    @Test
    public void theServiceStaysWhileItPlaysAndOnceDestroyedLeavesNothingRunningAndStartsAgain() throws Exception {
        AppHost.mediaInfo();
        Application app = RuntimeEnvironment.getApplication();
        // The story URL is resolved against AppHost.BASE_URL, so the service streams a file from
        // the test server.
        Music story = new Music(1, "academy", "小红帽", null, new URL(new URL(AppHost.BASE_URL), "/media/story.wav").toString());
        List<Long> reports = new CopyOnWriteArrayList<>();
        ProgressListener listener = (progress, duration) -> reports.add(progress);
        MusicPlayerService.addListener(listener);
        // Baseline counts are taken before the service exists; the later check uses <=, so other
        // threads that end meanwhile cannot fail it.
        long handlerThreads = threads("MusicPlayerThread");
        long timerThreads = threads("java.util.TimerThread");

        ServiceController<MusicPlayerService> controller = Robolectric.buildService(MusicPlayerService.class,
                new Intent(app, MusicPlayerService.class)).create().startCommand(0, 1).bind();
        MusicPlayerService service = controller.get();
        // Creating the service registers its three nested receivers.
        assertEquals(3, receivers());
        service.setMusic(story);
        // Waits for more than one second of play and at least one progress report, which shows the
        // static listener is wired to this service.
        AppHost.until(() -> service.getCurrentPosition() > 1000 && !reports.isEmpty(), 10000);
        // its last client leaves while it plays
        controller.unbind();
        assertFalse(shadowOf(service).isStoppedBySelf());
        assertTrue(service.isPlaying());

        controller.destroy();
        // Destroying clears the static instance that getInstance returns.
        assertNull(MusicPlayerService.getInstance());
        assertEquals(0, receivers());
        // The handler and timer threads end asynchronously, so the test waits up to 5 seconds for
        // the counts to fall back to the baseline.
        AppHost.until(() -> threads("MusicPlayerThread") <= handlerThreads
                && threads("java.util.TimerThread") <= timerThreads, 5000);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setCallState(TelephonyManager.CALL_STATE_RINGING);
        AppHost.pump(100);
        // The old player keeps playing through a ringing call, which shows that no listener of the
        // destroyed service handles the call.
        assertTrue("a call reaches no listener of the destroyed service", service.isPlaying());

        // created again, as the next start does
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setCallState(TelephonyManager.CALL_STATE_IDLE);
        // Only created, with no start command or binding, which is the state a new start produces
        // before its command arrives.
        ServiceController<MusicPlayerService> again = Robolectric.buildService(MusicPlayerService.class,
                new Intent(app, MusicPlayerService.class)).create();
        assertNotSame(service, again.get());
        assertSame(again.get(), MusicPlayerService.getInstance());
        assertEquals(3, receivers());
        reports.clear();
        again.get().setMusic(story);
        AppHost.until(() -> again.get().getCurrentPosition() > 1000 && !reports.isEmpty(), 10000);
        // The recreated service's call handling works: ringing pauses it.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setCallState(TelephonyManager.CALL_STATE_RINGING);
        AppHost.pump(100);
        assertFalse(again.get().isPlaying());
        // Stops playback and destroys the second service, and undoes the static addListener, so
        // neither the player nor the listener outlives the test.
        again.get().stopPlayback(true);
        again.destroy();
        MusicPlayerService.removeListener(listener);
    }

    @Test
    public void playbackInTheBackgroundKeepsANotificationAndObeysCommandsCallsAndAudioFocus() throws Exception {
        MainActivity main = Ui.launchMain();
        // The third featured title appearing means the home data has loaded, so the first featured
        // play button has a story to play.
        AppHost.until(() -> "小红帽".equals(Ui.text(main, R.id.fragment_home_tv_fairyacademy_three)), 10000);
        AppHost.click(Ui.view(main, R.id.fragment_home_iv_fairyacademy_play_one));
        AppHost.until(MusicPlayer::isPlaying, 5000);
        AppHost.pump(500);
        MusicPlayerService service = AppHost.service(MusicPlayerService.class);
        assertSame(MusicPlayerService.getInstance(), service);
        NotificationManager notifications = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        // The service posts its notification under id 291, and that same object is the one it runs
        // in the foreground with.
        Notification shown = shadowOf(notifications).getNotification(291);
        assertSame(shown, shadowOf(service).getLastForegroundNotification());
        assertEquals("小红帽", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // While playing, the first action is the pause action and the second is close; after a
        // pause, the notification is posted again with the play title in the first slot.
        assertEquals("暂停", shown.actions[0].title);
        assertEquals("关闭", shown.actions[1].title);
        // Sending the action's PendingIntent works as a tap on the notification button would.
        shown.actions[0].actionIntent.send();
        AppHost.pump(500);
        assertFalse(MusicPlayer.isPlaying());
        assertEquals("播放", shadowOf(notifications).getNotification(291).actions[0].title);

        assertTrue(command(MusicPlayerService.PLAY_CMD));
        shadowOf((TelephonyManager) service.getSystemService(Context.TELEPHONY_SERVICE)).setCallState(TelephonyManager.CALL_STATE_RINGING);
        AppHost.pump(500);
        assertFalse(MusicPlayer.isPlaying());
        // After the call pauses playback, TOGGLE_PAUSE resumes it.
        assertTrue(command(MusicPlayerService.TOGGLE_PAUSE_CMD));
        AudioManager audio = (AudioManager) service.getSystemService(Context.AUDIO_SERVICE);
        // A transient loss pauses, a gain resumes, and a loss that allows ducking keeps the player
        // playing.
        assertFalse(focus(audio, AudioManager.AUDIOFOCUS_LOSS_TRANSIENT));
        assertTrue(focus(audio, AudioManager.AUDIOFOCUS_GAIN));
        assertTrue(focus(audio, AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK));
        assertFalse(command(MusicPlayerService.PAUSE_CMD));
        assertTrue(command(MusicPlayerService.PLAY_CMD));
        // Plays two more seconds so the position is well past 500 ms; the final check that it is
        // under 500 then proves that STOP went back to the start.
        AppHost.pump(2000);
        // STOP seeks to the start while the player fades out for 200 ms of real time (a
        // java.util.Timer), then pauses it; the clock of the player moves on only once that is done.
        long closes = closeBroadcasts();
        Context app = RuntimeEnvironment.getApplication();
        app.startService(new Intent(MusicPlayerService.COMMAND_ACTION).setClass(app, MusicPlayerService.class)
                .putExtra(MusicPlayerService.NAME_EXTRA, MusicPlayerService.STOP_CMD));
        // The short pump delivers the STOP command; the fade itself runs on the timer's thread in
        // real time.
        AppHost.pump(10);
        // Sleeps in real time, for up to 10 seconds, until a new close broadcast shows the delayed
        // pause has run; pumping the looper alone would not advance that timer.
        for (long end = System.currentTimeMillis() + 10000; closeBroadcasts() == closes && System.currentTimeMillis() < end; ) {
            Thread.sleep(5);
        }
        AppHost.pump(500);
        assertFalse(MusicPlayer.isPlaying());
        assertTrue(service.getCurrentPosition() < 500);
    }
}
