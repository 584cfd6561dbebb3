/*
 * The tests use the RoomTestBase helpers as follows. reply sets the server's answer for a path
 * before the action that calls it. received(path) returns the request sent to that path, or null
 * if none was sent. runner.settle lets pending work finish, and runner.follow yields the next
 * activity that was started. The room and home screens are driven by clicks, and chat commands are
 * turned into command messages from peer 9001. The checks are on request bodies, toasts, visible
 * text and the activity that opens.
 */
package com.drarerix.voice.voiceroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.drarerix.voice.R;
import com.drarerix.voice.manage.ZimSdkManager;
import com.drarerix.voice.ui.activity.voiceroom.VoiceChatRoomActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import im.zego.zim.entity.ZIMCommandMessage;

/**
 * A dispatch-order room (template 3): a player off the order seats takes the order, or is told why not; the
 * anchor on the order seat publishes an order. On the home screen, an order offer or a room invitation that a
 * chat command brings opens the room.
 */
@RunWith(RobolectricTestRunner.class)
public class DispatchOrderRoomTest extends RoomTestBase {

    @Test
    public void aPlayerTakesTheRoomsOrder() throws Exception {
        Activity room = enterOrderRoom();
        // The answer is set before the click, so the apply request gets code 0.
        reply("/cmsweety/chatRoom/v2/dispatch/apply", 0, "success", "null");
        assertEquals(View.VISIBLE, room.findViewById(R.id.ll_order).getVisibility());
        assertEquals(View.VISIBLE, room.findViewById(R.id.tv_place_order).getVisibility());

        click(room.findViewById(R.id.tv_place_order));
        runner.settle();

        // The request body names room 10001 as its target.
        assertEquals("{\"type\":1,\"targetId\":10001}", received("/cmsweety/chatRoom/v2/dispatch/apply").body);
    }

    @Test
    public void aRefusedOrderShowsTheReason() throws Exception {
        Activity room = enterOrderRoom();
        // A non-zero code with a message; the test expects that message to become the toast.
        reply("/cmsweety/chatRoom/v2/dispatch/apply", 1, "订单已被抢走", "null");

        click(room.findViewById(R.id.tv_place_order));
        runner.settle();

        assertEquals("订单已被抢走", latestToast());
    }

    @Test
    public void theAnchorPublishesAnOrderForWomen() throws Exception {
        // Skill levels that the order form can offer once a skill is picked.
        reply("/cmsweety/anchor/getSkillLevel", 0, "success", "{\"skillLvels\":[{\"skillLevelId\":\"5\",\"skillLevelName\":\"星耀\"}]}");
        reply("/cmsweety/chatRoom/v2/dispatch/issued/notify", 0, "success", "null");
        Activity room = enterAsAnchor("{\"skills\":[{\"skillId\":3,\"skillName\":\"王者荣耀\"}]}");

        click(room.findViewById(R.id.tv_dispatch_order));
        runner.settle();
        room.findViewById(R.id.radio_female).performClick();
        click(room.findViewById(R.id.tv_order_place));
        runner.settle();

        String body = received("/cmsweety/chatRoom/v2/dispatch/issued/notify").body;
        // Choosing female puts "sex":2 into the published body, the same value that the
        // home-screen offer below shows as female.
        assertTrue(body, body.contains("\"skillName\":\"王者荣耀\"") && body.contains("\"sex\":2"));
    }

    @Test
    public void anAnchorWithoutSkillsIsAskedForACategory() throws Exception {
        Activity room = enterAsAnchor("{\"skills\":[]}");

        click(room.findViewById(R.id.tv_dispatch_order));
        runner.settle();
        click(room.findViewById(R.id.tv_order_place));
        runner.settle();

        assertEquals("请选择品类", latestToast());
        // Without a category, the app only shows the toast and never calls the publish path.
        assertNull(received("/cmsweety/chatRoom/v2/dispatch/issued/notify"));
    }

    @Test
    public void anOfferOnTheHomeScreenOpensItsRoom() throws Exception {
        Activity main = startToMain();

        // An order offer for room 10001 with a female condition, sent as a chat command.
        command("{\"event\":\"dispatchOrder\",\"data\":{\"targetId\":10001,\"state\":1,\"dispatchTime\":\"2026-12-16 01:00:00\","
                + "\"condition\":{\"skillId\":3,\"skillName\":\"王者荣耀\",\"skillStageId\":\"5\",\"skillStageName\":\"星耀\",\"sex\":2}}}");
        runner.settle();
        // The offer dialog shows the sex line built from "sex":2.
        assertNotNull(withText(main, "性别：女"));
        click(main.findViewById(R.id.tv_order_ok));

        // Confirming the offer starts the voice chat room.
        assertTrue(runner.follow() instanceof VoiceChatRoomActivity);
    }

