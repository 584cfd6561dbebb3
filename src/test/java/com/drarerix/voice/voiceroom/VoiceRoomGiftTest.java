/*
 * Robolectric tests of the gift panel that iv_gift opens. openGiftPanel enters room 10001, opens
 * the panel and requires the gift list request. Each test then taps a gift row and tv_send_gift,
 * and checks the storeGive request. A refusal with code 18102 must lead to the wallet.
 */
package com.drarerix.voice.voiceroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.drarerix.voice.R;
import com.drarerix.voice.ui.activity.wallet.WalletActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The room's gift panel: a gift chosen for the host on the mic is sent, or the wallet opens. */
@RunWith(RobolectricTestRunner.class)
public class VoiceRoomGiftTest extends RoomTestBase {

    @Test
    public void aChosenGiftGoesToTheHostOnTheMic() throws Exception {
        Activity room = openGiftPanel();
        // Drawables are compared by constant state because getDrawable returns a new instance on
        // each call.
        assertEquals(room.getDrawable(R.drawable.pop_gift_user_host_bg).getConstantState(),
                withText(room, "主").getBackground().getConstantState());

        tapRow(withText(room, "玫瑰"));
        click(room.findViewById(R.id.tv_send_gift));
        runner.settle();

        // The whole body must match: gift 11, the default count of 1, and the mic's member 2001 as
        // the only recipient.
        assertEquals("{\"giftId\":11,\"giftNum\":1,\"chatRoomId\":10001,\"userId\":\"100086\",\"users\":[2001]}",
                received("/cmsweety/gift/storeGive").body);
        assertNotNull(withText(room, "510"));
    }

    @Test
    @Config(qualifiers = "w360dp-h760dp-xhdpi")
    public void aCountFromTheCountListGoesWithTheGift() throws Exception {
        Activity room = openGiftPanel();

        tapRow(withText(room, "玫瑰"));
        // ll_bottom opens the count list. The chosen row must lie on screen at the phone size.
        click(room.findViewById(R.id.ll_bottom));
        runner.settle();
        TextView ten = withText(room, "十全十美");
        assertTrue(ten.getGlobalVisibleRect(new android.graphics.Rect()));
        tapRow(ten);
        click(room.findViewById(R.id.tv_send_gift));
        runner.settle();

        // The trailing comma pins the count to exactly 10, so 100 would fail.
        assertTrue(received("/cmsweety/gift/storeGive").body.contains("\"giftNum\":10,"));
    }

    @Test
    public void aShortBalanceOpensTheWallet() throws Exception {
        signedIn();
        // Written before the panel opens, so the send gets code 18102.
        reply("/cmsweety/gift/storeGive", 18102, "余额不足", "null");
        Activity room = openGiftPanel();

        tapRow(withText(room, "跑车"));
        click(room.findViewById(R.id.tv_send_gift));
        Intent next = runner.settle();

        assertTrue(received("/cmsweety/gift/storeGive").body.contains("\"giftId\":12"));
        assertEquals(WalletActivity.class.getName(), next.getComponent().getClassName());
        // The toast is the app's own text, not the message in the reply.
        assertEquals("您的余额不足，请尽快充值！", latestToast());
    }

    private Activity openGiftPanel() throws Exception {
        Activity room = enterRoom();
        click(room.findViewById(R.id.iv_gift));
        runner.settle();
        assertNotNull(received("/cmsweety/gift/query"));
        return room;
    }
}
