/*
 * Runs audio playback as an Android service: it owns an AudioPlayer, builds the playback
 * notification and reports state to the UI as EventBus events. onCreate wires everything in a
 * fixed order: progress timer, shared broadcast receivers, the handler thread with PlayerHandler,
 * notifier and remote control, phone listener, notification, then the player. Commands arrive from
 * bound clients, from notification PendingIntents through onStartCommand, or from broadcasts
 * through CommandReceiver, and all end in play, pause, seekTo or stop. setMusic picks between
 * resuming and preparing a new source, and getCurrentPosition enforces the audition limit by
 * posting MSG_AUDITION_END. The playing flag, currentMusic, auditionEnded and resumeAfterFocusLoss
 * are read and written from the main thread, the progress Timer thread and the handler thread.
 */
package com.elrilin.fairy.ui.voicebook.player;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.audiofx.AudioEffect;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.NotificationCompat;
import android.support.v4.media.session.MediaButtonReceiver;
import android.support.v4.media.session.PlaybackStateCompat;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.elrilin.fairy.R;
import com.elrilin.fairy.bean.Music;
import com.elrilin.fairy.ui.main.MainActivity;
import com.elrilin.fairy.ui.voicebook.event.MusicHolder;
import com.elrilin.fairy.ui.voicebook.event.PlayStatusEvent;
import com.elrilin.fairy.ui.voicebook.util.AppConfig;
import com.elrilin.fairy.ui.voicebook.util.AppLogger;
import com.elrilin.fairy.ui.voicebook.util.PlaybackPrefs;
import com.elrilin.fairy.ui.voicebook.player.progress.ProgressListener;
import com.elrilin.fairy.utils.UserStore;

import org.greenrobot.eventbus.EventBus;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 音频播放器
 */

public class MusicPlayerService extends Service {
    private static final String TAG = "MusicPlayerService";
    /**
     * 远程通知播放动作
     **/
    public static final String SERVICE_ACTION = "com.elrilin.fairy.service";
    /**
     * Action of the notification's first button; handleIntent treats it as a play/pause toggle.
     */
    public static final String NOTIFY_PLAY_STATE_ACTION = "com.elrilin.fairy.notify.play_state";
    /**
     * Action of the notification's second button; handleIntent stops playback, stops the service
     * and then calls System.exit.
     */
    public static final String NOTIFY_CLOSE_ACTION = "com.elrilin.fairy.notify.close";
    /**
     * When this boolean extra is true, CommandReceiver ignores the broadcast.
     */
    public static final String WIDGET_EXTRA = "ACTION_IS_WIDGET";//判断是否为widget发送的广播
    /**
     * 播放状态
     **/
    public final static String PLAY_STATE_LOADING_ACTION = "com.elrilin.fairy.play_state_loading";

    /**
     * These action keys do not go out as Android broadcasts; broadcastAction uses them only to
     * choose which EventBus event to post.
     */
    public final static String META_CHANGED_ACTION = "com.elrilin.fairy.metachanged";
    public final static String PLAY_STATE_ACTION = "com.elrilin.fairy.play_state";
    public final static String PLAY_COMPLETE_ACTION = "com.elrilin.fairy.play_complete";
    public final static String PLAY_AUDITION_END_ACTION = "com.elrilin.fairy.play_audition_end";

    //常量参数
    public final static int MSG_TRACK_WENT_TO_NEXT = 2;
    /**
     * Message codes that PlayerHandler switches on; several of them only log.
     */
    public final static int MSG_RELEASE_WAKELOCK = 3;
    public final static int MSG_TRACK_ENDED = 4;
    public final static int MSG_TRACK_ERROR = 5;

    public final static int MSG_PREPARE_ASYNC_UPDATE = 7;
    public final static int MSG_PLAYER_PREPARED = 8;
    public final static int MSG_AUDITION_END = 9;
    //播放命令
    public static final String TOGGLE_PAUSE_CMD = "toggle_pause";
    /**
     * Values read from NAME_EXTRA, but only when the intent's action is COMMAND_ACTION.
     */
    public static final String NEXT_CMD = "next";
    public static final String PREVIOUS_CMD = "previous";
    public static final String PAUSE_CMD = "pause";
    public static final String PLAY_CMD = "play";
    public static final String STOP_CMD = "stop";
    public static final String FORWARD_CMD = "forward";
    public static final String REWARD_CMD = "reward";
    public static final String COMMAND_ACTION = "cmd_service";
    public static final String MEDIA_EXTRA = "media";
    public static final String NAME_EXTRA = "name";