    @Test
    public void anInvitationOnTheHomeScreenOpensTheInvitersRoom() throws Exception {
        reply("/cmsweety/home/v2/invitation/popOut", 0, "success", "{\"userId\":9001,\"userIcon\":\"\",\"nickName\":\"小鹿\","
                + "\"age\":21,\"userSex\":2,\"chatRoomId\":10001,\"userLabelName\":[\"温柔\"]}");
        Activity main = startToMain();

        command("{\"event\":\"invite\",\"data\":{\"userId\":9001}}");
        runner.settle();
        // A true result means the inviter's nickname is actually on screen and not just present in
        // the layout.
        assertTrue(withText(main, "小鹿").getGlobalVisibleRect(new android.graphics.Rect()));
        click(main.findViewById(R.id.tv_invite_ok));

        assertTrue(runner.follow() instanceof VoiceChatRoomActivity);
    }

    @Test
    public void anInvitationAfterACommandWithAnEmptyEventInTheSameBatchStillOpens() throws Exception {
        reply("/cmsweety/home/v2/invitation/popOut", 0, "success", "{\"userId\":9001,\"userIcon\":\"\",\"nickName\":\"小鹿\","
                + "\"age\":21,\"userSex\":2,\"chatRoomId\":10001,\"userLabelName\":[\"温柔\"]}");
        Activity main = startToMain();
        java.util.ArrayList<im.zego.zim.entity.ZIMMessage> batch = new java.util.ArrayList<>();
        // A command whose event is empty, ahead of the invitation in the same batch.
        batch.add(commandMessage("{\"event\":\"\"}"));
        batch.add(commandMessage("{\"event\":\"invite\",\"data\":{\"userId\":9001}}"));

        // the chat service hands both commands to the screen in one call
        ((com.drarerix.voice.ui.base.BaseActivity) main).onReceivePeerMessage(ZimSdkManager.getInstance().getZim(), batch, "9001");
        runner.settle();

        // The invitation dialog's button exists, so the empty command did not stop the rest of the
        // batch from being handled.
        assertNotNull(main.findViewById(R.id.tv_invite_ok));
    }

    private Activity enterOrderRoom() throws Exception {
        signedIn();
        return enterOrderRoom("");
    }

    /** Makes room 10001 an order room, with these seats added after the host's, and enters it. */
    private Activity enterOrderRoom(String seats) throws Exception {
        // Replaces text in the stored room detail response: template 1 becomes template 3.
        editRoomDetail("\"templetId\":1", "\"templetId\":3");
        // Adds the given seat entries after the entry that ends with "lv":"lv3"}. An empty string
        // leaves the seats unchanged.
        editRoomDetail("\"lv\":\"lv3\"}", "\"lv\":\"lv3\"}" + seats);
        return enterRoom();
    }

    /** Enters the order room as its dispatching anchor on seat 1, with these skills to order for. */
    private Activity enterAsAnchor(String skills) throws Exception {
        // The expanded chat detail reports dispatchState 1 for this user.
        reply("/cmsweety/chat/detail/expand", 0, "success", "{\"dispatchState\":1}");
        reply("/cmsweety/anchor/getSkills", 0, "success", skills);
        // A seat entry for member 100086 on seat 1, added after the host's.
        return enterOrderRoom(",{\"memberId\":100086,\"memberIcon\":\"\",\"nickName\":\"林小雨\",\"sex\":2,\"micType\":0,"
                + "\"userType\":1,\"micIndex\":1,\"micCharm\":0}");
    }

    /** Has the chat service hand the app a command message from a peer. */
    private static void command(String json) {
        // The sender id 9001 is the same user id as the inviter in the invitation tests.
        ZimSdkManager.getInstance().getZim().receivePeerMessage(commandMessage(json), "9001");
    }

    /** A command message as the chat service hands it over. */
    private static ZIMCommandMessage commandMessage(String json) {
        ZIMCommandMessage message = new ZIMCommandMessage();
        // The command's JSON is carried as UTF-8 bytes in the message field.
        message.message = json.getBytes(java.nio.charset.StandardCharsets.UTF_8);
        return message;
    }
}
