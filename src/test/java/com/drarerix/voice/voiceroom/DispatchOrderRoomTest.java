package com.drarerix.voice.voiceroom;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.drarerix.voice.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A dispatch-order room (template 3): a player off the order seats takes the order, or is told why not. */
@RunWith(RobolectricTestRunner.class)
public class DispatchOrderRoomTest extends RoomTestBase {

    @Test
    public void aPlayerTakesTheRoomsOrder() throws Exception {
        Activity room = enterOrderRoom();
        reply("/cmsweety/chatRoom/v2/dispatch/apply", 0, "success", "null");
        assertEquals(View.VISIBLE, room.findViewById(R.id.ll_order).getVisibility());
        assertEquals(View.VISIBLE, room.findViewById(R.id.tv_place_order).getVisibility());

        click(room.findViewById(R.id.tv_place_order));
        runner.settle();

        assertEquals("{\"type\":1,\"targetId\":10001}", received("/cmsweety/chatRoom/v2/dispatch/apply").body);
    }

    @Test
    public void aRefusedOrderShowsTheReason() throws Exception {
        Activity room = enterOrderRoom();
        reply("/cmsweety/chatRoom/v2/dispatch/apply", 1, "订单已被抢走", "null");

        click(room.findViewById(R.id.tv_place_order));
        runner.settle();

        assertEquals("订单已被抢走", latestToast());
    }

    private Activity enterOrderRoom() throws Exception {
        signedIn();
        String detail = new String(java.nio.file.Files.readAllBytes(
                new java.io.File(data, "cmsweety/chat/detail/query.json").toPath()), java.nio.charset.StandardCharsets.UTF_8);
        java.nio.file.Files.write(new java.io.File(data, "cmsweety/chat/detail/query.json").toPath(),
                detail.replace("\"templetId\":1", "\"templetId\":3").getBytes(java.nio.charset.StandardCharsets.UTF_8));
        return enterRoom();
    }
}
