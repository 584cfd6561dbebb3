package com.drarerix.voice.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.drarerix.voice.backend.BackendStandIn;
import com.drarerix.voice.manage.AppConfig;
import com.drarerix.voice.manage.UserManager;
import com.drarerix.voice.util.EmUtils;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.stream.Stream;

import aldevel.appbase.SharedPrefsCache;

/**
 * Starts the app as a phone does, under Robolectric: the Application that the manifest names is
 * already created; the device state of the data folder goes into the app's preferences, the API
 * host setting points at the backend stand-in serving that folder, and then the launcher activity
 * is built and set up. The main looper runs until the app is quiet; each activity that the app
 * starts is built and set up with its intent in turn.
 */
public class StartRunner {

    /** The preferences file that SharedPrefsCache, UserPrefs and the app's managers keep. */
    public static final String PREFS = "sp_sweet_voice";

    /** Simulated time that one round of the main looper lets pass. */
    private static final Duration STEP = Duration.ofMillis(100);
    /** How long, in looper rounds, the app must stay quiet before a screen counts as settled. */
    private static final int QUIET_ROUNDS = 30;

    private final File dataDir;
    private final BackendStandIn backend;
    private final List<ActivityController<? extends Activity>> controllers = new ArrayList<>();
    private final List<Throwable> crashes = new ArrayList<>();
    private File screensDir;
    private int shots;

    public StartRunner(File dataDir) {
        this.dataDir = dataDir;
        this.backend = new BackendStandIn(dataDir, null);
    }

    public BackendStandIn getBackend() {
        return backend;
    }

