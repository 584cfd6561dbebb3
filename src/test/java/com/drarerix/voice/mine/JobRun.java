package com.drarerix.voice.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarerix.voice.R;
import com.drarerix.voice.backend.BackendStandIn;
import com.drarerix.voice.start.StartRunner;
import com.drarerix.voice.ui.activity.MainActivity;
import com.google.gson.JsonParser;


import java.io.File;
import java.io.IOException;
import java.nio.file.Path;

/**
 * The signed-in device of stubs/data/signed-in, copied into a test's folder with the replies that a
 * job needs, started from the launcher to MainActivity through {@link StartRunner}.
 */
final class JobRun {

    final File data;
    StartRunner runner;

    JobRun(File folder) throws IOException {
        data = folder;
        Path from = new File("stubs/data/signed-in").getAbsoluteFile().toPath();
        StartRunner.copyData(from, data);
    }

    /** The stand-in answers the path with {code, msg, data}. */
    JobRun reply(String path, int code, String msg, String json) throws IOException {
        StartRunner.writeReply(data, path, code, msg, json);
        return this;
    }

    /** Starts the app from its launcher and follows it to MainActivity. */
    MainActivity start() throws IOException {
        runner = new StartRunner(data).boot();
        runner.launch();
        Activity main = runner.follow();
        assertTrue(String.valueOf(main), main instanceof MainActivity);
        return (MainActivity) main;
    }

    /** Starts the app and opens its Mine tab. */
    MainActivity mineTab() throws IOException {
        MainActivity main = start();
        tap(main.findViewById(R.id.tab_mine));
        return main;
    }

    /** The Mine tab of a user whose role (userType) is given. */
    MainActivity mineTab(int userRole) throws IOException {
        reply("/cmsweety/center/getUserInfo", 0, "", "{\"userId\":100086,\"nickName\":\"林小雨\",\"userType\":" + userRole + "}");
        return mineTab();
    }

    /** Taps the view and follows the screens that the app opens; returns the one in front. */
    Activity tap(View view) throws IOException {
        assertNotNull(view);
        assertTrue(view.performClick());
        return runner.follow();
    }

    /** Drags the list 300dp up (-1) or down (1) in its refresh layout, as a finger does, and follows the app. */
    Activity pull(View list, int direction) throws IOException {
        return runner.pull(list, direction);
    }

    /** Touches the window at the view's centre, as a finger does, and follows the screens that the app opens. */
    Activity touch(View view) throws IOException {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        View window = view.getRootView();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        return runner.follow();
    }

    /** Taps the shown control that holds the text (the text itself or the first parent that takes taps). */
    Activity tapText(String text) throws IOException {
        View view = withText(runner.current(), text);
        assertNotNull(text, view);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        return tap(view);
    }

    /** Taps the list row that holds the text. */
    Activity tapRow(String text) throws IOException {
        return tap(row(runner.current(), text));
    }

    /** The list row that holds the text. */
    static View row(Activity activity, String text) {
        View view = withText(activity, text);
        assertNotNull(text, view);
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    void stop() {
        if (runner != null) {
            runner.stop();
        }
    }

    /** The last request the stand-in got on the path, or null. */
    BackendStandIn.Received received(String path) {
        return runner.received(path);
    }

    /** The last request on the path carried this JSON body (key order aside). */
    void assertBody(String path, String json) {
        BackendStandIn.Received request = received(path);
        assertNotNull(path, request);
        assertEquals(JsonParser.parseString(json), JsonParser.parseString(request.body));
    }

    static String latestToast() {
        return StartRunner.latestToast();
    }

    /** The last shown TextView with the text, in view order. */
    static View withText(Activity activity, String text) {
        return StartRunner.withText(activity.getWindow().getDecorView(), text);
    }

    static String text(Activity activity, int id) {
        View view = activity.getWindow().getDecorView().findViewById(id);
        assertNotNull(view);
        return ((TextView) view).getText().toString();
    }

    /** Whether a shown TextView holds the text. */
    static boolean shows(Activity activity, String text) {
        return withText(activity, text) != null;
    }

}
