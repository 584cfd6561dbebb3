package com.drarerix.voice.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.drarerix.voice.R;
import com.drarerix.voice.api.AppServices;
import com.drarerix.voice.data.mine.UserSkillData;
import com.drarerix.voice.data.skills.ChooseSkillsItemData;
import com.drarerix.voice.ui.activity.MainActivity;
import com.drarerix.voice.ui.activity.im.chat.ChatActivity;
import com.drarerix.voice.ui.activity.enter.CertificationActivity;
import com.drarerix.voice.ui.activity.enter.CertificationSkillActivity;
import com.drarerix.voice.ui.activity.enter.ChooseSkillsActivity;
import com.drarerix.voice.ui.activity.mine.HomePageActivity;
import com.drarerix.voice.ui.activity.mine.MySkillActivity;
import com.drarerix.voice.ui.activity.order.OrderCancelActivity;
import com.drarerix.voice.ui.activity.order.OrderDetailActivity;
import com.drarerix.voice.ui.activity.order.OrderListActivity;
import com.drarerix.voice.ui.activity.order.SubmitOrderActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Orders, skills and the anchor certification reached from the Mine tab. */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {

    /**
     * Detail of order O7 for user 200: 2 units of 王者荣耀 at 20 each, totalling 40 diamonds, in
     * orderState 0 with orderUserType 1. The cancel test swaps orderUserType to 0.
     */
    private static final String ORDER = "{\"orderId\":\"O7\",\"userId\":200,\"orderUserType\":1,\"skillType\":\"王者荣耀\","
            + "\"skillPrice\":20,\"skillUnit\":1,\"skillNum\":2,\"totalDiamondNum\":40,\"orderState\":0,"
            + "\"nickName\":\"阿九\",\"orderCreateTime\":1700000000000}";

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    private JobRun run;

    /**
     * A fresh data folder for each test keeps one test's replies and requests apart from the next.
     */
    @Before
    public void setUp() throws Exception {
        run = new JobRun(temp.newFolder("data"));
    }

    @After
    public void tearDown() {
        run.stop();
    }

    private Activity orderDetail() throws Exception {
        return orderDetail(ORDER);
    }

    /**
     * Opens 我的订单 from the Mine tab of a role-0 user, then the detail of O7 from the list. The
     * detail reply is the argument, so tests can vary which side of the order the user is on.
     */
    private Activity orderDetail(String order) throws Exception {
        run.reply("/cmsweety/order/my/orderList", 0, "", "[{\"orderId\":\"O7\",\"skillType\":\"王者荣耀\","
                + "\"totalDiamondNum\":\"40\",\"orderState\":0,\"orderCreateTime\":1700000000000}]");
        run.reply("/cmsweety/order/my/details", 0, "", order);
        run.mineTab(0);
        Activity list = run.tapRow("我的订单");
        assertTrue(String.valueOf(list), list instanceof OrderListActivity);
        // orderState 0 is expected to read as 等待接单 on the list row.
        assertTrue(JobRun.shows(list, "等待接单"));

        Activity detail = run.tapRow("王者荣耀");
        assertTrue(String.valueOf(detail), detail instanceof OrderDetailActivity);
        // userId is expected as the string "100086", although getUserInfo gives it as a number.
        run.assertBody("/cmsweety/order/my/details", "{\"orderId\":\"O7\",\"userId\":\"100086\"}");
        return detail;
    }

    @Test
    public void anAnchorAcceptsAWaitingOrderFromTheList() throws Exception {
        run.reply("/cmsweety/anchor/acceptanceAndRejection", 0, "", "null");
        Activity detail = orderDetail();
        TextView done = detail.findViewById(R.id.tv_order_done);
        // With orderUserType 1, the detail's action button is expected to read 立即接单.
        assertEquals("立即接单", done.getText().toString());

        run.tap(done);

        // The test expects type 1 for this accept, sent together with the order id and the user
        // id.
        run.assertBody("/cmsweety/anchor/acceptanceAndRejection", "{\"orderId\":\"O7\",\"type\":1,\"userId\":\"100086\"}");
    }

    @Test
    public void aRefusedAcceptShowsTheMessageAndLetsTheAnchorRetry() throws Exception {
        // The reply has a non-zero code, and its msg is expected verbatim as the toast.
        run.reply("/cmsweety/anchor/acceptanceAndRejection", 1, "订单已失效", "null");
        Activity detail = orderDetail();
        TextView done = detail.findViewById(R.id.tv_order_done);

        run.tap(done);

        assertEquals("订单已失效", JobRun.latestToast());
        // The button stays enabled after the refusal, so the anchor can tap again.
        assertTrue(done.isEnabled());
    }

    @Test
    public void anAnchorSwitchesOrderTakingForASkill() throws Exception {
        // One skill whose skillSwitch is 0; skillNum and skillPrice arrive as strings here.
        run.reply("/cmsweety/anchor/skillsList", 0, "", "[{\"skillStagePriceId\":31,\"skillType\":\"和平精英\","
                + "\"stageName\":\"王牌\",\"skillSwitch\":0,\"skillNum\":\"12\",\"skillPrice\":\"20\"}]");
        run.reply("/cmsweety/anchor/skillSwitch", 0, "", "null");
        run.mineTab(1);
        Activity skills = run.tapRow("我的技能");
        assertTrue(String.valueOf(skills), skills instanceof MySkillActivity);

        // JobRun.row climbs from the text to the RecyclerView's child, so the status icon is
        // looked up inside that row only.
        run.tap(JobRun.row(skills, "和平精英").findViewById(R.id.iv_skill_status));

        // The request carries the switch flipped from 0 to 1, together with the row's
        // skillStagePriceId 31.
        run.assertBody("/cmsweety/anchor/skillSwitch", "{\"userId\":\"100086\",\"skillStagePriceId\":31,\"skillSwitch\":1}");
        assertEquals("您已成功打开在线接单~", JobRun.latestToast());
    }

    @Test
    public void becomingAnAnchorOpensTheRealNameCheckWhichNeedsAlipay() throws Exception {
        // Anchor state 2 is expected to open the real-name check; chooseSkills uses state 3, which
        // opens skill choice instead.
        run.reply("/cmsweety/anchor/getAnchorState", 0, "", "{\"state\":2}");
        run.mineTab(0);
        Activity check = run.tapRow("成为主播");
        assertTrue(String.valueOf(check), check instanceof CertificationActivity);
        ((EditText) check.findViewById(R.id.et_name)).setText("林小雨");
        ((EditText) check.findViewById(R.id.et_card)).setText("11010519491231002");
        ((CheckBox) check.findViewById(R.id.check_privacy)).setChecked(true);

        // The first card number has 17 characters and is refused on the screen with a toast.
        run.tap(check.findViewById(R.id.tv_submit));
        assertEquals("请输入正确的身份证号", JobRun.latestToast());

        ((EditText) check.findViewById(R.id.et_card)).setText("11010519491231002x");
        // The card now has 18 characters, and 600 ms of real time passes before the same button is
        // tapped again.
        Thread.sleep(600);
        run.tap(check.findViewById(R.id.tv_submit));
        // The expected outcome is the Alipay toast, with no identityAuth request recorded at all.
        assertEquals("请先安装支付宝，再进行实名认证！", JobRun.latestToast());
        assertNull(run.received("/cmsweety/anchor/identityAuth"));
    }

    @Test
    public void aFailedAnchorStateShowsTheMessageAndOpensNothing() throws Exception {
        // A failed state lookup: code 1 with a msg that must come back as the toast.
        run.reply("/cmsweety/anchor/getAnchorState", 1, "请稍后再试", "null");
        MainActivity main = run.mineTab(0);

        Activity front = run.tapRow("成为主播");

        // The same MainActivity still in front shows that the tap opened no screen.
        assertSame(main, front);
        assertEquals("请稍后再试", JobRun.latestToast());
    }

    @Test
    public void anAnchorsSkillIsOrderedFromTheirHomePage() throws Exception {
        // The follow list holds user 200, and anchor/details gives that anchor one skill with its
        // switch on.
        run.reply("/cmsweety/user/followList", 0, "", "[{\"memberId\":200,\"nickName\":\"阿九\",\"sex\":1,\"age\":20,\"mutual\":1}]");
        run.reply("/cmsweety/anchor/details", 0, "", "{\"userId\":200,\"nickName\":\"阿九\",\"userSex\":1,\"cpUsers\":{},"
                + "\"userSkill\":[{\"skillStagePriceId\":31,\"skillType\":\"和平精英\",\"skillLevelName\":\"王牌\","
                + "\"skillPrice\":20,\"skillNum\":12,\"skillUnit\":1,\"skillSwitch\":1}]}");
        MainActivity main = run.mineTab(0);
        // cl_follow opens the follow list, and its 阿九 row leads to the anchor's home page.
        run.tap(main.findViewById(R.id.cl_follow));
        Activity page = run.tapRow("阿九");
        assertTrue(String.valueOf(page), page instanceof HomePageActivity);

        // On a home page, the same status icon is expected to start a chat with the anchor rather
        // than switch anything.
        Activity chat = run.tap(JobRun.row(page, "和平精英").findViewById(R.id.iv_skill_status));

        assertTrue(String.valueOf(chat), chat instanceof ChatActivity);
        // chatId is the anchor's userId 200 as a string, and orderData must carry the tapped
        // skill.
        assertEquals("200", chat.getIntent().getStringExtra("chatId"));
        assertEquals("和平精英", ((UserSkillData) chat.getIntent().getSerializableExtra("orderData")).getSkillType());
    }

    @Test
    public void theSkillCardsOrderIsPlacedForTheChosenCount() throws Exception {
        // orderId comes back as the number 77; the detail screen's extra is expected as the string
        // "77".
        run.reply("/cmsweety/anchor/placeOrder", 0, "", "{\"orderId\":77}");
        MainActivity main = run.start();
        UserSkillData skill = new UserSkillData();
        skill.setSkillType("和平精英");
        skill.setSkillPrice(20);
        // skillNum 36 is deliberately far from 1, so the count check below can tell the two apart.
        skill.setSkillNum(36);
        skill.setSkillStagePriceId(31);
        // the chat's skill card opens the order screen through the router
        AppServices.activityRouter.openSubmitOrder("阿九", "", skill, "200").navigate(main);
        Activity order = run.runner.follow();
        assertTrue(String.valueOf(order), order instanceof SubmitOrderActivity);

        // the count starts at 1, not at the anchor's play count
        assertEquals("1", JobRun.text(order, R.id.tv_num));
        // Plus takes the count from 1 to 2, so the total is 2 × 20 = 40.
        run.tap(order.findViewById(R.id.tv_plus));
        assertEquals("40", JobRun.text(order, R.id.tv_total_price));
        // Minus returns the count to 1, the number the placed order must carry.
        run.tap(order.findViewById(R.id.tv_minus));
        Activity detail = run.tap(order.findViewById(R.id.tv_submit));

        // targetUserId is the last argument given to openSubmitOrder, and skillStagePriceId comes
        // from the skill.
        run.assertBody("/cmsweety/anchor/placeOrder", "{\"userId\":\"100086\",\"targetUserId\":\"200\","
                + "\"skillStagePriceId\":31,\"skillNum\":1}");
        assertTrue(String.valueOf(detail), detail instanceof OrderDetailActivity);
        assertEquals("77", detail.getIntent().getStringExtra("orderId"));
    }

    @Test
    public void aCustomerCancelsAWaitingOrderWithACause() throws Exception {
        // The success msg 订单已取消 is expected as the toast.
        run.reply("/cmsweety/anchor/cancelOrder", 0, "订单已取消", "null");
        // orderUserType 0 puts the user on the customer side of the same order, whose detail
        // offers cancel.
        Activity detail = orderDetail(ORDER.replace("\"orderUserType\":1", "\"orderUserType\":0"));

        Activity cancel = run.tap(detail.findViewById(R.id.tv_order_cancel));
        assertTrue(String.valueOf(cancel), cancel instanceof OrderCancelActivity);
        ((EditText) cancel.findViewById(R.id.et_order_cancel_text)).setText("时间冲突");
        run.tap(cancel.findViewById(R.id.tv_order_cancel_confirm));

        // The test selects no cause itself; the body is expected to carry 选错品类 beside the typed
        // remark, with type 0.
        run.assertBody("/cmsweety/anchor/cancelOrder", "{\"userId\":\"100086\",\"orderId\":\"O7\","
                + "\"cancelOrderCause\":\"选错品类\",\"cancelOrderCauseRemark\":\"时间冲突\",\"type\":0}");
        assertEquals("订单已取消", JobRun.latestToast());
        // After a successful cancel, the cancel screen is expected to finish itself.
        assertTrue(cancel.isFinishing());
    }

    /**
     * Anchor state 3 sends 成为主播 to skill choice. The argument is spliced into the skills array as
     * raw JSON objects, so callers pass comma-joined objects.
     */
    private Activity chooseSkills(String skills) throws Exception {
        run.reply("/cmsweety/anchor/getAnchorState", 0, "", "{\"state\":3}");
        run.reply("/cmsweety/anchor/getSkills", 0, "", "{\"skills\":[" + skills + "]}");
        run.mineTab(0);
        Activity choose = run.tapRow("成为主播");
        assertTrue(String.valueOf(choose), choose instanceof ChooseSkillsActivity);
        return choose;
    }

    @Test
    public void aSkillIsChosenForItsQualification() throws Exception {
        // A skill in state 1 and one in state 3: the first is expected to be refused with a toast,
        // the second to be selectable.
        Activity choose = chooseSkills("{\"skillId\":1,\"skillName\":\"王者荣耀\",\"skillState\":1},"
                + "{\"skillId\":2,\"skillName\":\"和平精英\",\"skillState\":3}");
        run.tapRow("王者荣耀");
        assertEquals("技能已经通过审核", JobRun.latestToast());
        // Tapping the state-3 skill selects it for the next step.
        run.tapRow("和平精英");

        Activity apply = run.tap(choose.findViewById(R.id.tv_submit_next));

        assertTrue(String.valueOf(apply), apply instanceof CertificationSkillActivity);
        assertEquals("和平精英", ((ChooseSkillsItemData) apply.getIntent().getSerializableExtra("data")).getSkillName());
    }

    @Test
    public void sixSkillsUnderReviewOrApprovedAreTheLimit() throws Exception {
        // A seventh skill in state 3 leads the list and is the one the test tries to choose.
        StringBuilder skills = new StringBuilder("{\"skillId\":7,\"skillName\":\"第七个\",\"skillState\":3}");
        for (int i = 1; i <= 6; i++) {
            // i % 2 gives states 1, 0, 1, 0, 1, 0 to skills 1 to 6, three of each.
            skills.append(",{\"skillId\":").append(i).append(",\"skillName\":\"技能").append(i)
                    .append("\",\"skillState\":").append(i % 2).append("}");
        }
        Activity choose = chooseSkills(skills.toString());
        run.tapRow("第七个");

        // With six skills already in states 0 and 1, Next is refused: the choice screen stays in
        // front and shows the limit toast.
        Activity front = run.tap(choose.findViewById(R.id.tv_submit_next));

        assertSame(choose, front);
        assertEquals("最多只能申请6个技能哦~", JobRun.latestToast());
    }
}