    /** Copies a data folder (such as stubs/data/signed-in) into dir, replacing the files there. */
    public static void copyData(Path from, File dir) throws IOException {
        try (Stream<Path> files = Files.walk(from)) {
            for (Path file : (Iterable<Path>) files::iterator) {
                Path to = dir.toPath().resolve(from.relativize(file).toString());
                if (Files.isDirectory(file)) {
                    Files.createDirectories(to);
                } else {
                    Files.copy(file, to, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    /** Writes the {code, msg, data} envelope that the stand-in answers the API path (/x/y) with. */
    public static void writeReply(File dir, String path, int code, String msg, String json) throws IOException {
        File file = new File(dir, path.substring(1) + ".json");
        file.getParentFile().mkdirs();
        String quoted = "\"" + msg.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
        String text = "{\"code\":" + code + ",\"msg\":" + quoted + ",\"data\":" + json + "}";
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    /** Writes a 600x600 PNG of random pixels, large enough (over 1 MB) for the app to compress before upload. */
    public static void writeLargePicture(File file, long seed) throws IOException {
        Bitmap pixels = Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888);
        Random random = new Random(seed);
        for (int y = 0; y < 600; y++) {
            for (int x = 0; x < 600; x++) {
                pixels.setPixel(x, y, 0xFF000000 | random.nextInt(0xFFFFFF));
            }
        }
        try (OutputStream out = new FileOutputStream(file)) {
            pixels.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Saves a PNG of each screen reached into this folder (none when null). */
    public StartRunner saveScreensTo(File dir) {
        this.screensDir = dir;
        if (dir != null) {
            dir.mkdirs();
        }
        return this;
    }

    /**
     * Starts the stand-in, writes DATA/device/sp_sweet_voice.json (key to stored string) into the
     * app's preferences, lets the app's loaders read them again and points the API host at the
     * stand-in.
     */
    public StartRunner boot() throws IOException {
        backend.start(0);
        Application app = RuntimeEnvironment.getApplication();
        // The app's crash handler ends the process; here an uncaught exception on a worker thread
        // is kept and ends the run instead, with the exception.
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> {
            synchronized (crashes) {
                crashes.add(error);
            }
            error.printStackTrace();
        });
        File device = new File(dataDir, "device/" + PREFS + ".json");
        SharedPreferences.Editor editor = app.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().clear();
        if (device.isFile()) {
            JsonObject values = new Gson().fromJson(
                    new String(Files.readAllBytes(device.toPath()), StandardCharsets.UTF_8), JsonObject.class);
            for (Map.Entry<String, JsonElement> entry : values.entrySet()) {
                JsonElement value = entry.getValue();
                editor.putString(entry.getKey(), value.isJsonPrimitive() ? value.getAsString() : value.toString());
            }
        }
        editor.commit();
        // The cache keeps the preferences of the first Application of this JVM; each test has its own.
        try {
            java.lang.reflect.Field prefs = SharedPrefsCache.class.getDeclaredField("prefs");
            prefs.setAccessible(true);
            prefs.set(null, app.getSharedPreferences(PREFS, Context.MODE_PRIVATE));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        SharedPrefsCache.cache.clear();
        // The chat helper keeps the black list in memory, as a process does; each test starts with none.
        EmUtils.userIdList().clear();
        AppConfig.loadConfig();
        UserManager.loadUserInfo();
        AppConfig.setApiSwitchHost(backend.getBaseUrl());
        return this;
    }

    /** Builds and sets up the launcher activity of the app's manifest. */
    public Activity launch() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launcher == null) {
            throw new IllegalStateException("the manifest names no launcher activity");
        }
        return open(launcher);
    }

    /** Drags the list 300dp up (-1) or down (1) in its refresh layout, as a finger does, and follows the app. */
    public Activity pull(View list, int direction) throws IOException {
        View layout = (View) list.getParent();
        float x = layout.getWidth() / 2f, y = layout.getHeight() / 2f;
        float dy = direction * 300 * layout.getResources().getDisplayMetrics().density;
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x, y + dy, 0));
        return follow();
    }

    /**
     * Runs the main looper until the app is quiet, following each activity that it starts, and
     * returns the activity in front at the end.
     */
    public Activity follow() throws IOException {
        Activity current = current();
        while (true) {
            Intent next = settle();
            if (next == null) {
                shoot(current);
                return current;
            }
            shoot(current);
            current = open(next);
        }
    }

    /** Runs the main looper until it is quiet; a started activity's intent ends it at once. */
    public Intent settle() {
        Application app = RuntimeEnvironment.getApplication();
        int quiet = 0;
        int seen = backend.getReceived().size();
        while (quiet < QUIET_ROUNDS) {
            shadowOf(Looper.getMainLooper()).idleFor(STEP);
            checkCrashes();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            int received = backend.getReceived().size();
            if (received != seen) {
                seen = received;
                quiet = 0;
            } else {
                quiet++;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return null;
            }
        }
        return null;
    }

    /** Builds and sets up the activity that the intent names, as the system would. */
    @SuppressWarnings("unchecked")
    public Activity open(Intent intent) {
        Activity front = current();
        String name = intent.getComponent() != null ? intent.getComponent().getClassName() : null;
        if (name == null) {
            throw new IllegalStateException("an implicit intent was started: " + intent);
        }
        Class<? extends Activity> type;
        try {
            type = (Class<? extends Activity>) Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("no activity class " + name, e);
        }
        if (front != null) {
            ActivityController<? extends Activity> previous = controllers.get(controllers.size() - 1);
            previous.pause().stop();
            if (front.isFinishing()) {
                previous.destroy();
                controllers.remove(previous);
            }
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        checkCrashes();
        return controller.get();
    }

    /** The activity in front, or null. */
    public Activity current() {
        return controllers.isEmpty() ? null : controllers.get(controllers.size() - 1).get();
    }

    /** Writes the activity's window as target/screens/NN-Name.png. */
    public File shoot(Activity activity) throws IOException {
        if (screensDir == null || activity == null) {
            return null;
        }
        View decor = activity.getWindow().getDecorView();
        int width = decor.getWidth() > 0 ? decor.getWidth() : activity.getResources().getDisplayMetrics().widthPixels;
        int height = decor.getHeight() > 0 ? decor.getHeight() : activity.getResources().getDisplayMetrics().heightPixels;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File file = new File(screensDir, String.format("%02d-%s.png", ++shots, activity.getClass().getSimpleName()));
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Ends the open activities and stops the stand-in. */
    public void stop() {
        for (int i = controllers.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> controller = controllers.get(i);
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
        controllers.clear();
        backend.stop();
    }

    /** The last request that the stand-in got on the path, or null. */
    public BackendStandIn.Received received(String path) {
        BackendStandIn.Received found = null;
        for (BackendStandIn.Received request : backend.getReceived()) {
            if (request.path.equals(path)) {
                found = request;
            }
        }
        return found;
    }

    /** The text of the latest toast (the app shows it in its own view), or null when none was shown. */
    public static String latestToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        if (toast.getView() == null) {
            return ShadowToast.getTextOfLatestToast();
        }
        List<String> texts = new ArrayList<>();
        texts(toast.getView(), texts);
        return texts.isEmpty() ? null : texts.get(0);
    }

    /** The last shown TextView under root whose text is exactly this, or null. */
    public static TextView withText(View root, String text) {
        List<TextView> found = new ArrayList<>();
        find(root, text, found);
        return found.isEmpty() ? null : found.get(found.size() - 1);
    }

    private static void find(View view, String text, List<TextView> found) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            found.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                find(((ViewGroup) view).getChildAt(i), text, found);
            }
        }
    }

    private static void texts(View view, List<String> out) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private void checkCrashes() {
        synchronized (crashes) {
            if (!crashes.isEmpty()) {
                throw new AssertionError("the app crashed on a worker thread", crashes.get(0));
            }
        }
    }
}
