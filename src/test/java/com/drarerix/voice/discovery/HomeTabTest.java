/*
 * Drives the signed-in MainActivity home tab through the SignedIn harness. Each test sets the
 * server replies it needs with reply(path, code, message, data), starts the app, then taps views
 * or rows. It checks the screen that opens, the extras on the started Intent, and the request
 * bodies the harness received. Calling runner.settle() after changing a reply lets queued work run
 * before the next step. Each test gets a fresh harness over its own temporary folder, and tearDown
 * stops it.
 */
package com.drarerix.voice.discovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.drarerix.voice.R;
import com.drarerix.voice.popuwindow.CertificationPopup;
import com.drarerix.voice.ui.activity.MainActivity;
import com.drarerix.voice.ui.activity.mine.HomePageActivity;
import com.drarerix.voice.ui.activity.voiceroom.VoiceChatRoomActivity;
import com.drarerix.voice.ui.activity.voiceroom.VoiceFleetRoomActivity;
import com.drarerix.voice.ui.activity.wallet.WalletActivity;
import com.drarerix.voice.ui.fragment.main.FragmentPiazzaRoom;
import com.drarerix.voice.view.PagerSlidingTabStrip;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.drarerix.voice.ui.activity.match.VoiceMatchActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The home tab of the signed-in start: hot entries, recommended anchors, the feature buttons and the 开黑 page. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

    /**
     * Supplies a fresh folder to each test's harness.
     */
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    /**
     * Set by each test and stopped in tearDown. It stays null if a test fails before creating it,
     * hence the check.
     */
    private SignedIn app;

    @After
    public void tearDown() {
        if (app != null) {
            app.stop();
        }
    }

    @Test
    public void homeShowsTheHotEntriesAndAnchorsAndOpensAnAnchorsProfile() throws Exception {
        app = new SignedIn(temp.newFolder());
        Activity main = app.start();
        assertTrue(main instanceof MainActivity);
        // The list is laid out before its texts are read.
        SignedIn.layout(main.findViewById(R.id.rcv_quick_entry));
        List<String> hots = SignedIn.texts(main.findViewById(R.id.rcv_quick_entry));
        assertTrue(hots.toString(), hots.contains("晚风电台") && hots.contains("游戏陪玩"));
        RecyclerView anchors = main.findViewById(R.id.rcv_recommend);
        SignedIn.layout(anchors);
        assertTrue(SignedIn.texts(anchors).contains("小鹿"));

        // The first anchor row opens that anchor's profile, whose userId extra must be 2001.
        Activity profile = app.tapRow(anchors, 0);

        assertTrue(profile instanceof HomePageActivity);
        assertEquals("2001", String.valueOf(profile.getIntent().getExtras().get("userId")));
    }

    @Test
    public void aFailedAnchorRefreshEndsSoTheListCanBePulledAgain() throws Exception {
        app = new SignedIn(temp.newFolder());
        Activity main = app.start();
        // A 500 reply to the anchor list. The refresh layout's state is checked both before and
        // after the queued work settles.
        app.reply("home/v2/anchor/list", 500, "服务繁忙", "null");
        SmartRefreshLayout refresh = (SmartRefreshLayout) main.findViewById(R.id.rcv_recommend).getParent();

        assertTrue(refresh.g());
        app.runner.settle();

        assertTrue(refresh.g());
    }

    @Test
    public void anAnchorReplyWithoutAnAnchorListShowsNoAnchors() throws Exception {
        // A success reply whose data has no anchors field must leave the adapter at 0 items.
        app = new SignedIn(temp.newFolder()).reply("home/v2/anchor/list", 0, "", "{}");
        Activity main = app.start();

        assertEquals(0, ((RecyclerView) main.findViewById(R.id.rcv_recommend)).getAdapter().getItemCount());
        assertTrue(((SmartRefreshLayout) main.findViewById(R.id.rcv_recommend).getParent()).g());
    }

    @Test
    public void theTeamUpTabShowsAnchorsAndTeamsAndATeamOpensItsRoom() throws Exception {
        // Supplies the tokens the room join asks for, so the team's room can open.
        app = new SignedIn(temp.newFolder()).reply("chat/fast/org", 0, "", "{\"rtcToken\":\"rtc\",\"rtmToken\":\"rtm\"}");
        Activity main = app.start();
        // Tab 1 is the second child of the tab strip. Tapping it must move the pager to page 1.
        app.tap(((PagerSlidingTabStrip) main.findViewById(R.id.pager_sliding_tab_strip)).tabsContainer.getChildAt(1));
        assertEquals(1, ((androidx.viewpager.widget.ViewPager) main.findViewById(R.id.view_pager)).getCurrentItem());
        RecyclerView teams = main.findViewById(R.id.rcv_team);
        SignedIn.layout(teams);
        assertTrue(SignedIn.texts(main.findViewById(R.id.rcv_filter)).contains("星河"));
        assertTrue(SignedIn.texts(teams).toString(), SignedIn.texts(teams).contains("上分车队 钻石局"));

        // Opening the first team first sends a join request for room 20001. Only then is the fleet
        // room started, with that id.
        Intent room = app.started(app.row(teams, 0));

        assertTrue(app.received("chat/fast/org").body.contains("20001"));
        assertEquals(VoiceFleetRoomActivity.class.getName(), room.getComponent().getClassName());
        assertEquals(20001, room.getIntExtra("roomId", 0));
    }

    @Test
    public void aHotEntryOpensItsRoom() throws Exception {
        app = new SignedIn(temp.newFolder());
        Activity main = app.start();

        Intent room = app.started(app.row(main.findViewById(R.id.rcv_quick_entry), 0));

        assertEquals(VoiceChatRoomActivity.class.getName(), room.getComponent().getClassName());
        // A hot entry opens the chat room with the rtmFlag extra set to 1 and a positive room id.
        assertEquals(1, room.getIntExtra("rtmFlag", -1));
        assertTrue(room.getIntExtra("roomId", 0) > 0);
    }

    @Test
    public void anotherBatchTurnsTheAnchorsOverByTenAndWrapsToTheFirst() throws Exception {
        app = new SignedIn(temp.newFolder());
        StringBuilder anchors = new StringBuilder();
        // Builds 12 anchors with userIds 3001 to 3012 and names 主播1 to 主播12.
        for (int i = 1; i <= 12; i++) {
            anchors.append(i > 1 ? "," : "").append("{\"userId\":").append(3000 + i)
                    .append(",\"nickName\":\"主播").append(i).append("\",\"userLabelName\":[],\"age\":20,\"userSex\":2}");
        }
        app.reply("home/v2/anchor/list", 0, "", "{\"anchors\":[" + anchors + "]}");
        Activity main = app.start();
        RecyclerView list = main.findViewById(R.id.rcv_recommend);
        // Twelve anchors in pages of ten: the first page shows 10.
        assertEquals(10, list.getAdapter().getItemCount());

        app.tap(main.findViewById(R.id.recommend_change));
        // The next batch holds only anchors 11 and 12, so 2 rows, with 主播11 first.
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(SignedIn.texts(app.row(list, 0)).contains("主播11"));

        app.tap(main.findViewById(R.id.recommend_change));
        // Past the end, the list wraps back to the first ten, starting with 主播1.
        assertEquals(10, list.getAdapter().getItemCount());
        assertTrue(SignedIn.texts(app.row(list, 0)).contains("主播1"));
    }

    @Test
    public void aLabelButtonSwitchesToTheRoomSquareAndARoomButtonEntersTheRoom() throws Exception {
        // Two labels, 娱乐 (1) and 游戏 (2). The enterRoom reply names room 10003.
        app = new SignedIn(temp.newFolder())
                .reply("chat_room/v2/label/list", 0, "", "{\"labels\":["
                        + "{\"labelId\":1,\"labelName\":\"娱乐\",\"isFindRoom\":0,\"isReadConf\":0},"
                        + "{\"labelId\":2,\"labelName\":\"游戏\",\"isFindRoom\":0,\"isReadConf\":0}]}")
                .reply("home/enterRoom", 0, "", "{\"roomId\":10003}");
        MainActivity main = (MainActivity) app.start();
        // The 娱乐 label's name fills the second button.
        assertEquals("娱乐", ((android.widget.TextView) main.findViewById(R.id.tv_name_2)).getText().toString());

        // 游戏: type 2, label 2
        app.tap(main.findViewById(R.id.layout_game));
        FragmentPiazzaRoom square = (FragmentPiazzaRoom) main.getSupportFragmentManager()
                .findFragmentById(R.id.container);
        assertTrue(square.isVisible());
        // The square's pager has a fixed first page, so label 2 sits at index 2.
        assertEquals(2, ((androidx.viewpager.widget.ViewPager) square.getView().findViewById(R.id.view_pager)).getCurrentItem());

        // 音乐: type 3, room 10003
        main.findViewById(R.id.tab_home).performClick();
        app.runner.settle();
        Intent room = app.started(main.findViewById(R.id.layout_music));
        String body = app.received("home/enterRoom").body;
        // The request sent for the music button carries type 3 and target 10003, and the room
        // started uses that id.
        assertTrue(body, body.contains("\"type\":3") && body.contains("\"targetId\":10003"));
        assertEquals(VoiceChatRoomActivity.class.getName(), room.getComponent().getClassName());
        assertEquals(10003, room.getIntExtra("roomId", 0));
    }

    @Test
    public void speechMatchingOpensTheMatchTheWalletOrTheCertification() throws Exception {
        app = new SignedIn(temp.newFolder()).reply("matching/v2/goIn", 0, "", "{}");
        Activity main = app.start();
        Intent match = app.started(main.findViewById(R.id.speech_matching));
        assertEquals(VoiceMatchActivity.class.getName(), match.getComponent().getClassName());

        // Error 18102 opens the wallet and shows a balance toast instead of the match screen.
        app.reply("matching/v2/goIn", 18102, "余额不足", "null");
        app.runner.settle();
        Intent wallet = app.started(main.findViewById(R.id.speech_matching));
        assertNotNull(wallet);
        assertEquals(WalletActivity.class.getName(), wallet.getComponent().getClassName());
        assertEquals("您的余额不足，请尽快充值！", SignedIn.toast());

        // no real-name certification yet: the certification popup, and no screen opens
        app.reply("matching/v2/goIn", 18402, "请先实名认证", "null");
        app.runner.settle();
        assertEquals(null, app.started(main.findViewById(R.id.speech_matching)));
        // With code 18402 nothing is started, so a CertificationPopup has to be somewhere in the
        // window's view tree.
        assertTrue(holds(main.getWindow().getDecorView(), CertificationPopup.class));
    }

    /**
     * Depth-first search of a view tree. It returns true as soon as the view or any descendant is
     * an instance of the given type.
     */
    private static boolean holds(android.view.View view, Class<?> type) {
        if (type.isInstance(view)) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                if (holds(((android.view.ViewGroup) view).getChildAt(i), type)) {
                    return true;
                }
            }
        }
        return false;
    }
}
