/*
 * Robolectric tests of the room's menus. rl_menu offers daily tasks only after withAnchorTasks
 * sets showAnchorTaskFlg to 1 in the room detail before entering. The task page must send only the
 * room id and show the returned task and finish count. The iv_room_more popup's five rows must
 * each lay out on one line.
 */
package com.drarerix.voice.voiceroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.drarerix.voice.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The room menus: an anchor's daily tasks, which only a room that shows them offers; the room's "more" rows. */
@RunWith(RobolectricTestRunner.class)
public class VoiceRoomMenuTest extends RoomTestBase {

    @Test
    public void theDailyTasksShowTheAnchorsProgress() throws Exception {
        signedIn();
        withAnchorTasks();
        // finishNum 2 must appear in the finished-count text.
        reply("/cmsweety/anchor/task/list", 0, "success", "{\"finishNum\":2,\"price\":\"88\",\"integralNum\":120,"
                + "\"tasks\":[{\"name\":\"上麦30分钟\",\"isFinish\":1,\"progress\":30,\"total\":30,\"unitName\":\"分钟\"}]}");
        Activity room = enterRoom();

        click(room.findViewById(R.id.rl_menu));
        runner.settle();
        tapRow(withText(room, "每日任务"));
        runner.settle();

        // The task request body is only the room id.
        assertEquals("{\"chatRoomId\":10001}", received("/cmsweety/anchor/task/list").body);
        assertNotNull(withText(room, "上麦30分钟"));
        assertNotNull(withText(room, "已完成 2 次"));
    }

    @Test
    public void aRoomWithoutTasksOffersNone() throws Exception {
        Activity room = enterRoom();

        click(room.findViewById(R.id.rl_menu));
        runner.settle();

        assertNotNull(withText(room, "礼物特效"));
        assertNull(withText(room, "每日任务"));
    }

    @Test
    @Config(qualifiers = "w360dp-h760dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theMorePopupShowsItsFiveRowsWhole() throws Exception {
        Activity room = enterRoom();

        click(room.findViewById(R.id.iv_room_more));
        runner.settle();

        for (String row : new String[] {"关注", "report", "return room", "share", "volume"}) {
            // The row's text is the assertion message, so a failure names the row.
            assertEquals(row, 1, withText(room, row).getLineCount());
        }
    }

    private void withAnchorTasks() throws Exception {
        editRoomDetail("\"showAnchorTaskFlg\":0", "\"showAnchorTaskFlg\":1");
    }
}
