/*
 * Drives one-to-one chat end to end under Robolectric through the SignedIn helper. Each test
 * registers replies for backend paths, injects chat-service messages with peerMessage, calls
 * follow before asserting, and inspects the request bodies the backend received. Most tests go
 * through toMessages, which opens the message tab with one text from the peer on it, and toChat,
 * which opens that conversation. A reply registered inside a test takes the place of the reply
 * setUp gave for the same path; this is how the blocked, rejected and failing cases are set up.
 * The history helper asks the chat service what the conversation actually holds.
 */
package com.drarerix.voice.ui.activity.im.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.drarerix.voice.R;
import com.drarerix.voice.backend.BackendStandIn;
import com.drarerix.voice.jobs.SignedIn;
import com.drarerix.voice.manage.ZimSdkManager;
import com.drarerix.voice.ui.activity.MainActivity;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

import im.zego.zim.entity.ZIMCommandMessage;
import im.zego.zim.entity.ZIMConversationDeleteConfig;
import im.zego.zim.entity.ZIMMessage;
import im.zego.zim.entity.ZIMMessageQueryConfig;
import im.zego.zim.entity.ZIMTextMessage;
import im.zego.zim.enums.ZIMConversationType;

/** One-to-one chat: the conversation list of the message tab and the chat with a peer. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    /**
     * User id of the peer, used by the conversation, the profile reply and the expected request
     * bodies.
     */
    private static final String PEER = "300";

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    /**
     * Created fresh for each test and stopped in tearDown after the conversation is deleted.
     */
    private SignedIn app;
    private Activity main;

    @Before
    public void setUp() throws Exception {
        app = new SignedIn(temp.newFolder("data"));
        // Default replies: the peer's profile supplies the nickname used to find conversation
        // rows, the block list is empty, and the text check lets every text pass.
        app.reply("/cmsweety/center/getUserFourElements", 0, "",
                "{\"userId\":300,\"nickName\":\"晚星\",\"userIcon\":\"\",\"userSex\":2}")
                .reply("/cmsweety/center/user/list/black", 0, "", "{\"blackList\":{\"userIds\":[]}}")
                .reply("/cmsweety/chat/shuMeiCheck", 0, "", "true");
    }

    @After
    public void tearDown() {
        // The chat service's client lives as long as the process: the test's conversation ends with it.
        ZimSdkManager.getInstance().getZim().deleteConversation(PEER, ZIMConversationType.PEER,
                new ZIMConversationDeleteConfig(), (id, type, error) -> { });
        app.stop();
    }

    @Test
    public void aPeersMessageIsListedWithItsUnreadCountAndOpensTheChat() throws Exception {
        toMessages();

        // The single injected message is shown as the row's text and counted as one unread.
        assertNotNull(SignedIn.withText(main, "今晚一起开黑吗"));
        assertNotNull(SignedIn.withText(main, "1"));
        // Tapping the nickname row opens the chat, which is titled with the profile's nickname and
        // shows the same message.
        Activity chat = app.tap(SignedIn.withText(main, "晚星"));

        assertTrue(chat instanceof ChatActivity);
        assertEquals("晚星", ((android.widget.TextView) chat.findViewById(R.id.common_title_bar_title_text)).getText().toString());
        assertNotNull(SignedIn.withText(chat, "今晚一起开黑吗"));
    }

    @Test
    public void aLongPressedConversationIsDeletedAndTheEmptyStateShows() throws Exception {
        toMessages();

        // The long-click handler may sit on the row or on the text itself. Because of ||, the text
        // view is long-clicked only when its parent did not handle the long click.
        assertTrue(((android.view.View) SignedIn.withText(main, "晚星").getParent()).performLongClick()
                || SignedIn.withText(main, "晚星").performLongClick());
        // Confirming the dialog deletes the conversation; with no rows left, the empty layout is
        // shown.
        app.tap(SignedIn.withText(main, "确定"));

        assertEquals("删除成功", SignedIn.latestToast());
        assertNull(SignedIn.withText(main, "晚星"));
        assertTrue(main.findViewById(R.id.no_data_layout).isShown());
    }

    @Test
    public void aSentTextIsCheckedAndSentToThePeer() throws Exception {
        Activity chat = toChat();

        send(chat, "好呀");

        // The check request carries msgType "1", the signed-in user 100086 as sender and the peer
        // as receiver. JSON trees are compared, so key order does not matter.
        assertEquals(JsonParser.parseString("{\"msgType\":\"1\",\"fromUserId\":\"100086\",\"message\":\"好呀\",\"toUserId\":\"300\"}"),
                JsonParser.parseString(app.received("/cmsweety/chat/shuMeiCheck").body));
        assertNotNull(SignedIn.withText(chat, "好呀"));
        // The sent text is the newest message the chat service holds, and the input box is emptied
        // after sending.
        assertTrue(history().get(history().size() - 1).contains("好呀"));
        assertEquals("", ((EditText) chat.findViewById(R.id.et_sendmessage)).getText().toString());
    }

    @Test
    public void aSensitiveOrBlankTextIsNotSent() throws Exception {
        // Overrides setUp's reply so that the text check now rejects every text.
        app.reply("/cmsweety/chat/shuMeiCheck", 0, "", "false");
        Activity chat = toChat();

        // A blank text is refused locally, before any check request is made.
        send(chat, "   ");
        assertEquals("请输入内容再发送哦~", SignedIn.latestToast());
        assertNull(app.received("/cmsweety/chat/shuMeiCheck"));

        send(chat, "违规词");
        assertEquals("敏感词汇不可发送", SignedIn.latestToast());
        // Only the peer's message from toMessages is in the conversation, so the rejected text
        // never reached the chat service.
        assertEquals(1, history().size());
    }

    @Test
    public void aSenderOnThePeersBlockListSeesTheTextButItIsNotSent() throws Exception {
        // The peer's block list contains the signed-in user's id 100086.
        app.reply("/cmsweety/center/user/list/black", 0, "", "{\"blackList\":{\"userIds\":[\"100086\"]}}");
        Activity chat = toChat();

        send(chat, "在吗");

        // The text still appears in the chat view, yet the conversation holds only the peer's
        // message.
        assertNotNull(SignedIn.withText(chat, "在吗"));
        assertEquals(1, history().size());
    }

    @Test
    public void aChosenGiftIsSentToThePeerOneAtATime() throws Exception {
        // One gift priced 10 against a balance of 520; the give reply reports the new balance 510.
        app.reply("/cmsweety/gift/query", 0, "", "{\"money\":\"520\",\"giftList\":[{\"giftId\":11,\"giftName\":\"玫瑰\","
                + "\"giftPrice\":10,\"type\":0,\"naming\":-1,\"sendState\":1}]}")
                .reply("/cmsweety/gift/storeGive", 0, "", "{\"balance\":\"510\",\"diamond\":0}");
        Activity chat = toChat();

        app.tap(chat.findViewById(R.id.iv_gift));
        // The gift's name view sits two levels under the GridView, which is then clicked at
        // position 0 to choose that gift.
        GridView gifts = (GridView) SignedIn.withText(chat, "玫瑰").getParent().getParent();
        gifts.performItemClick(gifts.getChildAt(0), 0, 0);
        app.tap(chat.findViewById(R.id.tv_send_gift));

        // A single gift goes to the peer alone, with giftNum "1".
        assertEquals(JsonParser.parseString("{\"userId\":\"100086\",\"giftId\":11,\"giftNum\":\"1\",\"users\":[\"300\"]}"),
                JsonParser.parseString(app.received("/cmsweety/gift/storeGive").body));
        // The shown balance matches the 510 from the give reply.
        assertEquals("510", ((TextView) chat.findViewById(R.id.tv_money_number)).getText().toString());
    }

    @Test
    public void anEmptyBackpackStillOpensThePackageTab() throws Exception {
        // The package list is empty, which is the case under test.
        app.reply("/cmsweety/user/package", 0, "", "{\"money\":\"520\",\"packages\":[]}");
        Activity chat = toChat();

        app.tap(chat.findViewById(R.id.iv_gift));
        app.tap(chat.findViewById(R.id.ll_packager));

        // The package pager replaces the gift pager even though it has nothing to show.
        assertEquals(View.VISIBLE, chat.findViewById(R.id.package_view_pager).getVisibility());
        assertEquals(View.GONE, chat.findViewById(R.id.view_pager).getVisibility());
    }

    @Test
    public void thePeerIsReportedAndBlockedFromTheMoreMenu() throws Exception {
        app.reply("/cmsweety/common/cmComplain", 0, "", "{}")
                .reply("/cmsweety/center/user/add/black", 0, "", "{}");
        Activity chat = toChat();

        // The tapped report reason becomes the opinion, sent with the peer as objId and sourceType
        // "3".
        app.tap(chat.findViewById(R.id.more_image));
        app.tap(chat.findViewById(R.id.tv_report));
        app.tap(SignedIn.withText(chat, "色情低俗"));
        assertEquals(JsonParser.parseString("{\"userId\":\"100086\",\"objId\":\"300\",\"opinion\":\"色情低俗\",\"sourceType\":\"3\"}"),
                JsonParser.parseString(app.received("/cmsweety/common/cmComplain").body));
        assertEquals("举报成功", SignedIn.latestToast());

        app.tap(chat.findViewById(R.id.more_image));
        app.tap(chat.findViewById(R.id.tv_black));
        app.tap(SignedIn.withText(chat, "确定"));
        // This body is compared as an exact string, unlike the others, so key order and spacing
        // must match too.
        assertEquals("{\"userIds\":[\"300\"]}", app.received("/cmsweety/center/user/add/black").body);
        assertEquals("您已将对方拉黑", SignedIn.latestToast());
    }

    @Test
    public void aCpInvitationIsAcceptedInTheChat() throws Exception {
        // checkCP answering "1" makes the chat show the invitation prompt when it opens.
        app.reply("/cmsweety/cp/checkCP", 0, "", "1")
                .reply("/cmsweety/cp/createCP", 0, "", "{}");
        Activity chat = toChat();
        View prompt = chat.findViewById(R.id.ll_invite_cp_root);
        assertTrue(prompt.isShown());
        assertTrue(SignedIn.texts(prompt).get(0).endsWith("请求和你组成CP关系"));

        app.tap(chat.findViewById(R.id.tv_invite_cp_ok));

        // Accepting sends the peer as inviter, the signed-in user as invitee and checkResult 1. On
        // success the prompt is hidden.
        assertEquals(JsonParser.parseString("{\"fromUserId\":\"300\",\"toUserId\":\"100086\",\"checkResult\":1}"),
                JsonParser.parseString(app.received("/cmsweety/cp/createCP").body));
        assertFalse(prompt.isShown());
    }

    @Test
    public void aFailedCpAnswerKeepsThePromptUnlessTheAnchorHasACp() throws Exception {
        // createCP first fails with code 1, so refusing (checkResult 0) shows the error and leaves
        // the prompt up.
        app.reply("/cmsweety/cp/checkCP", 0, "", "1")
                .reply("/cmsweety/cp/createCP", 1, "操作失败", "null");
        Activity chat = toChat();
        View prompt = chat.findViewById(R.id.ll_invite_cp_root);

        app.tap(chat.findViewById(R.id.tv_invite_cp_refuse));
        assertTrue(app.received("/cmsweety/cp/createCP").body.contains("\"checkResult\":0"));
        assertEquals("操作失败", SignedIn.latestToast());
        assertTrue(prompt.isShown());

        // Code 20019 is handled on its own: its message is shown and the prompt closes even though
        // the call failed.
        app.reply("/cmsweety/cp/createCP", 20019, "主播有和您的cp记录", "null");
        app.tap(chat.findViewById(R.id.tv_invite_cp_ok));
        assertEquals("主播有和您的cp记录", SignedIn.latestToast());
        assertFalse(prompt.isShown());
    }

    @Test
    public void aSystemOrderNoticeIsCountedShownAndOpensTheOrder() throws Exception {
        app.reply("/cmsweety/order/detail", 0, "", "{}");
        toMessages();
        ZIMTextMessage notice = new ZIMTextMessage();
        // Event "1" carries an order notice. Sent from user "0", it goes to the system
        // conversation and is counted in tv_system_count.
        notice.message = "{\"event\":\"1\",\"data\":{\"orderId\":55,\"nickName\":\"晚星\",\"skillType\":\"王者荣耀\",\"skillNum\":2}}";
        app.peerMessage(notice, "0");
        app.follow();
        assertEquals("1", ((android.widget.TextView) SignedIn.shown(main, R.id.tv_system_count)).getText().toString());

        Activity system = app.tap(SignedIn.shown(main, R.id.cl_system_conversation));
        assertTrue(system instanceof SystemActivity);
        assertNotNull(SignedIn.withText(system, "王者荣耀"));

        // Tapping the notice bubble opens the order, with the numeric orderId 55 passed as the
        // string extra "55".
        Activity order = app.tap(SignedIn.shown(system, R.id.bubble));
        assertEquals("OrderDetailActivity", order.getClass().getSimpleName());
        assertEquals("55", order.getIntent().getStringExtra("orderId"));
    }

    @Test
    public void aSystemNoticePushedWhileTheSystemChatIsOpenIsShownThere() throws Exception {
        toMessages();
        ZIMTextMessage first = new ZIMTextMessage();
        first.message = "{\"event\":\"1\",\"data\":{\"orderId\":55,\"nickName\":\"晚星\",\"skillType\":\"王者荣耀\",\"skillNum\":2}}";
        app.peerMessage(first, "0");
        app.follow();
        Activity system = app.tap(SignedIn.shown(main, R.id.cl_system_conversation));
        assertTrue(system instanceof SystemActivity);

        // A command message carries its JSON as UTF-8 bytes instead of text, and it still reaches
        // the open system chat.
        ZIMCommandMessage pushed = new ZIMCommandMessage();
        pushed.message = "{\"event\":\"1\",\"data\":{\"orderId\":56,\"nickName\":\"晚星\",\"skillType\":\"和平精英\",\"skillNum\":1}}"
                .getBytes(java.nio.charset.StandardCharsets.UTF_8);
        app.peerMessage(pushed, "0");
        app.follow();

        assertNotNull(SignedIn.withText(system, "和平精英"));
    }

    @Test
    public void theFollowRemindersListTheirSendersAndOpenTheirProfiles() throws Exception {
        // One follow reminder (msgType 4) from the peer, plus the profile reply that its page
        // needs.
        app.reply("/cmsweety/message/getMsgList", 0, "", "[{\"objId\":300,\"msgType\":4,\"nickName\":\"晚星\","
                + "\"age\":21,\"userSex\":2,\"message\":\"关注了你\",\"createTime\":1765800000000}]")
                .reply("/cmsweety/center/getUserInfo", 0, "", "{\"userId\":\"300\",\"nickName\":\"晚星\"}");
        Activity main = app.start();
        // The follow reminders are on the second page of the message tab's pager.
        app.tap(main.findViewById(R.id.tab_message));
        ((androidx.viewpager.widget.ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(1);
        app.follow();

        // Every request the backend received is scanned, so the check passes if any getMsgList
        // call asked for types [4], whatever other calls were made.
        boolean follows = false;
        for (BackendStandIn.Received request : app.runner.getBackend().getReceived()) {
            follows |= request.path.equals("/cmsweety/message/getMsgList") && request.body.contains("\"types\":[4]");
        }
        assertTrue(follows);
        // Tapping the reminder text opens the sender's profile page.
        Activity profile = app.tap(SignedIn.withText(main, "关注了你"));
        assertEquals("HomePageActivity", profile.getClass().getSimpleName());
    }

    @Test
    public void aSentTextIsCountedAndReportedWhenTheUserSignsOut() throws Exception {
        // Recorded events are sent when the user signs out; the test checks that the send_msg
        // event names the peer as its target.
        app.reply("/cmsweety/event/record", 0, "", "{}");
        Activity chat = toChat();
        send(chat, "好呀");
        // Closing the chat brings back main, set by toMessages, so its mine tab can be tapped.
        chat.finish();
        app.tap(main.findViewById(R.id.tab_mine));
        Activity setting = app.tap(SignedIn.shown(main, R.id.iv_set_up));

        app.tap(setting.findViewById(R.id.cl_logout));
        app.tap(SignedIn.withText(setting, "确定"));

        String events = app.received("/cmsweety/event/record").body;
        // The body itself is the failure message, so a failed check shows which events were sent.
        assertTrue(events, events.contains("\"eventCode\":\"send_msg\"") && events.contains("\"targetId\":\"300\""));
    }

    /**
     * Sets the main field for tests that come back to it. It injects one plain text (event "0")
     * from the peer and waits until the nickname from the profile reply is shown.
     */
    private Activity toMessages() throws Exception {
        main = app.start();
        assertTrue(main instanceof MainActivity);
        app.tap(main.findViewById(R.id.tab_message));
        ZIMTextMessage message = new ZIMTextMessage();
        message.message = "{\"event\":\"0\",\"data\":{\"message\":\"今晚一起开黑吗\"}}";
        app.peerMessage(message, PEER);
        app.follow();
        assertNotNull(SignedIn.withText(main, "晚星"));
        return main;
    }

    private Activity toChat() throws Exception {
        // Opens the conversation through its nickname row.
        Activity chat = app.tap(SignedIn.withText(toMessages(), "晚星"));
        assertTrue(chat instanceof ChatActivity);
        return chat;
    }

    /**
     * Fills the input and taps send; what follows depends on the text-check and block-list replies
     * currently in force.
     */
    private void send(Activity chat, String text) throws Exception {
        ((EditText) chat.findViewById(R.id.et_sendmessage)).setText(text);
        app.tap(chat.findViewById(R.id.btn_send));
    }

    /** The texts of the conversation with the peer that the chat service holds, oldest first. */
    private List<String> history() {
        List<String> texts = new ArrayList<>();
        ZIMMessageQueryConfig config = new ZIMMessageQueryConfig();
        // Asks for up to 100 messages, well above what any test creates.
        config.count = 100;
        ZimSdkManager.getInstance().getZim().queryHistoryMessage(PEER, ZIMConversationType.PEER, config,
                (id, type, messages, error) -> {
                    for (ZIMMessage message : messages) {
                        // Non-text messages are added as empty strings, so the size still counts
                        // every message.
                        texts.add(message instanceof ZIMTextMessage ? ((ZIMTextMessage) message).message : "");
                    }
                });
        // Idling the main looper lets the query's callback run before the list is returned;
        // without it the list could still be empty.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return texts;
    }
}
