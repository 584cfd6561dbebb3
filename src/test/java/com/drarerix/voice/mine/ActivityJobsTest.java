package com.drarerix.voice.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;

import com.drarerix.voice.R;
import com.drarerix.voice.api.AppServices;
import com.drarerix.voice.ui.activity.MainActivity;
import com.drarerix.voice.ui.activity.WebViewActivity;
import com.drarerix.voice.ui.activity.activities.VoiceActivitiesActivity;
import com.drarerix.voice.ui.activity.festivity.MidAutumnActivity;
import com.drarerix.voice.ui.activity.wallet.WalletActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The activity list of the moments tab and the lucky-wheel activity page that it opens. */
@RunWith(RobolectricTestRunner.class)
public class ActivityJobsTest {

    /**
     * In the wheel panel reply, num 3 is expected to show as "剩余3次" on the page, and both gifts
     * carry empty image URLs.
     */
    private static final String WHEEL = "{\"num\":3,\"luckDrawDiamond\":20,\"gifts\":["
            + "{\"luckDrawId\":\"L1\",\"giftImg\":\"\"},{\"luckDrawId\":\"L2\",\"giftImg\":\"\"}]}";

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    private JobRun run;

    /**
     * Each test copies the signed-in device data into a fresh folder, so replies written by one
     * test never reach another.
     */
    @Before
    public void setUp() throws Exception {
        run = new JobRun(temp.newFolder("data"));
    }

    @After
    public void tearDown() {
        run.stop();
    }

    /**
     * Starts the app, taps the dynamic tab, then taps the strip's second tab, and returns the
     * screen in front; any replies the list needs must already be written.
     */
    private Activity activityList() throws Exception {
        MainActivity main = run.start();
        run.tap(main.findViewById(R.id.tab_dynamic));
        // The tab strip's second tab, 活动.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.pager_sliding_tab_strip)).getChildAt(0);
        // The strip's first child holds the tab views, which is why getChildAt(0) comes before
        // this index.
        return run.tap(tabs.getChildAt(1));
    }

    @Test
    public void anActivityOfTheListOpensItsPage() throws Exception {
        // One banner of targetType 6, named 周末转盘, with a validity window given in epoch
        // milliseconds.
        run.reply("/cmsweety/home/banners2", 0, "", "[{\"adId\":5,\"name\":\"周末转盘\",\"targetType\":6,"
                + "\"targetValue\":\"saints\",\"adValidStart\":1700000000000,\"adValidEnd\":1800000000000}]");
        run.reply("/cmsweety/luckDraw/panel", 0, "", WHEEL);
        Activity main = activityList();
        assertTrue(JobRun.shows(main, "周末转盘"));

        Activity page = run.tapRow("周末转盘");

        assertTrue(String.valueOf(page), page instanceof VoiceActivitiesActivity);
        // JobRun compares the bodies as parsed JSON, so key order does not matter.
        run.assertBody("/cmsweety/luckDraw/panel", "{\"panelCode\":\"alchemy\",\"targetId\":\"66\",\"type\":\"2\"}");
        assertEquals("剩余3次", JobRun.text(page, R.id.tv_wheel_count));
    }

    @Test
    public void anEmptyActivityListSaysSo() throws Exception {
        // An empty array is a successful reply with no banners, so the list shows its empty text
        // instead of rows.
        run.reply("/cmsweety/home/banners2", 0, "", "[]");

        Activity main = activityList();

        assertTrue(JobRun.shows(main, "暂无活动"));
    }

    @Test
    public void aRoomsStarTasksFollowTheCheckedRanking() throws Exception {
        // There are two ranking tabs and only the second has isCheck 1; its rank values 1 and 2
        // are what the star-task request must send as starNums.
        run.reply("/cmsweety/activity/chatRoom/querys", 0, "", "[{\"name\":\"昨日\",\"isCheck\":0,\"content\":{\"rank\":[]}},"
                + "{\"name\":\"本周\",\"isCheck\":1,\"content\":{\"rank\":[{\"title\":\"一星\",\"value\":1},{\"title\":\"二星\",\"value\":2}]}}]");
        // Tasks are grouped by starNum: the one-star task is finished and the two-star task is at
        // 15 of 60. The top-level starNum 2 is expected as the "2星任务" title.
        run.reply("/cmsweety/chat/task/star/tasks", 0, "", "{\"starNum\":2,\"chatTasks\":["
                + "{\"starNum\":1,\"tasks\":[{\"taskId\":1,\"name\":\"送出礼物\",\"total\":10,\"progress\":\"10\",\"unitName\":\"个\",\"isFinish\":1}]},"
                + "{\"starNum\":2,\"tasks\":[{\"taskId\":2,\"name\":\"上麦时长\",\"total\":60,\"progress\":\"15\",\"unitName\":\"分钟\",\"isFinish\":0}]}]}");
        MainActivity main = run.start();

        // The room's star layout opens this page through the router with the room it shows.
        AppServices.activityRouter.openMidAutumn(9, "夜聊小屋", "", "", 1).start(main);
        // The router only starts the page, so follow runs the app until the new screen rests in
        // front.
        Activity page = run.runner.follow();

        assertTrue(String.valueOf(page), page instanceof MidAutumnActivity);
        // chatRoomId 9 is the first argument given to openMidAutumn.
        run.assertBody("/cmsweety/chat/task/star/tasks", "{\"starNums\":[1,2],\"chatRoomId\":9}");
        assertEquals("2星任务", JobRun.text(page, R.id.task_name));
        assertTrue(JobRun.shows(page, "上麦时长"));
    }

    @Test
    public void aDrawThatTheBalanceCannotPayForLeadsToTheWallet() throws Exception {
        run.reply("/cmsweety/home/banners2", 0, "", "[{\"adId\":5,\"name\":\"周末转盘\",\"targetType\":6,"
                + "\"targetValue\":\"saints\",\"adValidStart\":1700000000000,\"adValidEnd\":1800000000000}]");
        run.reply("/cmsweety/luckDraw/panel", 0, "", WHEEL);
        // Code 18102 with msg 余额不足 is the refusal; the toast asserted below is a different wording
        // from this msg.
        run.reply("/cmsweety/luckDraw/start", 18102, "余额不足", "null");
        // This top-up reply is for the wallet the refusal leads to: a zero balance and no amounts
        // to pick.
        run.reply("/cmsweety/order/topUpPage", 0, "", "{\"accountBalance\":\"0\",\"rechargeDiamondNum\":\"0\",\"diamondMoney\":[]}");
        activityList();
        Activity page = run.tapRow("周末转盘");

        // Tapping cl_start sends the draw request, which must carry the same body as the panel
        // request.
        Activity front = run.tap(page.findViewById(R.id.cl_start));

        run.assertBody("/cmsweety/luckDraw/start", "{\"panelCode\":\"alchemy\",\"targetId\":\"66\",\"type\":\"2\"}");
        assertEquals("您的余额不足，请尽快充值！", JobRun.latestToast());
        assertTrue(String.valueOf(front), front instanceof WalletActivity);
    }

    @Test
    public void theGradePageOpensOnTheApiHost() throws Exception {
        MainActivity main = run.mineTab();

        Activity page = run.tap(main.findViewById(R.id.ll_grade));

        assertTrue(String.valueOf(page), page instanceof WebViewActivity);
        assertTrue(page.getIntent().getStringExtra("web_url"),
                page.getIntent().getStringExtra("web_url").startsWith(run.runner.getBackend().getBaseUrl() + "/h5/grade"));
    }
}
