package com.drarerix.voice.account;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.drarerix.voice.R;
import com.drarerix.voice.backend.BackendStandIn;
import com.drarerix.voice.start.StartRunner;
import com.drarerix.voice.ui.activity.MainActivity;
import com.drarerix.voice.ui.activity.login.LoginActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.junit.rules.TemporaryFolder;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;

/**
 * The signed-in device of stubs/data/signed-in, copied into a test's folder with the replies that
 * the test adds, started through StartRunner up to MainActivity; and the steps a person takes on it.
 */
public class SignedInApp {

    public final File data;
    public StartRunner runner;

    public SignedInApp(TemporaryFolder temp) throws IOException {
        data = temp.newFolder("data");
        Path from = new File("stubs/data/signed-in").toPath();
        StartRunner.copyData(from, data);
    }

    /** Answers the API path with the envelope {code, msg, data}. */
    public SignedInApp reply(String path, int code, String msg, String json) throws IOException {
        StartRunner.writeReply(data, path, code, msg, json);
        return this;
    }

    /** Starts the app from its launcher and follows it to the home screen. */
    public Activity start() throws IOException {
        runner = new StartRunner(data).boot();
        runner.launch();
        Activity main = runner.follow();
        assertTrue("start ended on " + main, main instanceof MainActivity);
        return main;
    }

    /** Starts the app on a device that has agreed but holds no session: the login screen. */
    public Activity startSignedOut() throws IOException {
        Files.write(new File(data, "device/" + StartRunner.PREFS + ".json").toPath(),
                "{\"com.drarerix.voice.config\":\"{\\\"agreement\\\":\\\"1\\\"}\",\"com.drarerix.voice.first\":\"\\\"true\\\"\"}"
                        .getBytes(StandardCharsets.UTF_8));
        runner = new StartRunner(data).boot();
        runner.launch();
        Activity login = runner.follow();
        assertTrue("start ended on " + login, login instanceof LoginActivity);
        return login;
    }

    /** Mine tab, then its gear: the settings screen. */
    public Activity openSettings() throws IOException {
        Activity main = runner.current();
        tap(main.findViewById(R.id.tab_mine));
        tap(main.findViewById(R.id.iv_set_up));
        return runner.current();
    }

    /** Taps the view, then lets the app run and follows the screens that it opens. */
    public Activity tap(View view) throws IOException {
        assertNotNull(view);
        // The app ignores a tap that comes within 500 ms of the one before.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(view.performClick());
        return runner.follow();
    }

    public Activity tapText(String text) throws IOException {
        View view = withText(runner.current().getWindow().getDecorView(), text);
        assertNotNull("no view shows " + text, view);
        return tap(view);
    }

    public BackendStandIn.Received received(String path) {
        return runner.received(path);
    }

    /** The body of the last request to the path, as JSON (null when none came). */
    public JsonElement sent(String path) {
        BackendStandIn.Received request = received(path);
        return request == null ? null : json(request.body);
    }

    public static JsonElement json(String text) {
        return JsonParser.parseString(text);
    }

    public void stop() {
        if (runner != null) {
            runner.stop();
        }
    }

    public static String latestToast() {
        assertNotNull("no toast", ShadowToast.getLatestToast());
        return StartRunner.latestToast();
    }

    /** The last shown TextView under root whose text is exactly this. */
    public static View withText(View root, String text) {
        return StartRunner.withText(root, text);
    }

}
