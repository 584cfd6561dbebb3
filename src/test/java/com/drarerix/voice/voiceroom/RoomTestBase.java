package com.drarerix.voice.voiceroom;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.drarerix.voice.backend.BackendStandIn;
import com.drarerix.voice.data.voiceroom.VoiceChatRoomUserData;
import com.drarerix.voice.start.StartRunner;
import com.drarerix.voice.ui.activity.voiceroom.RtmManager;
import com.drarerix.voice.ui.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.IOException;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * The signed-in device of stubs/data/signed-in with the room replies that a test adds, started
 * through the launcher to the home shell.
 */
public abstract class RoomTestBase {

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    protected File data;
    protected StartRunner runner;

    /** The room state is static: each test starts as a fresh process, outside any room. */
    @Before
    public void outsideAnyRoom() {
        RtmManager.logout();
        VoiceChatRoomUserData.roomId = 0;
        VoiceChatRoomUserData.isService = false;
        VoiceChatRoomUserData.isFromFleet = false;
    }

    @After
    public void tearDown() {
        if (runner != null) {
            runner.stop();
        }
    }

    /** Copies the signed-in data and the room data of src/test/resources/voiceroom/ to the test's folder. */
    protected void signedIn() throws IOException {
        data = temp.newFolder("data");
        copy(Paths.get("stubs/data/signed-in"));
        copy(Paths.get("src/test/resources/voiceroom"));
    }

    private void copy(Path from) throws IOException {
        StartRunner.copyData(from, data);
    }

    /** Rewrites room 10001's detail reply in the test's data, replacing one piece of its JSON. */
    protected void editRoomDetail(String from, String to) throws IOException {
        Path file = new File(data, "cmsweety/chat/detail/query.json").toPath();
        String detail = new String(java.nio.file.Files.readAllBytes(file), java.nio.charset.StandardCharsets.UTF_8);
        java.nio.file.Files.write(file, detail.replace(from, to).getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    /** Starts the app from the launcher and runs it to the home shell. */
    protected MainActivity startToMain() throws IOException {
        if (data == null) {
            signedIn();
        }
        runner = new StartRunner(data).boot();
        runner.launch();
        Activity main = runner.follow();
        assertTrue(String.valueOf(main), main instanceof MainActivity);
        return (MainActivity) main;
    }

    /** Taps the home tab's first quick entry (room 10001) and follows the app into the room. */
    protected Activity enterRoom() throws IOException {
        MainActivity main = startToMain();
        androidx.recyclerview.widget.RecyclerView hots = laidOut(main.findViewById(com.drarerix.voice.R.id.rcv_quick_entry));
        click(hots.getChildAt(0));
        Activity room = runner.follow();
        assertTrue(String.valueOf(room), room instanceof com.drarerix.voice.ui.activity.voiceroom.VoiceChatRoomActivity);
        return room;
    }

    protected void reply(String path, int code, String msg, String json) throws IOException {
        if (data == null) {
            signedIn();
        }
        StartRunner.writeReply(data, path, code, msg, json);
    }

    protected BackendStandIn.Received received(String path) {
        return runner.received(path);
    }

    /** The text of the latest toast, which the app shows in its own view. */
    protected static String latestToast() {
        return StartRunner.latestToast();
    }

    /** The value of a screen's field that holds one of its popups. */
    @SuppressWarnings("unchecked")
    protected static <T> T field(Object owner, String name) throws ReflectiveOperationException {
        java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(owner);
    }

    /** Lays a list out on its own at a phone's size, so that its rows are bound to views. */
    protected static <T extends View> T laidOut(T view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1600);
        return view;
    }

    /** Taps the row of a list or grid that holds this view, or else the first parent that takes the tap. */
    protected static void tapRow(View view) {
        assertNotNull(view);
        View child = view;
        for (android.view.ViewParent parent = view.getParent(); parent instanceof View; parent = parent.getParent()) {
            if (parent instanceof android.widget.AdapterView) {
                android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) parent;
                int position = list.getPositionForView(child);
                assertTrue(list.performItemClick(child, position, list.getItemIdAtPosition(position)));
                return;
            }
            if (child.hasOnClickListeners()) {
                break;
            }
            child = (View) parent;
        }
        click(child);
    }

    protected static void click(View view) {
        assertNotNull(view);
        assertTrue(view.performClick());
    }

    /** The last shown text view in the window that shows exactly this text. */
    protected static TextView withText(Activity activity, String text) {
        return StartRunner.withText(activity.getWindow().getDecorView(), text);
    }

}