    /**
     * For this message, arg1 carries the AudioManager focus-change code that PlayerHandler
     * branches on.
     */
    public static final int MSG_AUDIOFOCUS_CHANGE = 12;
    public static final int MSG_FADE_OUT = 13;
    public static final int MSG_FADE_IN = 14;
    /**
     * Only onStartCommand acts on this action, by calling releaseIfIdle; as a broadcast it reaches
     * CommandReceiver, but handleIntent has no branch for it, so it does nothing there.
     */
    public static final String SHUTDOWN_ACTION = "com.elrilin.fairy.shutdown";

    // service实例
    private static MusicPlayerService instance = null;
    // 播放进度监听 (a copy-on-write list: the progress timer iterates it while the UI adds and removes)
    private static List<ProgressListener> listeners = new CopyOnWriteArrayList<>();

    /**
     * Returns null before onCreate has run and after onDestroy has run.
     */
    public static MusicPlayerService getInstance() {
        return instance;
    }

    /**
     * The list is static, so a listener stays registered across service restarts until its owner
     * removes it; it is called from the Timer thread, not the main thread.
     */
    public static void addListener(ProgressListener listener) {
        listeners.add(listener);
    }

    public static void removeListener(ProgressListener listener) {
        listeners.remove(listener);
    }

    /**
     * Runs on handlerThread's looper, so player messages, fades and focus changes are handled off
     * the main thread; pause and play are posted back through mainHandler.
     */
    private PlayerHandler playerHandler;
    private HandlerThread handlerThread;
    private Handler mainHandler;

    private AudioPlayer player;
    /**
     * Stays -1 until the first onStartCommand; stopSelf(startId) only stops the service when this
     * is the most recent start id.
     */
    private int startId = -1;
    /**
     * getCurrentPosition sets this whenever the position passes auditionLimit, and new tracks in
     * setMusic clear it; it rides along in every PlayStatusEvent.
     */
    private boolean auditionEnded = false;//是否试听结束

    private PlayerBinder binder = new PlayerBinder(this);
    /**
     * Set true in onStartCommand rather than in onBind, and set false in onUnbind; releaseIfIdle
     * stops the service only while this is false.
     */
    private boolean bound = false;
    private PlaybackNotifier notifier;
    //通知
    private final int NOTIFICATION_ID = 291;
    private NotificationManager notificationManager;
    private NotificationCompat.Builder notificationBuilder;
    private Notification mNotification;
    /**
     * Set true only when focus is lost transiently while playing; a user pause or stop clears it,
     * and AUDIOFOCUS_GAIN reads it to decide whether to resume.
     */
    private boolean resumeAfterFocusLoss;
    private RemoteControlHelper remoteControl;
    /**
     * True after createNotification has applied MediaStyle, false after
     * stopForegroundNotification; BluetoothReceiver only logs while it is true.
     */
    private boolean mediaStyleEnabled;
    private Music currentMusic;
    /**
     * Fixed at the first notification build, so the shown time does not jump when the notification
     * is rebuilt.
     */
    private long startTime;
    /**
     * The one play-state flag, read by isPlaying from all three threads; prepareAndPlay sets it
     * before the player has actually started.
     */
    private boolean playing;
    private IntentFilter intentFilter;
    private BluetoothReceiver bluetoothReceiver;
    private CommandReceiver commandReceiver;
    private HeadsetReceiver headsetReceiver;
    private PhoneCallListener phoneCallListener;
    private Timer progressTimer;
    /**
     * Measured in whole seconds of playback; updateAuditionLimit sets it on each setMusic.
     */
    private int auditionLimit;//试听限制

    //生命周期
    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void onCreate() {
        super.onCreate();
        AppLogger.log(TAG, "onCreate");
        instance = this;
        // Ticks that arrive before initPlayer call nothing, because playing stays false until play
        // or prepareAndPlay runs.
        startProgressTimer();
        // Runs before initComponents, so the receivers never depend on the handlers.
        registerReceivers();//注册广播
        // initComponents must come before createNotification, which reads
        // notifier.getSessionToken(). It must also come before initPlayer, which needs
        // playerHandler.
        initComponents();//初始化组件
        listenPhoneState();//监听电话
        createNotification();//创建通知
        initPlayer();//初始化播放器

    }

