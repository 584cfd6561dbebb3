/*
 * Checks how GiftListView places incoming gifts in a fixed number of rows. A gift that matches a
 * shown row is added to that row's count, and other gifts queue until a row frees up. Rows time
 * out unless refreshed, and release hides them all.
 */
package com.drarerix.voice.view.chatroom;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarerix.voice.db.chatroom.GiftModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class GiftListViewTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final LinearLayout container = new LinearLayout(context);
    /**
     * attach fills container with two rows, which row() reads by index.
     */
    private final GiftListView list = new GiftListView(context).attach(container, 2).setMode(true).setAdapter(new GiftItemAdapter());

    private static GiftModel gift(String sender, String giftId, int count) {
        return new GiftModel().setSendUserId(sender).setSendUserName(sender).setGiftId(giftId)
                .setGiftCount(count).setGetUserId("9").setGetUserName("host").setGiftPic("file:///g.png");
    }

    /**
     * Gives "-" for a hidden row. Otherwise it joins the first line of child 1's text to child 3's
     * text, for example "a" and "x4".
     */
    private String row(int index) {
        LinearLayout row = (LinearLayout) container.getChildAt(index);
        if (row.getVisibility() != View.VISIBLE) {
            return "-";
        }
        return ((TextView) row.getChildAt(1)).getText().toString().split("\n")[0]
                + ((TextView) row.getChildAt(3)).getText();
    }

    private void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void theSameGiftAddsToItsRowAndOthersWaitForAFreeRow() {
        list.addGift(gift("a", "rose", 1));
        list.addGift(gift("b", "rose", 2));
        list.addGift(gift("a", "rose", 3));
        list.addGift(gift("c", "car", 1));
        list.addGift(gift("c", "car", 1));
        // a's two roses share one row, 1 + 3 = 4. b's rose gets its own row because the sender
        // differs. Both cars from c queue, since no row is free.
        assertEquals("ax4", row(0));
        assertEquals("bx2", row(1));

        idle(2000);
        // A rose from a at 2000 ms adds to its row, 4 + 1 = 5, and keeps that row from timing out
        // with b's.
        list.addGift(gift("a", "rose", 1));
        idle(1500);
        // b's row timed out and the waiting car took it with both counts; a's row was kept up.
        assertEquals("ax5", row(0));
        // The two queued cars from c enter the freed row as one entry, 1 + 1 = 2.
        assertEquals("cx2", row(1));

        // release hides every row.
        list.release();
        assertEquals("-", row(0));
        assertEquals("-", row(1));
    }
}
