/*
 * Covers the room square tab of MainActivity: label pages filled from the label and room lists,
 * the game grid on a label marked isReadConf, joining a find-room label's child room after a
 * switch prompt, and the rankings screen. Tests set replies on the SignedIn harness, open the
 * square with square(), and find a label's ChatRoomFragment by its labelId argument among the
 * square's child fragments. Assertions check rendered texts, the Intent or Activity started, and
 * request bodies. Each test builds its own harness over a temporary folder, and tearDown stops it.
 */
package com.drarerix.voice.discovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.drarerix.voice.R;
import com.drarerix.voice.api.AppServices;
import com.drarerix.voice.event.AttentionStatusEvent;
import com.drarerix.voice.ui.activity.MainActivity;
import com.drarerix.voice.ui.activity.mine.HomePageActivity;
import com.drarerix.voice.ui.activity.voiceroom.VoiceChatRoomActivity;
import com.drarerix.voice.ui.activity.voiceroom.VoiceGameRoomActivity;
import com.drarerix.voice.ui.fragment.main.chatroom.ChatRoomFragment;
import com.drarerix.voice.ui.fragment.ranking.FragmentWealthList;
import com.drarerix.voice.ui.fragment.ranking.HomeRankingListActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

/** The room square tab: rooms by label, the game grid of a game label, and the global rankings. */
@RunWith(RobolectricTestRunner.class)
public class RoomSquareTest {

    /**
     * Two labels, 娱乐 (1) and 游戏 (2, with isReadConf set), with label 1 checked. Tests swap in
     * changed copies of this text.
     */
    private static final String LABELS = "{\"labels\":["
            + "{\"labelId\":1,\"labelName\":\"娱乐\",\"isFindRoom\":0,\"isReadConf\":0},"
            + "{\"labelId\":2,\"labelName\":\"游戏\",\"isFindRoom\":0,\"isReadConf\":1}],\"checkRoomLabelId\":1}";
    /**
     * Two rooms under label 1: 10001 first, 10002 second.
     */
    private static final String ROOMS = "{\"labelChatRooms\":[{\"labelId\":1,\"chatRooms\":["
            + "{\"chatRoomId\":10001,\"chatName\":\"晚风电台\",\"nickName\":\"小鹿\",\"popularity\":1280},"
            + "{\"chatRoomId\":10002,\"chatName\":\"周末开黑车队\",\"nickName\":\"阿川\",\"popularity\":860}]}]}";
    /**
     * Four games with ids 11 to 14, in tile order. The second tile maps to id 12.
     */
    private static final String GAMES = "[{\"id\":11,\"gameName\":\"你画我猜\"},{\"id\":12,\"gameName\":\"飞行棋\"},"
            + "{\"id\":13,\"gameName\":\"谁是卧底\"},{\"id\":14,\"gameName\":\"数字转轮\"}]";

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    private SignedIn app;

    /**
     * The harness is stopped only if the test got as far as creating it.
     */
    @After
    public void tearDown() {
        if (app != null) {
            app.stop();
        }
    }

    /**
     * Starts the app and taps the room tab, so the square's fragment is in the container.
     */
    private MainActivity square() throws Exception {
        MainActivity main = (MainActivity) app.start();
        app.tap(main.findViewById(R.id.tab_room));
        return main;
    }

    /** A signed-in app whose square lists these labels and the rooms of ROOMS. */
    private SignedIn withLabels(String labels) throws IOException {
        return new SignedIn(temp.newFolder())
                .reply("chat_room/v2/label/list", 0, "", labels)
                .reply("chat_room/v2/list", 0, "", ROOMS);
    }

    /** The square's pager of label pages. */
    private static ViewPager pager(MainActivity main) {
        // The container holds the square fragment here, so its view carries the label pager.
        return main.getSupportFragmentManager().findFragmentById(R.id.container).getView().findViewById(R.id.view_pager);
    }

    /**
     * Scans the square's child fragments for a ChatRoomFragment whose labelId argument matches. If
     * no page has that label, it fails the test with an AssertionError.
     */
    private ChatRoomFragment page(MainActivity main, int labelId) {
        for (Fragment fragment : main.getSupportFragmentManager().findFragmentById(R.id.container)
                .getChildFragmentManager().getFragments()) {
            if (fragment instanceof ChatRoomFragment && fragment.getArguments().getInt("labelId") == labelId) {
                return (ChatRoomFragment) fragment;
            }
        }
        throw new AssertionError("no page for label " + labelId);
    }

    @Test
    public void aLabelsRoomsShowAndARoomOpens() throws Exception {
        app = withLabels(LABELS);
        MainActivity main = square();
        RecyclerView rooms = page(main, 1).getView().findViewById(R.id.rcv_hot_recommend);
        SignedIn.layout(rooms);
        assertTrue(SignedIn.texts(rooms).toString(), SignedIn.texts(rooms).contains("晚风电台"));
        // The room list request for the checked label carries just that label's id.
        assertTrue(app.requests("chat_room/v2/list").contains("{\"labelIds\":[1]}"));

        // Row 1 is the second room, so the chat room opens with id 10002.
        Intent room = app.started(app.row(rooms, 1));

        assertEquals(VoiceChatRoomActivity.class.getName(), room.getComponent().getClassName());
        assertEquals(10002, room.getIntExtra("roomId", 0));
    }