    /**
     * Only one Timer thread exists per service instance; onDestroy cancels it.
     */
    private void startProgressTimer() {
        progressTimer = new Timer();
        progressTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // This runs on the Timer thread, not the main thread. It starts at creation and
                // fires every 500 ms until onDestroy cancels it, but calls listeners only while playing.
                for (ProgressListener listener : listeners) {
                    if (isPlaying()) {//确保正在播放
                        // Calling getCurrentPosition here also runs the audition check, so once
                        // the limit is passed MSG_AUDITION_END is posted every 500 ms while
                        // playback continues.
                        listener.onProgress(getCurrentPosition(), getDuration());
                    }
                }
            }
        }, 0, 500);//延迟为0,间隔500ms
    }

    /**
     * 初始化组件
     */
    @SuppressLint("InvalidWakeLockTag")
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void initComponents() {
        mainHandler = new Handler(Looper.getMainLooper());
        handlerThread = new HandlerThread("MusicPlayerThread");
        handlerThread.start();
        playerHandler = new PlayerHandler(this, handlerThread.getLooper());
        //通知辅助,远程控制 初始化
        notifier = new PlaybackNotifier(binder, this, mainHandler);
        //控制
        remoteControl = new RemoteControlHelper(this, playerHandler);
    }

    /**
     * 注册广播
     */
    private void registerReceivers() {
        // The filter must exist before the receivers are built, because the BluetoothReceiver and
        // HeadsetReceiver constructors add their actions to it; since all three share one filter,
        // each receiver gets every one of these actions.
        intentFilter = new IntentFilter(SERVICE_ACTION);
        //远程控制  播放与暂停
        commandReceiver = new CommandReceiver();
        bluetoothReceiver = new BluetoothReceiver();//蓝牙
        headsetReceiver = new HeadsetReceiver();//耳机
        //播放状态
        intentFilter.addAction(META_CHANGED_ACTION);//播放状态改变
        intentFilter.addAction(SHUTDOWN_ACTION);
        intentFilter.addAction(NOTIFY_PLAY_STATE_ACTION);//远程广播
        //广播注册
        registerReceiver(commandReceiver, intentFilter);
        registerReceiver(bluetoothReceiver, intentFilter);
        registerReceiver(headsetReceiver, intentFilter);
    }


    /**
     * 电话监听
     */
    private void listenPhoneState() {
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        phoneCallListener = new PhoneCallListener();
        // PhoneCallListener pauses playback on ringing or off-hook; onDestroy unregisters it with
        // LISTEN_NONE.
        telephonyManager.listen(phoneCallListener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    /**
     * 创建通知
     */
    private void createNotification() {
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        //PendingIntent跳转到MainActivity
        Intent notificationIntent = new Intent(this, MainActivity.class);
        // Gives the MainActivity intent a distinct action, so the launching activity can tell it
        // was opened from the notification.
        notificationIntent.setAction("notification");
        // FLAG_UPDATE_CURRENT replaces the extras of an existing matching PendingIntent instead of
        // keeping stale ones.
        final PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        //创建手机通知
        if (startTime == 0) {
            startTime = System.currentTimeMillis();
        }
        //通知操作
        notificationBuilder = new NotificationCompat.Builder(this, createNotificationChannel())
                .setSmallIcon(R.drawable.ic_music)
                .setContentIntent(pendingIntent)
                .setContentTitle(getTitle())
                .setWhen(startTime)
                .addAction(R.mipmap.btn_book_close, "", createServicePendingIntent(NOTIFY_PLAY_STATE_ACTION))
                .addAction(R.mipmap.btn_book_stop_small, "", createServicePendingIntent(NOTIFY_CLOSE_ACTION))
                .setDeleteIntent(MediaButtonReceiver.buildMediaButtonPendingIntent(this, PlaybackStateCompat.ACTION_STOP));
        // Action index 0 is the play/pause toggle and index 1 is close; updateNotificationIcon and
        // setShowActionsInCompactView(0, 1) both depend on this order.
        if (AppConfig.isCompactNotification()) {
            notificationBuilder.setShowWhen(false);
        }
        // getSessionToken requires notifier, which is why initComponents runs before this method
        // in onCreate.
        if (AppConfig.isMediaStyleEnabled()) {
            mediaStyleEnabled = true;
            notificationBuilder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
            android.support.v4.media.app.NotificationCompat.MediaStyle style = new android.support.v4.media.app.NotificationCompat.MediaStyle()
                    .setMediaSession(notifier.getSessionToken())
                    .setShowActionsInCompactView(0, 1);
            notificationBuilder.setStyle(style);
        }
        // The cover loads through a callback, and the callback rebuilds the notification and posts
        // it under the same id, replacing the one without art.
        if (currentMusic != null) {
            CoverLoader.load(this, currentMusic, new CoverLoader.Callback() {
                @Override
                public void onLoad(Bitmap bitmap) {
                    notificationBuilder.setLargeIcon(bitmap);
                    mNotification = notificationBuilder.build();
                    notificationManager.notify(NOTIFICATION_ID, mNotification);
                }
            });
        }
        // Built here but not posted; posting happens in the cover callback or elsewhere, through
        // NOTIFICATION_ID.
        mNotification = notificationBuilder.build();
    }

    /**
     * 创建通知渠道
     */
    private String createNotificationChannel() {
        // Channels exist only from Android O onward; on older versions the builder ignores the
        // channel id, so the same string is returned without creating anything.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String CHANNEL_ONE_ID = "music_fairy";
            String CHANNEL_ONE_NAME = "仙女集";
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ONE_ID,
                    CHANNEL_ONE_NAME, NotificationManager.IMPORTANCE_LOW);
            notificationChannel.setDescription("通知栏播放控制");
            notificationChannel.enableLights(false);
            notificationChannel.enableVibration(false);
            notificationManager.createNotificationChannel(notificationChannel);
            return CHANNEL_ONE_ID;
        } else {
            return "music_fairy";
        }
    }


    /**
     * 创建服务的播放暂停意图
     */
    private PendingIntent createServicePendingIntent(String action) {
        // Both buttons use request code 0 and flags 0, but their intents differ by action, so the
        // two PendingIntents stay distinct; both are delivered to onStartCommand.
        Intent intent = new Intent(action);
        intent.setComponent(new ComponentName(this, MusicPlayerService.class));
        return PendingIntent.getService(this, 0, intent, 0);
    }


    /**
     * 初始化播放器
     */
    private void initPlayer() {
        // The player gets playerHandler, so whatever it sends is handled on the handler thread.
        player = new AudioPlayer(this);
        player.setHandler(playerHandler);
        // At startup currentMusic is still null, so the seek inside onTrackChanged does nothing
        // and the posted MusicHolder carries null.
        onTrackChanged();
    }

    /**
     * 音乐播放状态改变
     */
    public void onTrackChanged() {
        setPlaybackFlag(false);
        // seekTo takes effect only when the player is initialized and currentMusic is set;
        // otherwise this line does nothing.
        seekTo(PlaybackPrefs.getPosition(), true);
        broadcastAction(META_CHANGED_ACTION);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Kept so onUnbind and releaseIfIdle stop only this start request.
        this.startId = startId;
        bound = true;
        if (intent != null) {
            if (SHUTDOWN_ACTION.equals(intent.getAction()))
            {
                AppLogger.log("即将关闭音乐播放器");
                releaseIfIdle();
            }
            else handleIntent(intent);
        }
        // START_NOT_STICKY means the system does not recreate the service after killing it;
        // playback resumes only through a new start or bind.
        return START_NOT_STICKY;
    }


    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * 获取当前音乐Id
     */
    public int getCurrentMusicId() {
        return currentMusic != null ? currentMusic.getId() : 0;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        AppLogger.log(TAG, "onUnbind");
        bound = false;
        // Saves the track id and position before any stop, so the next launch can resume where the
        // user left off.
        persistPlaybackState(false);
        releaseIfIdle();
        // While playing the service stays, started, for the player it owns.
        if (!isPlaying()) stopSelf(startId);
        // Returning true asks the system to call onRebind when a client binds again.
        return true;
    }

    private void broadcastAction(String action)
    {
        switch (action)
        {
            // Completion posts playing as false and sets the fourth argument true; that argument
            // is true only for this case.
            case PLAY_COMPLETE_ACTION:
                notifier.updateNotification();
                EventBus.getDefault().post(new PlayStatusEvent(isPlayerReady(), false,
                        getCurrentMusic(), true, auditionEnded));
                break;
            case META_CHANGED_ACTION:
                EventBus.getDefault().post(new MusicHolder(currentMusic));
                break;
            // Loading state posts nothing.
            case PLAY_STATE_LOADING_ACTION:
                break;
            case PLAY_STATE_ACTION:
                notifier.updateNotification();
                EventBus.getDefault().post(new PlayStatusEvent(isPlayerReady(), isPlaying(),
                        getCurrentMusic(), false, auditionEnded));
                break;
            case PLAY_AUDITION_END_ACTION:
                EventBus.getDefault().post(new PlayStatusEvent(isPlayerReady(), isPlaying(),
                        getCurrentMusic(), false, auditionEnded));
                break;
        }
    }

    public String getTitle() {
        return currentMusic != null ? currentMusic.getTitle() : null;
    }

    public boolean isPlayerReady() {
        // False both before initPlayer and while the player is still preparing.
        return player != null ? player.isPrepared() : false;
    }

    public boolean isPlaying() {
        return playing;
    }


    //服务
    private void handleIntent(Intent intent) {
        String action = intent.getAction();
        String value = null;
        // value is read only for COMMAND_ACTION intents, so notification actions are matched on
        // action alone and commands on their name extra alone.
        if (COMMAND_ACTION.equals(action)) value = intent.getStringExtra(NAME_EXTRA);
        // The toggle is reached three ways: the toggle command, PLAY_STATE_ACTION, or the
        // notification's play/pause button.
        if (TOGGLE_PAUSE_CMD.equals(value) || PLAY_STATE_ACTION.equals(action) || NOTIFY_PLAY_STATE_ACTION.equals(action)) {
            if (isPlaying()) {
                pause();
                // After a user pause, a later focus gain must not start playback again.
                resumeAfterFocusLoss = false;
            } else {
                play();
            }
        } else if (PAUSE_CMD.equals(value)) {
            pause();
            resumeAfterFocusLoss = false;
        } else if (PLAY_CMD.equals(value)) {
            play();
        } else if (STOP_CMD.equals(value)) {
            // pause sets playing false at once when playing, so releaseIfIdle can tear down unless
            // a track-end message is still pending.
            pause();
            resumeAfterFocusLoss = false;
            seekTo(0, false);
            releaseIfIdle();
        } else if (NOTIFY_CLOSE_ACTION.equals(action)) {
            stopPlayback(true);
            stopSelf();
            releaseIfIdle();
            System.exit(0);
        }
    }

    public void setDataSource(Music music) {
        // Sets the source without preparing or playing, and does not update currentMusic.
        if (null != music) player.setDataSource(music.getAudio());
    }

    public void setMusic(Music music) {
        if (null != music) {
            // getCate must be non-null here, because updateAuditionLimit calls equals on it.
            updateAuditionLimit(music, music.getCate());
            AppLogger.log(TAG, music.toString());
            // With no current track the seek below does nothing, because seekTo needs
            // currentMusic; the new track then starts from its beginning.
            if (currentMusic == null || currentMusic.getAudio() == null) {
                auditionEnded = false;
                seekTo(0, true);
                currentMusic = music;
                prepareAndPlay();
            } else if (currentMusic.getId() == music.getId() && currentMusic.getCate().equals(
                    music.getCate()))
            {
                // Same id and category: if the saved position equals the duration (the track ran
                // to its end), the track restarts from 0; otherwise it resumes. For example, a
                // saved 120000 ms on a 300000 ms track seeks to 120000 and plays.
                if(PlaybackPrefs.getPosition() == getDuration()){
                    auditionEnded = false;
                    seekTo(0, true);
                    currentMusic = music;
                    prepareAndPlay();
                }else {
                    seekTo(PlaybackPrefs.getPosition(), true);
                    currentMusic = music;
                    play();
                }
            } else {
                auditionEnded = false;
                // The seek runs while currentMusic is still the old track, so it rewinds the old
                // player and saves position 0 before the new source is loaded.
                seekTo(0, true);
                currentMusic = music;
                prepareAndPlay();
            }
        }
    }

    private void updateAuditionLimit(Music music, String cate)
    {
        // getFree_time is compared in epoch seconds; 0 means no free time is set.
        long curr = System.currentTimeMillis() / 1000;
        // A free time that has passed makes the track unlimited for everyone; otherwise level-0
        // users who have not bought it get 480 seconds, and all other levels are unlimited.
        // UserStore's user must be non-null to reach the level check.
        if (music.getFree_time() <= curr && music.getFree_time() != 0)
        {
            auditionLimit = Integer.MAX_VALUE;
        } else if (UserStore.getInstance().getUser().getLevel() == 0)
        {
            if (music.getIsbuy() == 1)
            {
                auditionLimit = Integer.MAX_VALUE;
            } else
            {
                auditionLimit = 480;
            }
        } else
        {
            auditionLimit = Integer.MAX_VALUE;
        }
        // These three categories are unlimited whatever the checks above decided.
        if(cate.equals("matin_books")) auditionLimit = Integer.MAX_VALUE;
        if(cate.equals("today_books")) auditionLimit = Integer.MAX_VALUE;
        if(cate.equals("radio")) auditionLimit = Integer.MAX_VALUE;
    }

    public void pausePlayback() {
        if (isPlaying()) pause();
        else pause();
    }

    public void stopPlayback(boolean notify) {
        // The player is stopped only if it was initialized; with notify false the notification and
        // the playing flag are left as they are.
        if (player != null && player.isInitialized())
            player.stop();
        if (notify) stopForegroundNotification();
        if (notify) playing = false;
    }

    public Music getCurrentMusic() {
        return currentMusic != null ? currentMusic : null;
    }

    public long getDuration() {
        // Returns 0 until the player is prepared, so a comparison against a saved position can
        // only match a prepared track's real duration.
        if (player != null && player.isInitialized() && player.isPrepared()) return player.getDuration();
        return 0;
    }


    //播放方法
    private void releaseIfIdle() {
        // A pending MSG_TRACK_ENDED counts as activity, so teardown waits until the end-of-track
        // handling has run.
        if (!isPlaying() && !playerHandler.hasMessages(MSG_TRACK_ENDED)) {
            stopForegroundNotification();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                notifier.release();
            // A bound client keeps the service alive; only an unbound service saves its state and
            // stops itself here.
            if (!bound) {
                persistPlaybackState(false);
                stopSelf(startId);
            }
        }
    }

    /**
     * 存储播放状态
     */
    private void persistPlaybackState(boolean seek) {
        if (currentMusic != null)
            PlaybackPrefs.saveMusicId(String.valueOf(currentMusic.getId()));
        // getCurrentPosition may post MSG_AUDITION_END, so even saving state can trigger the
        // audition-end event.
        PlaybackPrefs.savePosition(getCurrentPosition());
    }


    public long getCurrentPosition() {
        long position = 0;
        if (player != null && player.isInitialized()) {
            // Compared in whole seconds: with a limit of 480, 480.9 s truncates to 480 and passes,
            // while 481 s ends the audition.
            int second = (int) (player.position()/1000);
            if(second > auditionLimit)
            {
                auditionEnded = true;
                playerHandler.sendEmptyMessage(MSG_AUDITION_END);
            }else {
                // Seeking back under the limit clears the flag on the next call.
                auditionEnded = false;
            }
            position = player.position();
        }
        return position;
    }

    /**
     * 停止播放通知
     */
    private void stopForegroundNotification() {
        // The notification is removed even when it was posted with notify rather than through
        // startForeground.
        stopForeground(true);
        notificationManager.cancel(NOTIFICATION_ID);
        mediaStyleEnabled = false;
    }

    public void play() {
        // An uninitialized player falls through to prepareAndPlay, which needs currentMusic to be
        // non-null.
        if (player.isInitialized()) {
            player.start();
            playing = true;
            broadcastAction(PLAY_STATE_ACTION);
            remoteControl.requestAudioFocus();
            // Removing any queued fade-out first keeps it from fighting the fade-in ramp.
            playerHandler.removeMessages(MSG_FADE_OUT);
            playerHandler.sendEmptyMessage(MSG_FADE_IN);
            setPlaybackFlag(true);
        } else prepareAndPlay();
    }

    private void setPlaybackFlag(boolean flag) {
    }

    private void updateNotificationIcon() {
        // Index 0 is the play/pause action added first in createNotification.
        if (isPlaying())
            notificationBuilder.mActions.get(0).icon = R.mipmap.btn_book_stop_small;
        else notificationBuilder.mActions.get(0).icon = R.mipmap.btn_book_play_small;
    }

    public void pause() {
        synchronized (this) {
            // The fade-out starts even when not playing; the rest of the method runs only if
            // playback was on.
            playerHandler.removeMessages(MSG_FADE_IN);
            playerHandler.sendEmptyMessage(MSG_FADE_OUT);
            if (isPlaying()) {
                playing = false;
                // Saved now too: a play within the next 200 ms resumes from the saved position.
                persistPlaybackState(false);
                broadcastAction(PLAY_STATE_ACTION);
                setPlaybackFlag(true);
                // The real player.pause waits 200 ms so the fade can finish: from 1.0 in steps of
                // 0.05 every 10 ms, the volume reaches its 0.2 floor after 16 steps, about 150 ms.
                TimerTask task = new TimerTask() {
                    @Override
                    public void run() {
                        // A play since the pause keeps the player sounding.
                        if (playing) return;
                        Intent intent = new Intent(
                                AudioEffect.ACTION_CLOSE_AUDIO_EFFECT_CONTROL_SESSION);
                        intent.putExtra(AudioEffect.EXTRA_AUDIO_SESSION,
                                getAudioSessionId());
                        intent.putExtra(AudioEffect.EXTRA_PACKAGE_NAME,
                                getPackageName());
                        sendBroadcast(intent);
                        // Runs on a one-off Timer thread, not on the main or handler thread.
                        player.pause();

                        persistPlaybackState(false);
                    }
                };
                Timer timer = new Timer();
                timer.schedule(task, 200);
            }
        }
    }

    public void setFlag(Boolean flag) {
    }

    public void seekTo(long millisecond, boolean newPosition) {
        if (player != null && player.isInitialized() && currentMusic != null) {
            // The position is saved before the seek, so state already holds the target while the
            // player is moving to it.
            PlaybackPrefs.savePosition(millisecond);
            player.seek(millisecond);
        }
    }

    private void prepareAndPlay() {
        synchronized (this) {
            broadcastAction(META_CHANGED_ACTION);
            // Set before the source is even loaded, so the progress timer and isPlaying report
            // playing as soon as preparation starts.
            playing = true;
            player.setDataSource(currentMusic.getAudio());
            // Saved once the new source is set: the old track's position would count against the
            // new track's audition limit.
            saveCurrentState();
            notifier.updateMetadata(currentMusic);
            remoteControl.requestAudioFocus();
            setPlaybackFlag(false);
            Intent intent = new Intent(
                    AudioEffect.ACTION_OPEN_AUDIO_EFFECT_CONTROL_SESSION);
            intent.putExtra(AudioEffect.EXTRA_AUDIO_SESSION,
                    getAudioSessionId());
            intent.putExtra(AudioEffect.EXTRA_PACKAGE_NAME, getPackageName());
            sendBroadcast(intent);
            // Fade-in and the play-state event run here only if the player is already initialized
            // after setDataSource; otherwise MSG_PLAYER_PREPARED posts the state later.
            if(player.isInitialized()) {
                playerHandler.removeMessages(MSG_FADE_OUT);
                playerHandler.sendEmptyMessage(MSG_FADE_IN);
                playing = true;
                broadcastAction(PLAY_STATE_ACTION);
            }
        }
    }

    private void saveCurrentState() {
        persistPlaybackState(false);
    }

    public int getAudioSessionId() {
        // Synchronized on the service like pause and prepareAndPlay; player must already exist.
        synchronized (this) {
            return player.getAudioSessionId();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // What onCreate set up is let go; a later start creates it all again. The static
        // listeners stay: their owners remove them.
        progressTimer.cancel();
        unregisterReceiver(commandReceiver);
        unregisterReceiver(bluetoothReceiver);
        unregisterReceiver(headsetReceiver);
        ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).listen(phoneCallListener, PhoneStateListener.LISTEN_NONE);
        // quitSafely lets messages that are already due finish, and drops delayed ones such as
        // pending fade steps.
        handlerThread.quitSafely();
        instance = null;
    }

    private class BluetoothReceiver extends BroadcastReceiver {
        final BluetoothAdapter bluetoothAdapter;

        public BluetoothReceiver() {
            // Runs during registerReceivers, adding its actions to the shared filter before it is
            // registered.
            intentFilter.addAction(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
            intentFilter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
            bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only logs, and only while MediaStyle is on; it never pauses or resumes playback.
            if (mediaStyleEnabled) {
                switch (intent.getAction()) {
                    case BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED:
                        AppLogger.log("蓝牙耳机插拔状态改变");
                        break;
                    case AudioManager.ACTION_AUDIO_BECOMING_NOISY:
                        AppLogger.log("有线耳机插拔状态改变");
                        break;
                }
            }
        }
    }

    public class HeadsetReceiver extends BroadcastReceiver {

        public HeadsetReceiver() {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                intentFilter.addAction(AudioManager.ACTION_HEADSET_PLUG);
            else intentFilter.addAction(Intent.ACTION_HEADSET_PLUG);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // The headset state extra is 1 when a headset is plugged in; the state is only logged.
            if (intent != null && intent.hasExtra("state")) {
                AppLogger.log(TAG, "耳机插入状态 ："
                        + (intent.getExtras().getInt("state") == 1));
            }
        }
    }

    /**
     * 电话监听
     */
    private class PhoneCallListener extends PhoneStateListener {

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            switch (state) {
                case TelephonyManager.CALL_STATE_RINGING:// 响铃时暂停
                case TelephonyManager.CALL_STATE_OFFHOOK:// 接起电话时暂停
                    pause();
                    break;
                // Returning to idle does not resume playback; the user has to play again.
                case TelephonyManager.CALL_STATE_IDLE:
                    break;
            }
        }
    }

    /**
     * 客户端命令接收
     */
    private class CommandReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts marked as coming from the widget are skipped; all others go through the
            // same handleIntent as started intents.
            if (!intent.getBooleanExtra(WIDGET_EXTRA, false))
                handleIntent(intent);
        }
    }

    /**
     * 播放器Handler
     */
    public class PlayerHandler extends Handler {
        /**
         * Held weakly so that queued messages do not keep a destroyed service alive.
         */
        private final WeakReference<MusicPlayerService> serviceRef;
        /**
         * 音量
         */
        private float fadeVolume = 1f;

        public PlayerHandler(MusicPlayerService service, Looper looper) {
            super(looper);
            serviceRef = new WeakReference<>(service);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            MusicPlayerService service = serviceRef.get();
            synchronized (serviceRef) {
                switch (msg.what) {
                    case MSG_TRACK_WENT_TO_NEXT:
                        Log.i(TAG, "handleMessage: TRACK_WENT_TO_NEXT");
                        break;
                    case MSG_RELEASE_WAKELOCK:
                        Log.i(TAG, "handleMessage: RELEASE_WAKELOCK");
                        break;
                    case MSG_PLAYER_PREPARED:
                        Log.i(TAG, "handleMessage: PLAYER_PREPARED");
                        broadcastAction(PLAY_STATE_ACTION);
                        break;

                    case MSG_TRACK_ENDED:
                        // Rewinds and saves 0 so the next play starts the track over, then pauses
                        // on the main thread, where pause is normally called.
                        service.seekTo(0, false);
                        PlaybackPrefs.savePosition(0);
                        mainHandler.post(service::pause);
                        // This event goes out right away, while the pause posted above runs later
                        // on the main thread.
                        broadcastAction(PLAY_COMPLETE_ACTION);
                        Log.i(TAG, "handleMessage: TRACK_PLAY_ENDED");
                        break;
                    case MSG_AUDITION_END:
                        Log.i(TAG, "handleMessage: PLAYER_PREPARED");
                        // Sent for every MSG_AUDITION_END; while playback stays past the limit,
                        // the progress timer repeats it every 500 ms.
                        broadcastAction(PLAY_AUDITION_END_ACTION);
                        break;
                    case MSG_TRACK_ERROR:
                        Log.i(TAG, "handleMessage: TRACK_PLAY_ERROR");
                        break;

                    case MSG_PREPARE_ASYNC_UPDATE:
                        broadcastAction(PLAY_STATE_LOADING_ACTION);
                        Log.i(TAG, "handleMessage: PREPARE_ASYNC_UPDATE");
                        break;

                    case MSG_AUDIOFOCUS_CHANGE:
                        switch (msg.arg1) {
                            case AudioManager.AUDIOFOCUS_LOSS:
                            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                                Log.i(TAG, "handleMessage: AUDIOFOCUS_LOSS_TRANSIENT");
                                // For example, a transient loss while playing sets the flag true,
                                // so the next gain resumes; a permanent loss sets it false.
                                if (service.isPlaying()) {
                                    resumeAfterFocusLoss = msg.arg1 == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT;
                                }
                                mainHandler.post(service::pause);
                                break;
                            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                                Log.i(TAG, "handleMessage: AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK");
                                // Ducking only lowers the volume to the 0.2 floor; playback
                                // continues.
                                removeMessages(MSG_FADE_IN);
                                sendEmptyMessage(MSG_FADE_OUT);
                                break;
                            case AudioManager.AUDIOFOCUS_GAIN:
                                Log.i(TAG, "handleMessage: AUDIOFOCUS_GAIN");
                                if (!service.isPlaying() && resumeAfterFocusLoss) {
                                    resumeAfterFocusLoss = false;
                                    // Resuming starts from silence: play then sends MSG_FADE_IN,
                                    // which climbs 0.01 every 10 ms, about one second to full
                                    // volume.
                                    fadeVolume = 0.f;
                                    service.player.setVolume(fadeVolume);
                                    mainHandler.post(service::play);
                                } else {
                                    removeMessages(MSG_FADE_OUT);
                                    sendEmptyMessage(MSG_FADE_IN);
                                }
                                break;
                        }
                        break;
                    case MSG_FADE_OUT:
                        fadeVolume -= .05f;
                        // The floor is 0.2, never silence; a pause then stops the player 200 ms
                        // later.
                        if (fadeVolume > .2f) {
                            sendEmptyMessageDelayed(MSG_FADE_OUT, 10);
                        } else fadeVolume = .2f;
                        service.player.setVolume(fadeVolume);
                        break;
                    case MSG_FADE_IN:
                        fadeVolume += .01f;
                        // The ramp repeats every 10 ms until it reaches 1.0, and is capped there.
                        if (fadeVolume < 1.0f) {
                            sendEmptyMessageDelayed(MSG_FADE_IN, 10);
                        } else fadeVolume = 1f;
                        service.player.setVolume(fadeVolume);
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
