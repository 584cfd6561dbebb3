/*
 * Robolectric tests of the ranking page that the room header opens. Each test enters room 10001,
 * taps cl_right_top, and then checks the started intent, the requests the runner recorded and the
 * texts on the page. onlineTab writes a one-user online reply before entering the room. The
 * online-tab tests share that setup, and a test can write a further reply for the same path
 * afterwards.
 */
package com.drarerix.voice.voiceroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.drarerix.voice.R;
import com.drarerix.voice.ui.activity.chatroom.RankingListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The room's rankings: the header opens the list with the room's contributors, and its online users. */
@RunWith(RobolectricTestRunner.class)
public class RoomRankingTest extends RoomTestBase {

    @Test
    public void theHeaderOpensTheRoomsContributors() throws Exception {
        Activity room = enterRoom();

        click(room.findViewById(R.id.cl_right_top));
        // settle runs the pending work and returns the Intent the room started. The test checks it
        // here and only then launches it with runner.open.
        Intent next = runner.settle();
        assertEquals(RankingListActivity.class.getName(), next.getComponent().getClassName());
        // The default of 0 means a missing extra fails the check. A present extra must carry the
        // entered room's id, 10001.
        assertEquals(10001L, next.getLongExtra("roomId", 0));
        Activity ranking = runner.open(next);
        runner.settle();

        // The contributors request must send showNum 50 in its JSON. For the charm board, the test
        // only checks that the request was made.
        assertTrue(received("/cmsweety/chat/contributeRank/query").body.contains("\"showNum\":50"));
        assertNotNull(received("/cmsweety/chat/charmRank/query"));
        assertNotNull(withText(ranking, "星河"));
        assertNotNull(withText(ranking, "8800"));
    }

    @Test
    public void aRecreatedListStillAsksForTheRoomsBoards() throws Exception {
        Activity room = enterRoom();
        click(room.findViewById(R.id.cl_right_top));
        // The page is built with an ActivityController rather than runner.open, so the test can
        // call recreate on it below.
        ActivityController<RankingListActivity> ranking = Robolectric.buildActivity(RankingListActivity.class, runner.settle()).setup();
        runner.settle();

        // Recreation builds the page again from the same intent. All three requests must still
        // name room 10001.
        ranking.recreate();
        runner.settle();

        assertTrue(received("/cmsweety/chat/contributeRank/query").body.contains("\"chatRoomId\":10001"));
        assertTrue(received("/cmsweety/chat/charmRank/query").body.contains("\"chatRoomId\":10001"));
        assertTrue(received("/cmsweety/chat/manage/onlineNum").body.contains("\"chatRoomId\":10001"));
    }

    @Test
    public void theOnlineTabListsTheUsersWithoutCounts() throws Exception {
        Activity ranking = onlineTab();

        assertNotNull(withText(ranking, "阿布"));
        // The online row's JSON has no count field, so the page must not show a text of "null" for
        // it.
        assertNull(withText(ranking, "null"));
    }

    @Test
    public void aLaterOnlinePageWithoutUsersEndsTheList() throws Exception {
        Activity ranking = onlineTab();
        // This reply for a later page has a total but no pageInfo.
        reply("/cmsweety/chat/manage/onlineNum", 0, "success", "{\"total\":1}");

        View list = withText(ranking, "阿布");
        // Climbs from the user's text view to the enclosing RecyclerView, which is what pull
        // needs.
        while (!(list instanceof RecyclerView)) {
            list = (View) list.getParent();
        }
        runner.pull(list, -1);

        // The pull must ask for page 2. The first page's user must still be shown, so an empty
        // page leaves the rows as they were.
        assertTrue(received("/cmsweety/chat/manage/onlineNum").body.contains("\"pageNo\":2"));
        assertNotNull(withText(ranking, "阿布"));
    }

    /** The ranking page opened from the room's header, on its online tab with one user listed. */
    private Activity onlineTab() throws Exception {
        // reply runs signedIn when no data folder exists yet. startToMain then keeps that folder
        // and this reply instead of copying the data again.
        reply("/cmsweety/chat/manage/onlineNum", 0, "success",
                "{\"total\":1,\"pageInfo\":[{\"memberId\":3003,\"nickName\":\"阿布\",\"sex\":1,\"lvId\":2,\"memberIcon\":\"\"}]}");
        Activity room = enterRoom();
        click(room.findViewById(R.id.cl_right_top));
        Activity ranking = runner.open(runner.settle());
        // tv_user switches to the online tab, whose request gets the staged user.
        click(ranking.findViewById(R.id.tv_user));
        runner.settle();
        return ranking;
    }
}