    @Test
    public void aLabelWithNoRoomsShowsTheEmptyView() throws Exception {
        app = new SignedIn(temp.newFolder())
                .reply("chat_room/v2/label/list", 0, "", LABELS)
                .reply("chat_room/v2/list", 0, "", "{\"labelChatRooms\":[{\"labelId\":1,\"chatRooms\":[]}]}");
        MainActivity main = square();
        // An empty room list for label 1 must show the no-data view.
        assertEquals(View.VISIBLE, page(main, 1).getView().findViewById(R.id.no_data_view).getVisibility());
    }

    @Test
    public void aGameTileMatchesIntoAGameRoom() throws Exception {
        app = withLabels(LABELS)
                .reply("game/list", 0, "", GAMES)
                .reply("game/gotoRoom", 0, "", "{\"roomId\":10001,\"childRoomId\":501}")
                .reply("chat/fast/org", 0, "", "{\"rtcToken\":\"rtc\",\"rtmToken\":\"rtm\"}");
        MainActivity main = square();
        ChatRoomFragment games = page(main, 2);
        // Label 2 has isReadConf set, and its page shows the game grid.
        assertEquals(View.VISIBLE, games.getView().findViewById(R.id.ll_game_layout).getVisibility());

        // The second tile, game id 12, asks gotoRoom with exactly that id. The join that follows
        // uses the returned child room 501, not the chat room 10001.
        Intent room = app.started(games.getView().findViewById(R.id.game_two));

        assertEquals("{\"gameId\":12}", app.received("game/gotoRoom").body);
        assertTrue(app.received("chat/fast/org").body, app.received("chat/fast/org").body.contains("501"));
        assertEquals(VoiceGameRoomActivity.class.getName(), room.getComponent().getClassName());
        assertEquals(501, room.getIntExtra("roomId", 0));
    }

    @Test
    public void aFindRoomLabelsRoomAskedToSwitchRoomsJoinsItsChildRoom() throws Exception {
        // Setup for one find-room label, 3. The join answers 10494 to ask about switching, and
        // closeAndAdd then succeeds.
        app = withLabels("{\"labels\":[{\"labelId\":3,\"labelName\":\"找房\",\"isFindRoom\":1,\"isReadConf\":0}],\"checkRoomLabelId\":3}")
                .reply("chat_room/v2/room/list", 0, "", "{\"rooms\":[{\"childRoomId\":501,\"chatRoomId\":10001,\"roomDesc\":\"五排车队\",\"roomNum\":3,\"memberIcons\":[]}]}")
                .reply("chat/fast/org", 10494, "你已在其他房间，是否切换？", "null")
                .reply("chat/manage/closeAndAdd", 0, "", "{\"rtcToken\":\"rtc\",\"rtmToken\":\"rtm\"}");
        MainActivity main = square();
        RecyclerView rooms = page(main, 3).getView().findViewById(R.id.rcv_hot_recommend);
        SignedIn.layout(rooms);
        app.tap(app.row(rooms, 0));

        // Confirming the prompt sends closeAndAdd for child room 501 and opens a room with that
        // id.
        Activity room = app.tap(main.getWindow().getDecorView().findViewById(R.id.tv_ok));

        assertTrue(app.received("chat/manage/closeAndAdd").body, app.received("chat/manage/closeAndAdd").body.contains("501"));
        assertEquals(501, room.getIntent().getIntExtra("roomId", 0));
    }

    @Test
    public void theSquareOpensOnTheLabelThatTheServerChecked() throws Exception {
        // With label 2 checked, the pager must open on index 2, because index 0 is the fixed page.
        app = withLabels(LABELS.replace("\"checkRoomLabelId\":1", "\"checkRoomLabelId\":2"));
        MainActivity main = square();
        ViewPager pages = pager(main);
        // page 0 is the fixed 圈子 page, then 娱乐 (1) and 游戏 (2)
        assertEquals(2, pages.getCurrentItem());
    }

    @Test
    public void aLabelReloadWithFewerLabelsRebuildsTheTabs() throws Exception {
        app = withLabels(LABELS);
        MainActivity main = square();
        ViewPager pages = pager(main);
        // Three pages: the fixed one plus the two labels.
        assertEquals(3, pages.getAdapter().getCount());

        // a follow reloads the labels, and the server now lists one
        app.reply("chat_room/v2/label/list", 0, "", "{\"labels\":["
                + "{\"labelId\":1,\"labelName\":\"娱乐\",\"isFindRoom\":0,\"isReadConf\":0}],\"checkRoomLabelId\":1}");
        // Posting the follow event reloads the labels. The pager must then drop to two pages, with
        // 娱乐 at index 1.
        AppServices.eventBus.post(new AttentionStatusEvent(1));
        app.runner.settle();

        assertEquals(2, pages.getAdapter().getCount());
        assertEquals("娱乐", pages.getAdapter().getPageTitle(1).toString());
    }

