/*
 * Static front end: every call finds the service through service(), which uses
 * MusicPlayerService.getInstance() even before a binder arrives. play goes through run, which
 * queues the task and starts a single bind when no service is reachable; onConnected then
 * registers the progress listener and the EventBus watcher and drains the queue. pause, seekTo,
 * isPlaying and getCurrentMusic don't queue; until a service is reachable they do nothing or
 * return false or null.
 */
package com.elrilin.fairy.ui.voicebook.player;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.elrilin.fairy.bean.Music;
import com.elrilin.fairy.ui.mine.vip.view.MyVipActivity;
import com.elrilin.fairy.ui.voicebook.event.PlayStatusEvent;
import com.elrilin.fairy.ui.voicebook.player.progress.ProgressListener;
import com.elrilin.fairy.utils.MyApp;
import com.elrilin.fairy.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 播放入口：启动并绑定 MusicPlayerService（应用存活期间一直绑定），把播放、暂停、跳转交给它。
 * 服务连上之前的播放请求先排队。试听结束（PlayStatusEvent 的 repeat）时暂停并提示开通会员。
 */
public class MusicPlayer {

    /**
     * The only instance, used just as the EventBus subscriber, because onPlayStatus must be an
     * instance method.
     */
    private static final MusicPlayer WATCHER = new MusicPlayer();

    /**
     * Shared by every static call; null until a binder arrives or getInstance returns a service.
     */
    private static MusicPlayerService service;
    /**
     * Set when a bind is requested, so run doesn't request a second one; it is cleared only on a
     * null service or a disconnect.
     */
    private static boolean binding;
    /**
     * Tasks from run that wait here while no service is reachable.
     */
    private static final List<Runnable> pending = new ArrayList<>();

    private static final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            // Takes the service from a PlayerBinder, otherwise falls back to the static instance.
            service = binder instanceof PlayerBinder ? ((PlayerBinder) binder).getService()
                    : MusicPlayerService.getInstance();
            if (service != null) {
                onConnected();
            } else {
                // Clearing binding lets the next run request a bind again; queued tasks stay in
                // pending.
                binding = false;
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Later calls can still reach the service through getInstance in service().
            service = null;
            binding = false;
        }
    };

    /**
     * 服务每 500ms 向进度监听者报告一次（只在播放时），试听时长也在这时检查，所以始终保留一个监听者
     */
    private static final ProgressListener auditionCheck = new ProgressListener() {
        @Override
        public void onProgress(long progress, long duration) {
        }
    };

    private MusicPlayer() {
    }

    private static MusicPlayerService service() {
        // When the service is reachable before the connection arrives, onConnected runs here, so
        // the listener and watcher are set up on either path.
        if (service == null && MusicPlayerService.getInstance() != null) {
            service = MusicPlayerService.getInstance();
            onConnected();
        }
        return service;
    }

    private static void onConnected() {
        // Remove then add, so repeated onConnected calls don't stack copies of the listener.
        MusicPlayerService.removeListener(auditionCheck);
        MusicPlayerService.addListener(auditionCheck);
        // Registers once; EventBus throws on a second register of the same subscriber.
        if (!EventBus.getDefault().isRegistered(WATCHER)) {
            EventBus.getDefault().register(WATCHER);
        }
        // Copies, then clears, before running, so any task that queues more work doesn't change
        // the list being looped over.
        List<Runnable> tasks = new ArrayList<>(pending);
        pending.clear();
        for (Runnable task : tasks) {
            task.run();
        }
    }

    private static void run(Runnable task) {
        // Runs at once when a service is reachable; otherwise the task waits for onConnected.
        if (service() != null) {
            task.run();
            return;
        }
        pending.add(task);
        // Only the first waiting call starts and binds the service; later ones just queue.
        if (!binding) {
            binding = true;
            Context context = MyApp.getContext();
            Intent intent = new Intent(context, MusicPlayerService.class);
            // Starting as well as binding keeps the service alive on its own; BIND_AUTO_CREATE
            // creates it if it is not running.
            context.startService(intent);
            context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
        }
    }

    public static void play(final Music music) {
        run(new Runnable() {
            @Override
            public void run() {
                // Runs only once service is non-null, either directly from run or from
                // onConnected's drain.
                service.setMusic(music);
            }
        });
    }

    public static void pause() {
        // Without a service the pause is dropped, not queued.
        if (service() != null) {
            service.pause();
        }
    }

    public static void seekTo(int millisecond) {
        if (service() != null) {
            service.seekTo(millisecond, true);
        }
    }

    public static boolean isPlaying() {
        return service() != null && service.isPlaying();
    }

    public static Music getCurrentMusic() {
        return service() != null ? service.getCurrentMusic() : null;
    }

    /**
     * 试听结束：暂停并提示开通会员
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayStatus(PlayStatusEvent event) {
        // Acts only if the track is still playing, so a user who already paused sees no toast and
        // no membership screen.
        if (event.getRepeat() && isPlaying()) {
            pause();
            ToastUtils.showToast("成为超级小仙女收听");
            Intent intent = new Intent(MyApp.getContext(), MyVipActivity.class);
            // NEW_TASK is needed because the activity is started from the application context, not
            // from an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            MyApp.getContext().startActivity(intent);
        }
    }
}
