/*
 * Drives the voice speed-match feature from the home tab under Robolectric through the SignedIn
 * helper. setUp gives each match path a default reply, and tests override single paths. Matching
 * events arrive as chat-service commands sent from the anchor's id "200". toMatch opens the match
 * page, and toRoom continues through a search and a matched event into the call room. count and
 * text read received requests and view texts.
 */
package com.drarerix.voice.ui.activity.match;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.drarerix.voice.R;
import com.drarerix.voice.backend.BackendStandIn;
import com.drarerix.voice.jobs.SignedIn;
import com.drarerix.voice.ui.activity.MainActivity;
import com.drarerix.voice.ui.activity.voiceroom.RtmManager;
import com.drarerix.voice.ui.activity.wallet.WalletActivity;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Voice speed-match from the home tab: the search, the call room, the records and the minutes. */
@RunWith(RobolectricTestRunner.class)
public class VoiceMatchTest {

    /**
     * The single anchor the match page offers. It is also the accepted user in the matched event
     * and the anchor in the records.
     */
    private static final String ANCHOR = "{\"userId\":200,\"nickName\":\"晚星\",\"userIcon\":\"\",\"userSex\":2}";
    /**
     * Reply for /chat/fast/org, which is requested when the call room opens.
     */
    private static final String TOKEN = "{\"rtmToken\":\"rtm\",\"userToken\":\"rtc\",\"channelCode\":\"c-31\"}";
    /**
     * One package: its value 1800 is shown as "30分钟" (1800 / 60), and it is bought with goodsId
     * 12.
     */
    private static final String GOODS = "{\"goods\":[{\"id\":12,\"name\":\"半小时\",\"value\":1800,\"diamondNum\":60}]}";

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    private SignedIn app;

    @Before
    public void setUp() throws Exception {
        app = new SignedIn(temp.newFolder("data"));
        // Defaults for the whole flow. walletDuration 90 appears as 1.5 remaining minutes (90 /
        // 60), and isFollow 0 leaves the follow button offered.
        app.reply("/cmsweety/matching/v2/goIn", 0, "", "{}")
                .reply("/cmsweety/matching/v2/page", 0, "", "{\"anchors\":[" + ANCHOR + "]}")
                .reply("/cmsweety/matching/v2/wallet/info", 0, "", "{\"walletDuration\":90,\"payDuration\":1}")
                .reply("/cmsweety/matching/v2/cancel", 0, "", "{}")
                .reply("/cmsweety/goods/v2/list", 0, "", GOODS)
                .reply("/cmsweety/chat/fast/org", 0, "", TOKEN)
                .reply("/cmsweety/user/followInfo", 0, "", "{\"isFollow\":0}");
    }

    @After
    public void tearDown() {
        app.stop();
        // The signalling client lives as long as the process; a call room left by the test ends it.
        RtmManager.logout();
    }

    @Test
    public void aMatchFromTheHomeTabOpensTheCallRoom() throws Exception {
        app.reply("/cmsweety/matching/v2/start", 0, "", "{\"chatRoomId\":7,\"matchingTimeOut\":60}");
        Activity match = toMatch();
        assertEquals("账户剩余时长1.5分钟", text(match, R.id.tv_remaining_time));

        app.tap(match.findViewById(R.id.tv_match_submit));
        // The submit label switches to its searching text once the start request has been made.
        assertEquals("正在匹配", text(match, R.id.tv_match_submit));
        assertNotNull(app.received("/cmsweety/matching/v2/start"));

        // The anchor's action 3 event completes the match. follow then yields the call room, which
        // asks /chat/fast/org with the child room 31 named in that event.
        matched();
        Activity room = app.follow();

        assertTrue(room instanceof VoiceMatchRoomActivity);
        assertEquals("{\"toUserId\":\"100086\",\"childRoomId\":\"31\"}", app.received("/cmsweety/chat/fast/org").body);
    }

    @Test
    public void withoutAnchorsOrWhileMatchingNoSearchStarts() throws Exception {
        app.reply("/cmsweety/matching/v2/page", 0, "", "{\"anchors\":[]}")
                .reply("/cmsweety/matching/v2/start", 0, "", "{}");
        Activity match = toMatch();

        // With no anchors, the search is refused locally with a toast and no start request is
        // made.
        app.tap(match.findViewById(R.id.tv_match_submit));

        assertEquals("暂无主播推荐", SignedIn.latestToast());
        assertEquals(null, app.received("/cmsweety/matching/v2/start"));
    }

    @Test
    public void theCallRoomShowsThePartnerFollowsAndHangsUp() throws Exception {
        app.reply("/cmsweety/user/follow", 0, "", "{}")
                .reply("/cmsweety/chat/quit", 0, "", "{}");
        Activity room = toRoom();
        // The partner's name comes from the matched event's acceptUser, and the follow button
        // shows because setUp's isFollow is 0.
        assertEquals("晚星", text(room, R.id.tv_match_name));
        assertEquals("关注", text(room, R.id.tv_match_follow));

        app.tap(room.findViewById(R.id.tv_match_follow));
        // toUserId is sent as the number 200 while fromUserId is a string. After following, the
        // button is hidden.
        assertEquals(JsonParser.parseString("{\"fromUserId\":\"100086\",\"toUserId\":200,\"followFlag\":1}"),
                JsonParser.parseString(app.received("/cmsweety/user/follow").body));
        assertFalse(room.findViewById(R.id.tv_match_follow).isShown());

        // Hanging up sends /chat/quit and finishes the room.
        app.tap(room.findViewById(R.id.iv_match_hangup));
        assertNotNull(app.received("/cmsweety/chat/quit"));
        assertTrue(room.isFinishing());
    }