    @Test
    public void theRankingsShowThePodiumAndTheRestAndOpenAProfile() throws Exception {
        StringBuilder ranks = new StringBuilder();
        // Five rich-list entries, memberIds 4001 to 4005, with num 999 down to 995.
        for (int i = 1; i <= 5; i++) {
            ranks.append(i > 1 ? "," : "").append("{\"memberId\":").append(4000 + i)
                    .append(",\"nickName\":\"富豪").append(i).append("\",\"num\":\"").append(1000 - i).append("\"}");
        }
        app = new SignedIn(temp.newFolder()).reply("home/getRankList", 0, "", "[" + ranks + "]");
        MainActivity main = square();

        Activity rankings = app.tap(main.findViewById(R.id.iv_rank));

        assertTrue(rankings instanceof HomeRankingListActivity);
        boolean weekWealth = false;
        // Passes if any received rank request went to getRankList with rankType 4 and rankFlag 2.
        for (com.drarerix.voice.backend.BackendStandIn.Received request : app.runner.getBackend().getReceived()) {
            weekWealth |= request.path.endsWith("/home/getRankList")
                    && request.body.contains("\"rankType\":4") && request.body.contains("\"rankFlag\":2");
        }
        assertTrue(weekWealth);
        View wealth = null;
        // If several FragmentWealthList instances exist, the last one found is used.
        for (Fragment page : ((HomeRankingListActivity) rankings).getSupportFragmentManager().getFragments()) {
            if (page instanceof FragmentWealthList) {
                wealth = page.getView();
            }
        }
        assertEquals("富豪1", ((TextView) wealth.findViewById(R.id.tv_first_name)).getText().toString());
        assertEquals("富豪3", ((TextView) wealth.findViewById(R.id.tv_third_name)).getText().toString());
        // ranks 4 and 5 in the list under the podium
        RecyclerView list = wealth.findViewById(R.id.recycler_view);
        // The list is measured and laid out at 1080 by 2000 so that its rows exist before their
        // texts are read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
        // Ranks 4 and 5 appear with their rank numbers. Rank 3 stays on the podium and is not in
        // the list.
        assertTrue(SignedIn.texts(list).containsAll(java.util.Arrays.asList("富豪4", "4", "富豪5", "5")));
        assertFalse(SignedIn.texts(list).contains("富豪3"));

        // The first podium place opens the profile of member 4001.
        Activity profile = app.tap(rankings.findViewById(R.id.iv_first));
        assertTrue(profile instanceof HomePageActivity);
        assertEquals("4001", String.valueOf(profile.getIntent().getExtras().get("userId")));
    }

    @Test
    public void aMonthWithNoRankingOpensNoProfileFromTheWeeksPodium() throws Exception {
        app = new SignedIn(temp.newFolder()).reply("home/getRankList", 0, "",
                "[{\"memberId\":4001,\"nickName\":\"富豪1\",\"num\":\"999\"}]");
        MainActivity main = square();
        Activity rankings = app.tap(main.findViewById(R.id.iv_rank));
        View wealth = null;
        for (Fragment page : ((HomeRankingListActivity) rankings).getSupportFragmentManager().getFragments()) {
            if (page instanceof FragmentWealthList) {
                wealth = page.getView();
            }
        }
        assertEquals("富豪1", ((TextView) wealth.findViewById(R.id.tv_first_name)).getText().toString());

        // An empty reply is set before the month tab is tapped, so the month ranking has no
        // entries.
        app.reply("home/getRankList", 0, "", "[]");
        app.tap(wealth.findViewById(R.id.tv_month_bang));

        assertEquals("虚位以待", ((TextView) wealth.findViewById(R.id.tv_first_name)).getText().toString());
        // The click is handled, but settling starts nothing, so no profile opens from the empty
        // first place.
        assertTrue(wealth.findViewById(R.id.iv_first).performClick());
        assertEquals(null, app.runner.settle());
    }

    @Test
    public void aFailedRankingLeavesThePodiumOpen() throws Exception {
        // A reply with code 1 makes the rank request fail.
        app = new SignedIn(temp.newFolder()).reply("home/getRankList", 1, "系统繁忙", "null");
        MainActivity main = square();

        Activity rankings = app.tap(main.findViewById(R.id.iv_rank));

        // Each of the three podium names falls back to the placeholder, and the first diamond
        // count shows 0.
        for (int id : new int[]{R.id.tv_first_name, R.id.tv_second_name, R.id.tv_third_name}) {
            assertEquals("虚位以待", ((TextView) rankings.findViewById(id)).getText().toString());
        }
        assertEquals("0", ((TextView) rankings.findViewById(R.id.tv_first_diamond)).getText().toString());
        assertTrue(rankings.findViewById(R.id.iv_first).performClick());
        assertEquals(null, app.runner.settle());
    }
}
