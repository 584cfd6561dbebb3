package com.drarerix.voice.discovery;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarerix.voice.backend.BackendStandIn;
import com.drarerix.voice.start.StartRunner;

import java.io.File;
import java.io.IOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in device of stubs/data/signed-in, copied into a test's folder with the replies that
 * the test adds, started from the launcher to the screen that the app rests on.
 */
public class SignedIn {

    public final File data;
    public StartRunner runner;

    public SignedIn(File folder) throws IOException {
        this.data = folder;
        Path from = new File("stubs/data/signed-in").getAbsoluteFile().toPath();
        StartRunner.copyData(from, folder);
    }

    /** The stand-in's reply to /cmsweety/PATH: the {code,msg,data} envelope. */
    public SignedIn reply(String path, int code, String msg, String json) throws IOException {
        StartRunner.writeReply(data, "/cmsweety/" + path, code, msg, json);
        return this;
    }

    /** Starts the app and follows it to the screen it rests on (the home shell). */
    public Activity start() throws IOException {
        runner = new StartRunner(data).boot();
        runner.launch();
        return runner.follow();
    }

    /** Clicks the view and follows the app to the screen that it then rests on. */
    public Activity tap(View view) throws IOException {
        assertNotNull(view);
        assertTrue(view.performClick());
        return runner.follow();
    }

    /**
     * Clicks the view and runs the app until it starts another screen: that screen's intent (the
     * screen is not opened), or null when it starts none.
     */
    public Intent started(View view) {
        assertNotNull(view);
        assertTrue(view.performClick());
        return runner.settle();
    }

    /** The row of the list at the position, once laid out. */
    public View row(RecyclerView list, int position) {
        layout(list);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        return holder.itemView;
    }

    /** Taps the row of the list at the position, once laid out. */
    public Activity tapRow(RecyclerView list, int position) throws IOException {
        return tap(row(list, position));
    }

    /** The last request that the stand-in received on /cmsweety/PATH, or null. */
    public BackendStandIn.Received received(String path) {
        return runner.received("/cmsweety/" + path);
    }

    /** The bodies of the requests that the stand-in received on /cmsweety/PATH, in order. */
    public List<String> requests(String path) {
        List<String> bodies = new ArrayList<>();
        for (BackendStandIn.Received request : runner.getBackend().getReceived()) {
            if (request.path.equals("/cmsweety/" + path)) {
                bodies.add(request.body);
            }
        }
        return bodies;
    }

    /** The text of the latest toast, or null. */
    public static String toast() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        if (toast.getView() == null) {
            return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        }
        List<String> shown = texts(toast.getView());
        return shown.isEmpty() ? null : shown.get(0);
    }

    public void stop() {
        if (runner != null) {
            runner.stop();
        }
    }

    public static void layout(View view) {
        View root = view.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 2280);
    }

    /** The texts shown under the view, in order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        texts(view, out);
        return out;
    }

    private static void texts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The shown view whose text is TEXT, the last one found, or null. */
    public static View withText(View root, String text) {
        List<View> found = new ArrayList<>();
        find(root, text, found);
        return found.isEmpty() ? null : found.get(found.size() - 1);
    }

    private static void find(View view, String text, List<View> found) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                find(((ViewGroup) view).getChildAt(i), text, found);
            }
        }
    }
}
