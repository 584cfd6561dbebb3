/*
 * Robolectric tests of the voice chat room, entered through the home quick entry. Each test checks
 * the requests the runner recorded and what the room shows. Tests that change replies call
 * signedIn, reply or editRoomDetail before enterRoom, because startToMain only copies the data
 * when no folder exists yet. receive injects a room message by reading RtmManager's static channel
 * field through reflection and calling receiveMessage on it. It then settles the runner, so the
 * app has handled the message before any check runs.
 */
package com.drarerix.voice.voiceroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.app.NotificationManager;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarerix.voice.R;
import com.drarerix.voice.backend.BackendStandIn;
import com.drarerix.voice.ui.activity.im.chat.ChatActivity;
import com.drarerix.voice.ui.activity.voiceroom.RtmManager;
import com.drarerix.voice.ui.activity.voiceroom.RtcManager;

import io.agora.rtm.RtmChannel;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The voice chat room: entering it, the mic seats, the chat, recalling a line and following the room. */
@RunWith(RobolectricTestRunner.class)
public class VoiceChatRoomTest extends RoomTestBase {

    /**
     * The qualifiers give a 360 by 760 dp phone, so getGlobalVisibleRect can tell whether a view
     * lies on the screen.
     */
    @Test
    @Config(qualifiers = "w360dp-h760dp-xhdpi")
    public void aHomeQuickEntryEntersTheRoomWithItsSeatsChatAndBar() throws Exception {
        Activity room = enterRoom();

        // The entry body must be exactly the room id as a number and the user id 100086 as a
        // string. The recall test also sends 100086 as the sender of the user's own line.
        assertEquals("{\"chatRoomId\":10001,\"toUserId\":\"100086\"}", received("/cmsweety/chat/goin").body);
        assertEquals("晚风电台", ((TextView) room.findViewById(R.id.tv_room_name)).getText().toString());
        assertEquals("ID:8821", ((TextView) room.findViewById(R.id.tv_room_id)).getText().toString());
        assertEquals(View.GONE, room.findViewById(R.id.cl_loading).getVisibility());
        // Each of the two texts and the chat input bar must exist and lie on screen. A null view
        // fails too.
        for (View shown : new View[] {withText(room, "小鹿"), withText(room, "欢迎来到晚风电台"), room.findViewById(R.id.ll_input_chat)}) {
            assertTrue(String.valueOf(shown), shown != null && shown.getGlobalVisibleRect(new Rect()));
        }
    }

    @Test
    public void aRefusedEntryLeavesTheRoomWithTheMessage() throws Exception {
        signedIn();
        // A non-zero code refuses the entry. The room must finish, show the reply's message as the
        // toast, and never request the room detail, so that request stays null.
        reply("/cmsweety/chat/goin", 1, "房间已关闭", "null");
        Activity room = enterRoom();

        assertTrue(room.isFinishing());
        assertEquals("房间已关闭", latestToast());
        assertEquals(null, received("/cmsweety/chat/detail/query"));
    }

    @Test
    public void upperWheatAsksForASeat() throws Exception {
        Activity room = enterRoom();
        // The audio permission is granted after entering and before the tap.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.RECORD_AUDIO");

        click(room.findViewById(R.id.tv_upper_wheat));
        runner.settle();

        BackendStandIn.Received apply = received("/cmsweety/chat/manage/applyMicUp");
        assertNotNull(apply);
        // This request quotes the room id as a string, unlike the entry request.
        assertTrue(apply.body, apply.body.contains("\"chatRoomId\":\"10001\""));
    }

    @Test
    public void aTypedMessageIsSentToTheRoom() throws Exception {
        reply("/cmsweety/chat/barrage", 0, "success", "null");
        Activity room = enterRoom();

        click(room.findViewById(R.id.ll_input_chat));
        runner.settle();
        // field reads the room activity's private voicePopup by reflection.
        PopupWindow input = field(room, "voicePopup");
        assertTrue(input.isShowing());
        ((EditText) input.getContentView().findViewById(R.id.et_input)).setText("  大家好 ");
        click(input.getContentView().findViewById(R.id.btn_send_msg));
        runner.settle();

        BackendStandIn.Received sent = received("/cmsweety/chat/barrage");
        assertNotNull(sent);
        assertTrue(sent.body, sent.body.contains("大家好\""));
    }

    @Test
    public void recallingOwnLinePostsItsIdToWithdraw() throws Exception {
        Activity room = enterRoom();
        // Message type 20001 carries msgId m-7 from member 100086. The sender id passed is also
        // 100086.
        receive("{\"mn\":20001,\"roomImg\":\"\",\"userImg\":\"\",\"giftImg\":\"\","
                + "\"body\":{\"msg\":\"大家好\",\"msgId\":\"m-7\",\"roomFlag\":0,\"user\":{\"memberId\":100086}}}", "100086");
        // The chat list is laid out so its rows exist as views for withText to find.
        laidOut(room.findViewById(R.id.rv_chat));
        View line = withText(room, "大家好");
        // Climbs to the RecyclerView's direct child, the row that takes the long press.
        while (!(line.getParent() instanceof RecyclerView)) {
            line = (View) line.getParent();
        }

        assertTrue(line.performLongClick());
        // tapRow taps the row of the popup that holds this text.
        tapRow(withText(room, "撤回"));
        runner.settle();

        assertTrue(received("/cmsweety/chat/barrage/withdraw").body.contains("\"msgId\":\"m-7\""));
    }