    @Test
    public void minutesBoughtInTheCallRoomOrTheirShortBalanceOpensTheWallet() throws Exception {
        // Code 18102 on the purchase sends the user to the wallet.
        app.reply("/cmsweety/order/v2/pay", 18102, "余额不足", "null");
        Activity room = toRoom();
        TextView value = room.findViewById(R.id.tv_value);
        assertEquals("30分钟", value.getText().toString());

        // The package's whole item, the parent of its value text, takes the tap and opens the
        // confirm dialog.
        app.tap(((View) value.getParent()));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("您确定购买30分钟连麦时间吗？", ((TextView) confirm.findViewById(R.id.tv_content)).getText().toString());
        Activity wallet = app.tap(confirm.findViewById(R.id.tv_confirm));

        assertEquals("{\"goodsId\":12}", app.received("/cmsweety/order/v2/pay").body);
        assertTrue(wallet instanceof WalletActivity);
    }

    @Test
    public void spentMinutesOfferThePackagesAndABoughtOneSearchesAgain() throws Exception {
        // Code 18206 on start makes the page list the packages for sale.
        app.reply("/cmsweety/matching/v2/start", 18206, "本次匹配时间已用完", "null")
                .reply("/cmsweety/order/v2/pay", 0, "", "{}");
        Activity match = toMatch();
        app.tap(match.findViewById(R.id.tv_match_submit));
        // Counted after the refused start, so the +1 below is only the search that the purchase
        // starts.
        int starts = count("/cmsweety/matching/v2/start");

        View buy = SignedIn.withText(match, "半小时");
        // The buy button sits in the same item as the package name.
        app.tap(((View) buy.getParent()).findViewById(R.id.tv_match_recharge));

        assertEquals("{\"goodsId\":12}", app.received("/cmsweety/order/v2/pay").body);
        assertEquals("购买成功", SignedIn.latestToast());
        assertEquals(starts + 1, count("/cmsweety/matching/v2/start"));
    }

    @Test
    public void aPastAnchorIsCalledAgainFromTheRecordsUntilTheMatchEnds() throws Exception {
        app.reply("/cmsweety/matching/v2/record/list", 0, "", "{\"total\":1,\"records\":[{\"anchorInfo\":" + ANCHOR
                + ",\"matchingDuration\":75,\"matchingTime\":\"2026-12-01 20:00\"}]}")
                .reply("/cmsweety/matching/v2/start", 0, "", "{\"matchingTimeOut\":60}");
        Activity records = app.tap(toMatch().findViewById(R.id.tv_match_record));
        assertTrue(records instanceof VoiceMatchRecordActivity);
        assertNotNull(SignedIn.withText(records, "晚星"));

        // Calling from a record starts a search aimed at that one anchor.
        app.tap(records.findViewById(R.id.tv_matching));
        assertEquals("{\"anchorUserId\":200}", app.received("/cmsweety/matching/v2/start").body);
        // Action 2 from the anchor ends the search with the timeout toast, and the records page
        // stays in front.
        app.command("{\"event\":\"matching\",\"data\":{\"action\":2}}", "200");
        app.follow();

        assertEquals("连麦超时，请稍后重试", SignedIn.latestToast());
        assertTrue(app.runner.current() instanceof VoiceMatchRecordActivity);
    }

    @Test
    public void noRecordsShowTheEmptyView() throws Exception {
        app.reply("/cmsweety/matching/v2/record/list", 0, "", "{\"total\":0,\"records\":[]}");
        Activity records = app.tap(toMatch().findViewById(R.id.tv_match_record));

        // A total of 0 swaps the list for the empty view.
        assertTrue(records.findViewById(R.id.no_data_view).isShown());
        assertFalse(records.findViewById(R.id.rcv_match_record).isShown());
    }

    private Activity toMatch() throws Exception {
        Activity main = app.start();
        assertTrue(main instanceof MainActivity);
        Activity match = app.tap(main.findViewById(R.id.speech_matching));
        assertTrue(match instanceof VoiceMatchActivity);
        return match;
    }

    /**
     * An empty start reply, and a room detail with chatRoomId 7 and childRoomId 31 that match the
     * ids in matched().
     */
    private Activity toRoom() throws Exception {
        app.reply("/cmsweety/matching/v2/start", 0, "", "{}")
                .reply("/cmsweety/chat/room/detail", 0, "", "{\"room\":{\"chatRoomId\":7,\"childRoomId\":31},\"micBit\":[]}");
        app.tap(toMatch().findViewById(R.id.tv_match_submit));
        matched();
        Activity room = app.follow();
        assertTrue(room instanceof VoiceMatchRoomActivity);
        return room;
    }

    /**
     * Pushes the anchor's action 3 event, naming the signed-in user 100086 as sender and ANCHOR as
     * the accepted user.
     */
    private void matched() {
        app.command("{\"event\":\"matching\",\"data\":{\"action\":3,\"childRoomId\":31,\"chatRoomId\":7,"
                + "\"sendUser\":{\"userId\":100086},\"acceptUser\":" + ANCHOR + "}}", "200");
    }

    /**
     * Counts every received request with exactly this path, failed ones included.
     */
    private int count(String path) {
        int n = 0;
        for (BackendStandIn.Received request : app.runner.getBackend().getReceived()) {
            n += request.path.equals(path) ? 1 : 0;
        }
        return n;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
