/*
 * Robolectric tests of the fleet list that the room's iv_queue button opens. They cover joining a
 * listed fleet, joining a game fleet, and creating a named fleet with a game. Each test taps a
 * row's status view or the create form's confirm button. It then follows the app into the next
 * activity and checks the add or create request, the detail request and, through assertShown, that
 * key views lie on screen.
 */
package com.drarerix.voice.voiceroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarerix.voice.R;
import com.drarerix.voice.ui.activity.voiceroom.VoiceFleetRoomActivity;
import com.drarerix.voice.ui.activity.voiceroom.VoiceGameRoomActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A chat room's fleets: the list, joining one, creating one, and the fleet room itself. */
@RunWith(RobolectricTestRunner.class)
public class VoiceFleetTest extends RoomTestBase {

    @Test
    @Config(qualifiers = "w360dp-h760dp-xhdpi")
    public void joiningAListedFleetOpensItsRoom() throws Exception {
        Activity room = enterRoom();
        click(room.findViewById(R.id.iv_queue));
        runner.settle();
        // Rows exist as views only after laidOut. Row 0 is the fleet 20001 that the add check
        // below expects.
        RecyclerView fleets = laidOut(room.findViewById(R.id.rv_fleet_list));
        assertNotNull(withText(room, "上分车队"));

        click(fleets.getChildAt(0).findViewById(R.id.tv_fleet_status));
        Activity fleet = runner.follow();

        // The add body must match exactly, with both ids quoted as strings.
        assertEquals("{\"toUserId\":\"100086\",\"childRoomId\":\"20001\"}", received("/cmsweety/chat/manage/add").body);
        assertTrue(String.valueOf(fleet), fleet instanceof VoiceFleetRoomActivity);
        // The fleet room's detail request carries childRoomId as a number, unlike the add request.
        assertTrue(received("/cmsweety/chat/room/detail").body.contains("\"childRoomId\":20001"));
        assertEquals("上分车队", ((TextView) fleet.findViewById(R.id.tv_room_name)).getText().toString());
        assertShown(withText(fleet, "星河"), withText(fleet, fleet.getString(R.string.room_rule)), fleet.findViewById(R.id.ll_input_chat));
    }

    @Test
    @Config(qualifiers = "w360dp-h760dp-xhdpi")
    public void aGameFleetOpensTheGameRoomAndSignsIntoTheGame() throws Exception {
        signedIn();
        // Replaces the fleet detail reply with a game fleet: gameType 2, fleet 20002, and one seat
        // held by member 3002.
        reply("/cmsweety/chat/room/detail", 0, "success", "{\"member\":{\"memberId\":100086,\"nickName\":\"林小雨\",\"userType\":0},"
                + "\"follow\":false,\"micType\":0,\"forbiddenWords\":false,\"fleetId\":20002,\"gameType\":2,\"micNum\":6,"
                + "\"room\":{\"chatRoomId\":10001,\"childRoomId\":20002,\"roomDesc\":\"画画小队\",\"createMemberId\":3002,"
                + "\"templetId\":1,\"gameType\":2,\"micNum\":6,\"gameConfInfo\":{\"thirdId\":\"1461227817776713818\",\"micShowFlg\":1}},"
                + "\"micBit\":[{\"memberId\":3002,\"nickName\":\"暖阳\",\"micIndex\":0,\"micCharm\":0}],\"fleetList\":[]}");
        Activity room = enterRoom();
        click(room.findViewById(R.id.iv_queue));
        runner.settle();
        RecyclerView fleets = laidOut(room.findViewById(R.id.rv_fleet_list));

        // Row 1 is the game fleet 20002.
        click(fleets.getChildAt(1).findViewById(R.id.tv_fleet_status));
        Activity game = runner.follow();

        assertTrue(String.valueOf(game), game instanceof VoiceGameRoomActivity);
        assertTrue(received("/cmsweety/chat/manage/add").body.contains("\"childRoomId\":\"20002\""));
        // Entering the game room must log in to the game service with the user id as a number.
        assertEquals("{\"userId\":100086}", received("/cmsweety/game/sud/login").body);
        // The seat holder's nickname from the reply must be on screen, along with the rule text
        // and the input bar.
        assertShown(withText(game, "暖阳"), withText(game, game.getString(R.string.room_rule)), game.findViewById(R.id.ll_input_chat));
    }

    /** Each view is on the phone's screen. */
    private static void assertShown(View... views) {
        for (View shown : views) {
            // A view that is null, hidden or off the 360 by 760 dp screen fails the check.
            assertTrue(String.valueOf(shown), shown != null && shown.getGlobalVisibleRect(new Rect()));
        }
    }

    @Test
    public void aNamedFleetWithAGameIsCreatedAndEntered() throws Exception {
        Activity room = enterRoom();
        click(room.findViewById(R.id.iv_queue));
        runner.settle();
        click(room.findViewById(R.id.tv_create_room));
        runner.settle();
        // Opening the create form must request the game list.
        assertNotNull(received("/cmsweety/game/find"));

        ((EditText) room.findViewById(R.id.et_fleet_name)).setText("周末上分");
        // tapRow selects the game through the row that holds its name.
        tapRow(withText(room, "王者荣耀"));
        click(room.findViewById(R.id.tv_confirm));
        Activity fleet = runner.follow();

        String create = received("/cmsweety/chat/manage/create").body;
        // The create body must hold the typed name, the game id g1 and the room id 10001.
        assertTrue(create, create.contains("周末上分") && create.contains("g1") && create.contains("10001"));
        assertTrue(String.valueOf(fleet), fleet instanceof VoiceFleetRoomActivity);
    }
}
