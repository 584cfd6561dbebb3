package com.drarerix.voice.start;

import android.app.Activity;

import com.drarerix.voice.backend.BackendStandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The start command (see the README): boots the app from its manifest with the backend stand-in
 * serving the folder that -Dvoice.data names (none: an empty folder, as on a first launch), follows
 * the screens that the app opens by itself and saves a PNG of each to target/screens/. Not part of
 * the test run (its name is not a test's name); run it alone with -Dtest=AppStart.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class AppStart {

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    @Test
    public void start() throws Exception {
        String given = System.getProperty("voice.data", "");
        File data = given.isEmpty() ? temp.newFolder("data") : new File(given).getAbsoluteFile();
        File screens = new File("target/screens");
        File[] old = screens.listFiles();
        if (old != null) {
            for (File file : old) {
                file.delete();
            }
        }
        StartRunner runner = new StartRunner(data).saveScreensTo(screens);
        try {
            runner.boot();
            System.out.println("start: backend stand-in on " + runner.getBackend().getBaseUrl() + " serving " + data);
            runner.launch();
            Activity last = runner.follow();
            System.out.println("start: the app rests on " + last.getClass().getName());
        } finally {
            for (BackendStandIn.Received request : runner.getBackend().getReceived()) {
                System.out.println("start: " + request.method + " " + request.path
                        + (new File(data, request.path.substring(1) + ".json").isFile() ? "" : " (404)"));
            }
            runner.stop();
        }
    }
}
