/*
 * Robolectric host part, not app code: it plays the phone's part for the start command and the
 * tests. It starts the stand-in server (stubs/server) on a free loopback port, points the app at it
 * (system property fairy.baseUrl, read by utils.api.ApiUrls), launches the LAUNCHER activity, and
 * keeps a small activity stack: each activity the app starts is created and resumed, the one below
 * is paused and stopped, finished ones are destroyed. Network replies come on real threads, timers
 * on the main looper's clock; pump() lets both run.
 */
package host;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elrilin.fairy.ui.voicebook.player.MusicPlayer;
import com.elrilin.fairy.ui.voicebook.player.MusicPlayerService;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.DraweeView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioSystem;

import server.FairyServer;

import static org.robolectric.Shadows.shadowOf;

public final class AppHost {

    /** One stand-in server for the whole run; the app's clients keep the URL they were made with. */
    public static final FairyServer SERVER = new FairyServer(FairyServer.defaultDataDir());
    public static final String BASE_URL;

    static {
        try {
            BASE_URL = SERVER.start();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        System.setProperty("fairy.baseUrl", BASE_URL);
    }

    private static final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private static final List<ServiceController<? extends Service>> services = new ArrayList<>();
    private static int startId;
    /** Intents for other apps (a market, WeChat, the camera): no such app here, so nothing opens. */
    public static final List<Intent> OTHER_APPS = new ArrayList<>();

    private AppHost() {
    }

    /** Tells Robolectric's MediaPlayer what the server's media files hold (their real duration). */
    public static void mediaInfo() {
        ShadowMediaPlayer.setMediaInfoProvider(AppHost::mediaInfoOf);
    }

    private static ShadowMediaPlayer.MediaInfo mediaInfoOf(DataSource source) {
        String uri = ReflectionHelpers.getField(source, "dataSource");
        String name = uri.substring(uri.lastIndexOf('/') + 1);
        File file = new File(FairyServer.defaultDataDir().getParentFile(), "media/" + name);
        int duration = -1;
        try {
            AudioFileFormat format = AudioSystem.getAudioFileFormat(file);
            duration = (int) (format.getFrameLength() * 1000L / (long) format.getFormat().getFrameRate());
        } catch (Exception e) {
            // not an audio file this host can read: the player reports an error, as a phone would
        }
        return new ShadowMediaPlayer.MediaInfo(duration, 50);
    }

    /** Launches the app as the launcher icon does and follows it to the activity of the given class. */
    public static <T extends Activity> T launch(Class<T> until) {
        launch();
        return await(until, 15000);
    }

    /** Launches the app as the launcher icon does. */
    public static void launch() {
        // A frame does not move the clock: endless animations (a turning cover) would eat the time.
        ShadowChoreographer.setPaused(true);
        // Every activity is destroyed with its callbacks run; a phone whose process was killed
        // runs none of them.
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = stack.get(i);
            try {
                if (i == stack.size() - 1) {
                    c.pause().stop();
                }
                c.destroy();
            } catch (RuntimeException e) {
                // an activity the last run left half-closed: it is gone either way
            }
        }
        stack.clear();
        // A launch is a new process, as a phone has after its last one died: the last run's player
        // falls silent, and the player's static hold on its service is let go.
        if (MusicPlayerService.getInstance() != null) {
            MusicPlayerService.getInstance().stopPlayback(true);
        }
        for (ServiceController<? extends Service> c : services) {
            // A service of an earlier test's application went with that process: its receivers
            // and listeners went with that application's registries, so it is not destroyed here.
            if (c.get().getApplication() == RuntimeEnvironment.getApplication()) {
                c.destroy();
            }
        }
        services.clear();
        ReflectionHelpers.setStaticField(MusicPlayerService.class, "instance", null);
        ((List<?>) ReflectionHelpers.getStaticField(MusicPlayerService.class, "listeners")).clear();
        ReflectionHelpers.setStaticField(MusicPlayer.class, "service", null);
        ReflectionHelpers.setStaticField(MusicPlayer.class, "binding", false);
        ((List<?>) ReflectionHelpers.getStaticField(MusicPlayer.class, "pending")).clear();
        // ButterKnife lets a click through after the last one's re-enable has run on the looper; a
        // new process starts with clicks let through, even if the last run ended between the two.
        ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
        OTHER_APPS.clear();
        mediaInfo();
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        if (intent == null) {
            intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setComponent(new ComponentName(RuntimeEnvironment.getApplication(),
                            "com.elrilin.fairy.ui.main.SplashActivity"));
        }
        open(intent);
    }

