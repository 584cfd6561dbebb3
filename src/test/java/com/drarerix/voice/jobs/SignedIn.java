package com.drarerix.voice.jobs;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.drarerix.voice.backend.BackendStandIn;
import com.drarerix.voice.manage.ZimSdkManager;
import com.drarerix.voice.start.StartRunner;

import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import im.zego.zim.entity.ZIMCommandMessage;
import im.zego.zim.entity.ZIMMessage;

/**
 * The signed-in device of stubs/data/signed-in, copied into a test's folder with the replies that a
 * job needs added, started from the launcher to MainActivity with StartRunner.
 */
public class SignedIn {

    public final File data;
    public StartRunner runner;

    public SignedIn(File folder) throws IOException {
        data = folder;
        Path from = Paths.get("stubs/data/signed-in");
        StartRunner.copyData(from, data);
    }

    /** Has the stand-in answer the path with this envelope. */
    public SignedIn reply(String path, int code, String msg, String json) throws IOException {
        StartRunner.writeReply(data, path, code, msg, json);
        return this;
    }

    /** Starts the app from its launcher and follows it to the screen where it rests. */
    public Activity start() throws IOException {
        boot();
        return launch();
    }

    /** Starts the stand-in and readies the device, so that replies may name its address. */
    public String boot() throws IOException {
        forgetScreens();
        runner = new StartRunner(data).boot();
        return runner.getBackend().getBaseUrl();
    }

    public Activity launch() throws IOException {
        runner.launch();
        return runner.follow();
    }

    /**
     * Taps the view (a view that takes no taps itself passes them to the nearest parent that does,
     * as a list row does) and follows the app to the screen where it rests.
     */
    public Activity tap(View view) throws IOException {
        assertNotNull(view);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        assertTrue(view.performClick());
        return runner.follow();
    }

    public Activity follow() throws IOException {
        return runner.follow();
    }

    /** Leaves the screen in front, as the back key does, and ends the run. */
    public void stop() {
        if (runner != null) {
            if (runner.current() != null) {
                runner.current().finish();
            }
            runner.stop();
        }
        forgetScreens();
    }

    /** The chat client outlives the screens that listened to it; each start is a new process. */
    private static void forgetScreens() {
        ZimSdkManager.getInstance().setConversationListener(null);
        ZimSdkManager.getInstance().setConversationChangeListener(null);
        ZimSdkManager.getInstance().setUnreadCountListener(null);
    }

    /** The last request that the stand-in got on the path, or null. */
    public BackendStandIn.Received received(String path) {
        return runner.received(path);
    }

    /** Has the chat service hand the app a command message from a peer. */
    public void command(String json, String fromUserID) {
        ZIMCommandMessage message = new ZIMCommandMessage();
        message.message = json.getBytes(StandardCharsets.UTF_8);
        ZimSdkManager.getInstance().getZim().receivePeerMessage(message, fromUserID);
    }

    public void peerMessage(ZIMMessage message, String fromUserID) {
        ZimSdkManager.getInstance().getZim().receivePeerMessage(message, fromUserID);
    }

    public static String latestToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        String text = ShadowToast.getTextOfLatestToast();
        if (text != null && !text.isEmpty()) {
            return text;
        }
        List<String> texts = new ArrayList<>();
        collect(toast.getView(), texts, false);
        return texts.isEmpty() ? null : texts.get(0);
    }

    /** The last shown view in the window whose text is this. */
    public static View withText(Activity activity, String text) {
        return StartRunner.withText(activity.getWindow().getDecorView(), text);
    }

    /** Every text shown under the view, in order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out, true);
        return out;
    }

    /** The shown view with this id in the window (several fragments may hold the same layout). */
    public static View shown(Activity activity, int id) {
        List<View> found = new ArrayList<>();
        byId(activity.getWindow().getDecorView(), id, found);
        return found.isEmpty() ? null : found.get(found.size() - 1);
    }

    private static void byId(View view, int id, List<View> found) {
        if (view.getId() == id && view.isShown()) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                byId(((ViewGroup) view).getChildAt(i), id, found);
            }
        }
    }

    private static void collect(View view, List<String> out, boolean shown) {
        if (view == null || shown && !view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out, shown);
            }
        }
    }
}