    @Test
    public void anotherMemberBeingMutedLeavesTheChatInputOpen() throws Exception {
        Activity room = enterRoom();
        // Message type 10026 concerns member 2001, not the user 100086. The chat input must still
        // open afterwards.
        receive("{\"mn\":10026,\"roomImg\":\"\",\"userImg\":\"\",\"giftImg\":\"\","
                + "\"body\":{\"uid\":2001,\"roomFlag\":0,\"user\":{\"memberId\":2001}}}", "2001");

        click(room.findViewById(R.id.ll_input_chat));
        runner.settle();

        PopupWindow input = field(room, "voicePopup");
        assertNotNull(input);
        assertTrue(input.isShowing());
    }

    @Test
    public void aGiftBannerWithoutItsSenderStillShowsTheGift() throws Exception {
        Activity room = enterRoom();
        // A type 10029 banner with no user object. It must still set the room name, and gnum 3
        // must appear as "x 3".
        receive("{\"mn\":10029,\"roomImg\":\"\",\"userImg\":\"\",\"giftImg\":\"\","
                + "\"body\":{\"rname\":\"甜蜜小屋\",\"gname\":\"玫瑰\",\"gnum\":3,\"guid\":2001,\"guname\":\"小鹿\",\"bnum\":0}}", "100086");

        assertEquals("甜蜜小屋", ((TextView) room.findViewById(R.id.tv_gift_room_name)).getText().toString());
        assertEquals("x 3", ((TextView) room.findViewById(R.id.tv_gift_number)).getText().toString());
    }

    @Test
    public void followingTheRoomHidesTheFollowButton() throws Exception {
        Activity room = enterRoom();
        reply("/cmsweety/chat/manage/follow", 0, "success", "null");

        click(room.findViewById(R.id.btn_follow));
        runner.settle();

        assertNotNull(received("/cmsweety/chat/manage/follow"));
        assertEquals(View.GONE, room.findViewById(R.id.btn_follow).getVisibility());
    }

    @Test
    public void aSeatsCardOpensAChatWithItsHolder() throws Exception {
        Activity room = enterRoom();
        // laidOut binds the seat rows. Row 0 is the seat whose card shows 2001.
        RecyclerView seats = laidOut(room.findViewById(R.id.rv_voice_head));

        click(seats.getChildAt(0));
        runner.settle();
        assertNotNull(withText(room, "2001"));
        click(room.findViewById(R.id.tv_chat));
        // Tapping tv_chat on the card starts the chat. settle returns that intent.
        android.content.Intent next = runner.settle();

        assertEquals(ChatActivity.class.getName(), next.getComponent().getClassName());
        // The extras, printed as text, must mention the holder 2001.
        assertTrue(String.valueOf(next.getExtras()), String.valueOf(next.getExtras()).contains("2001"));
    }

    @Test
    public void theOnlyRoomManagerSeesTheManagerButtonsOnASeatsCard() throws Exception {
        signedIn();
        // Changes the assistant admin id from empty to the user's own 100086 before the app boots.
        editRoomDetail("\"chatAdminAssistantMemberId\":\"\"", "\"chatAdminAssistantMemberId\":\"100086\"");
        Activity room = enterRoom();
        RecyclerView seats = laidOut(room.findViewById(R.id.rv_voice_head));

        click(seats.getChildAt(0));
        runner.settle();

        assertNotNull(withText(room, "2001"));
        assertEquals(View.VISIBLE, room.getWindow().getDecorView().findViewById(R.id.ll_user_manager).getVisibility());
    }

    @Test
    public void theKeepAliveServiceNotifiesWhileInTheRoomAndStopsOnLeaving() throws Exception {
        // The voice session is static: the test starts outside it, and binds the service as a phone does.
        RtcManager.leaveChannel();
        // Lets the keep-alive service actually bind in this test. The finally block clears the
        // property, so later tests in the same JVM don't inherit it.
        System.setProperty("robolectric.bindRealServices", "true");
        try {
            Activity room = enterRoom();
            NotificationManager notifications = room.getSystemService(NotificationManager.class);
            // Exactly one notification exists while the user is in the room.
            assertEquals(1, shadowOf(notifications).size());

            click(room.findViewById(R.id.iv_room_more));
            runner.settle();
            // The return row of the more popup leaves the room. The activity must finish and no
            // notification may remain.
            click(room.findViewById(R.id.ll_return_room));
            runner.settle();

            assertTrue(room.isFinishing());
            assertEquals(0, shadowOf(notifications).size());
        } finally {
            System.clearProperty("robolectric.bindRealServices");
        }
    }

    /** Has the room's channel hand the app a message from a member, and lets the app handle it. */
    private void receive(String json, String from) throws Exception {
        // get(null) works because channel is a static field.
        Field channel = RtmManager.class.getDeclaredField("channel");
        channel.setAccessible(true);
        ((RtmChannel) channel.get(null)).receiveMessage(json, from);
        // Settling lets the app handle the message before the caller checks any views.
        runner.settle();
    }
}