    /** Waits (pumping) until the top activity is of the given class, following started activities. */
    public static <T extends Activity> T await(Class<T> cls, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            pump(20);
            Activity top = top();
            if (cls.isInstance(top)) {
                return cls.cast(top);
            }
        }
        throw new AssertionError("no " + cls.getSimpleName() + " came; top is " + top());
    }

    /** Waits (pumping) until the condition holds. */
    public static void until(BooleanSupplier condition, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in " + timeoutMs + " ms; top is " + top());
            }
            pump(20);
        }
    }

    /** Lets virtualMs of the main looper's clock pass, with real time for network threads. */
    public static void pump(long virtualMs) {
        for (long t = 0; t < virtualMs; t += 10) {
            follow();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            follow();
            try {
                Thread.sleep(2);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        follow();
    }

    /** Clicks a view as the user does, then follows what it started. */
    public static void click(View view) {
        if (!view.performClick()) {
            view.callOnClick();
        }
        pump(50);
    }

    public static Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** Presses back on the top activity. */
    public static void back() {
        Activity top = top();
        if (top != null) {
            top.onBackPressed();
        }
        pump(50);
    }

    /** Starts the services and activities the app asked for and drops the activities that finished. */
    private static void follow() {
        Application app = RuntimeEnvironment.getApplication();
        Intent next;
        while ((next = shadowOf(app).getNextStartedService()) != null) {
            startService(next);
        }
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            open(next);
        }
        boolean changed = false;
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = stack.get(i);
            if (c.get().isFinishing()) {
                boolean wasTop = i == stack.size() - 1;
                if (wasTop) {
                    c.pause();
                }
                c.stop().destroy();
                stack.remove(i);
                changed |= wasTop;
            }
        }
        if (changed && !stack.isEmpty()) {
            stack.get(stack.size() - 1).restart().start().resume().visible();
        }
    }

    /** Creates the service on its first start (and answers its binds), then hands it the command. */
    @SuppressWarnings("unchecked")
    private static void startService(Intent intent) {
        Application app = RuntimeEnvironment.getApplication();
        ServiceController<? extends Service> controller = null;
        for (ServiceController<? extends Service> c : services) {
            if (c.get().getClass().getName().equals(intent.getComponent().getClassName())) {
                controller = c;
            }
        }
        if (controller == null) {
            try {
                Class<? extends Service> cls = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
                controller = Robolectric.buildService(cls, intent).create();
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            services.add(controller);
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, intent.getComponent(),
                    controller.get().onBind(intent));
        }
        // One start id counter runs over all services; Android counts start ids for each service
        // on its own.
        controller.withIntent(intent).startCommand(0, ++startId);
    }

    /** The running service of the given class, or null. */
    public static <S extends Service> S service(Class<S> cls) {
        for (ServiceController<? extends Service> c : services) {
            if (cls.isInstance(c.get())) {
                return cls.cast(c.get());
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static void open(Intent intent) {
        Application app = RuntimeEnvironment.getApplication();
        try {
            android.content.pm.ResolveInfo resolved = intent.getComponent() != null ? null
                    : app.getPackageManager().resolveActivity(intent, 0);
            if (intent.getComponent() == null ? resolved == null
                    : !app.getPackageName().equals(intent.getComponent().getPackageName())) {
                OTHER_APPS.add(intent);
                return;
            }
            String name = intent.getComponent() != null ? intent.getComponent().getClassName()
                    : resolved.activityInfo.name;
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
            ActivityInfo info = app.getPackageManager().getActivityInfo(new ComponentName(app, name), 0);
            Activity current = top();
            for (int i = stack.size() - 1; i >= 0; i--) {
                ActivityController<? extends Activity> c = stack.get(i);
                // An activity reached through FLAG_ACTIVITY_CLEAR_TOP in standard launch mode is
                // kept here and gets onNewIntent. Android finishes and recreates it unless
                // FLAG_ACTIVITY_SINGLE_TOP is also set. Neither that flag nor
                // FLAG_ACTIVITY_CLEAR_TASK nor singleInstance is read here.
                if (c.get().getClass() == cls && !c.get().isFinishing()
                        && (info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK
                        || (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0
                        || (info.launchMode == ActivityInfo.LAUNCH_SINGLE_TOP && i == stack.size() - 1))) {
                    if (current != null && current != c.get() && !current.isFinishing()) {
                        stack.get(stack.size() - 1).pause().stop();
                    }
                    while (stack.size() - 1 > i) {
                        ActivityController<? extends Activity> above = stack.remove(stack.size() - 1);
                        above.get().finish();
                        above.destroy();
                    }
                    if (current == c.get()) {
                        c.pause();
                        c.newIntent(intent);
                        c.resume();
                    } else {
                        c.newIntent(intent);
                        c.restart().start().resume().visible();
                    }
                    return;
                }
            }
            // The old top is stopped before the new activity is created. Android pauses it,
            // resumes the new one, and only then stops the old one.
            if (current != null && !current.isFinishing()) {
                stack.get(stack.size() - 1).pause().stop();
            }
            stack.add(Robolectric.buildActivity(cls, intent).setup());
        } catch (Exception e) {
            throw new IllegalStateException("cannot start " + intent, e);
        }
    }

    /** The texts that the activity shows. */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                out.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /**
     * Draws the activity's window into target/screens/NAME.png. It waits (5 s at most) for the
     * window's first frame and for the images on screen that are still loading, then draws twice,
     * 500 ms apart: an image's fade-in starts at its first draw.
     */
    public static File screenshot(Activity activity, String name) {
        View root = activity.getWindow().getDecorView();
        for (long end = System.currentTimeMillis() + 5000;
                (root.getWidth() == 0 || loading(root)) && System.currentTimeMillis() < end; ) {
            pump(50);
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        pump(500);
        bitmap.eraseColor(0);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return file;
    }

    /** Whether a Fresco image shown under the view still waits for its data (its controller's fetch). */
    private static boolean loading(View view) {
        if (view instanceof DraweeView && view.isShown()
                && ((DraweeView<?>) view).getController() instanceof AbstractDraweeController
                && ReflectionHelpers.getField(((DraweeView<?>) view).getController(), "mDataSource") != null) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (loading(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }
}
