package com.drarerix.voice.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.drarerix.voice.R;
import com.drarerix.voice.backend.BackendStandIn;
import com.drarerix.voice.manage.AppConfig;
import com.drarerix.voice.manage.UserManager;
import com.drarerix.voice.ui.activity.MainActivity;
import com.drarerix.voice.ui.activity.agreement.PrivacyAgreementActivity;
import com.drarerix.voice.ui.activity.login.LoginActivity;
import com.drarerix.voice.ui.activity.login.VerificationCodeActivity;
import com.drarerix.voice.ui.fragment.main.FragmentMine;
import com.drarerix.voice.ui.fragment.main.FragmentNewMessage;
import com.drarerix.voice.ui.fragment.main.FragmentPiazzaRoom;
import com.drarerix.voice.ui.fragment.main.dynamic.DynamicFragment;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The start path through the app as it joins itself: the launcher, the agreement, the phone and SMS
 * code sign-in and the returning user's session check, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class StartPathTest {

    /**
     * A stored user for agreedDevice, standing for the returning user. Its id 100086 is the one
     * request bodies must carry.
     */
    private static final String USER = "{\"userInfoId\":\"100086\",\"userId\":100086,\"nickName\":\"林小雨\","
            + "\"userSex\":2,\"userToken\":\"token-100086\",\"zimToken\":\"zim-100086\"}";
    /**
     * The userDataShow answer given to the tests that end on the main screen.
     */
    private static final String USER_DATA = "{\"nickName\":\"林小雨\",\"userSex\":2,\"sexState\":1}";

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    /**
     * Stays null until agreedDevice, reply or start makes the folder.
     */
    private File data;
    private StartRunner runner;

    @After
    public void tearDown() {
        // runner is still null when a test fails before start, so tearDown must not touch it then.
        if (runner != null) {
            runner.stop();
        }
    }

    @Test
    public void firstLaunchShowsTheAgreementAndThenTheLogin() throws Exception {
        // No data was written, so start makes an empty folder, as on a first launch, and no
        // agreement is stored.
        start();
        assertTrue(runner.current() instanceof PrivacyAgreementActivity);
        assertFalse(AppConfig.isAgreed());

        // Tapping 同意 must store the agreement, and follow then builds the login screen that the
        // app starts.
        click(withText(runner.current(), "同意"));
        runner.follow();

        assertTrue(AppConfig.isAgreed());
        assertTrue(runner.current() instanceof LoginActivity);
    }

    @Test
    public void phoneAndSmsCodeSignInReachesMain() throws Exception {
        // A null user means an agreed device with no one signed in, so start must land on the
        // login.
        agreedDevice(null);
        reply("/cmsweety/login/getValidateCode", 0, "", "{}");
        // The user id comes back as a string and the token under Cmtoken. The assertions below
        // check that these become the stored id and token.
        reply("/cmsweety/login/mobile", 0, "", "{\"userId\":\"100086\",\"Cmtoken\":\"token-100086\",\"zimToken\":\"zim-100086\"}");
        reply("/cmsweety/center/userDataShow", 0, "", USER_DATA);
        toCodeScreen();
        // The phone was typed with spaces, as 138 0013 8000, and must be sent as 13800138000.
        assertEquals("{\"mobile\":\"13800138000\"}", received("/cmsweety/login/getValidateCode").body);

        // Filling the last box is enough to send the sign-in, since no tap comes between enterCode
        // and follow.
        enterCode("1234");
        runner.follow();

        assertTrue(runner.current() instanceof MainActivity);
        assertTrue(UserManager.isLoggedIn());
        assertEquals("100086", UserManager.getUserId());
        assertEquals("token-100086", UserManager.getUserToken());
        assertTrue(received("/cmsweety/login/mobile").body.contains("\"validateCode\":\"1234\""));
    }

    @Test
    public void aRefusedCodeKeepsTheCodeScreenWithTheMessage() throws Exception {
        agreedDevice(null);
        reply("/cmsweety/login/getValidateCode", 0, "", "{}");
        // Code 1 with a message is a refusal: the code screen must stay open, show the message as
        // a toast and leave no session.
        reply("/cmsweety/login/mobile", 1, "验证码错误", "null");
        toCodeScreen();

        enterCode("9999");
        runner.follow();

        Activity screen = runner.current();
        assertTrue(screen instanceof VerificationCodeActivity);
        assertFalse(screen.isFinishing());
        assertEquals("验证码错误", latestToast());
        assertFalse(UserManager.isLoggedIn());
    }

    @Test
    public void aSpaceTypedAfterTheFirstDigitsIsDroppedFromThePhone() throws Exception {
        agreedDevice(null);
        // agreedDevice has already made the data folder, so start reuses it rather than making a
        // new one.
        start();
        Activity login = runner.current();
        assertTrue(login instanceof LoginActivity);
        EditText phone = login.findViewById(R.id.et_phone);
        phone.setText("13");

        // A space inserted at offset 2 of "13" must be dropped. The text stays "13" and the cursor
        // stays at 2, at the end of the text.
        phone.getText().insert(2, " ");

        assertEquals("13", phone.getText().toString());
        assertEquals(2, phone.getSelectionStart());
    }

    @Test
    public void aReturningUsersSessionCheckReachesMain() throws Exception {
        agreedDevice(USER);
        // A code-0 health check keeps the session, and no token refresh may follow, as the
        // getToken check below asserts.
        reply("/cmsweety/health/check", 0, "", "{\"remainingTime\":604800}");
        reply("/cmsweety/center/userDataShow", 0, "", USER_DATA);
        start();

        assertTrue(runner.current() instanceof MainActivity);
        assertEquals("{\"userId\":\"100086\"}", received("/cmsweety/health/check").body);
        assertTrue(received("/cmsweety/center/userDataShow") != null);
        assertTrue(received("/cmsweety/getToken") == null);
    }

    @Test
    public void anExpiredTokenEndsTheSessionOnTheLogin() throws Exception {
        agreedDevice(USER);
        // Both the health check and the token refresh answer 401. The app must try the refresh and
        // then end the session on the login with the expired toast.
        reply("/cmsweety/health/check", 401, "token expired", "null");
        reply("/cmsweety/getToken", 401, "token expired", "null");
        start();

        assertNotNull(received("/cmsweety/getToken"));
        assertTrue(runner.current() instanceof LoginActivity);
        assertFalse(UserManager.isLoggedIn());
        assertEquals("登录已过期，请重新登录", latestToast());
    }

    @Test
    public void mainsTabsEachShowTheirFragmentWithTheBackendsData() throws Exception {
        agreedDevice(USER);
        reply("/cmsweety/health/check", 0, "", "{\"remainingTime\":604800}");
        reply("/cmsweety/center/userDataShow", 0, "", USER_DATA);
        // One article, one room label with its room, one message and the user's info are served.
        // Each tab below must show the one text that its answer brings.
        reply("/cmsweety/article/queryList", 0, "", "[{\"articleId\":\"5001\",\"articleUserId\":\"2001\","
                + "\"nickName\":\"小鹿\",\"articleContent\":\"今晚十点电台见\",\"comments\":3,\"likes\":12}]");
        reply("/cmsweety/chat_room/v2/label/list", 0, "", "{\"labels\":[{\"labelId\":1,\"labelName\":\"热门\","
                + "\"isFindRoom\":0,\"isReadConf\":0}],\"checkRoomLabelId\":1}");
        reply("/cmsweety/chat_room/v2/list", 0, "", "{\"labelChatRooms\":[{\"labelId\":1,\"chatRooms\":"
                + "[{\"chatRoomId\":10001,\"chatName\":\"晚风电台\",\"nickName\":\"小鹿\",\"onlineNum\":36}]}]}");
        reply("/cmsweety/message/getMsgList", 0, "", "[{\"objId\":5001,\"msgType\":3,\"nickName\":\"阿川\","
                + "\"message\":\"赞了你的动态\",\"createTime\":1797300000000}]");
        reply("/cmsweety/center/getUserInfo", 0, "", "{\"userInfoId\":\"100086\",\"nickName\":\"雨天的林小雨\",\"fans\":12}");
        start();
        MainActivity main = (MainActivity) runner.current();

        assertEquals(DynamicFragment.class, tab(main, R.id.tab_dynamic).getClass());
        assertNotNull(withText(main, "今晚十点电台见"));

        Fragment rooms = tab(main, R.id.tab_room);
        assertEquals(FragmentPiazzaRoom.class, rooms.getClass());
        ViewPager pages = rooms.getView().findViewById(R.id.view_pager);
        // The label is the page title at index 1, not 0. Moving to page 1 and settling must bring
        // 晚风电台 onto the screen.
        assertEquals("热门", pages.getAdapter().getPageTitle(1).toString());
        pages.setCurrentItem(1);
        runner.settle();
        assertNotNull(withText(main, "晚风电台"));

        assertEquals(FragmentNewMessage.class, tab(main, R.id.tab_message).getClass());
        assertNotNull(withText(main, "赞了你的动态"));

        assertEquals(FragmentMine.class, tab(main, R.id.tab_mine).getClass());
        assertNotNull(withText(main, "雨天的林小雨"));
    }

    // ---- the start and the steps a person takes

    private void start() throws IOException {
        // Tests that wrote no data get an empty folder here, and tests that did write data keep
        // their folder.
        if (data == null) {
            data = temp.newFolder("data");
        }
        runner = new StartRunner(data).boot();
        runner.launch();
        // follow builds each screen the app starts on its own, so current() is the screen where
        // the app comes to rest.
        runner.follow();
    }

    private void toCodeScreen() throws IOException {
        start();
        Activity login = runner.current();
        assertTrue(login instanceof LoginActivity);
        ((EditText) login.findViewById(R.id.et_phone)).setText("138 0013 8000");
        ((CheckBox) login.findViewById(R.id.check_privacy)).setChecked(true);
        // The phone is typed with spaces and the privacy box is ticked, then the code button is
        // tapped, and follow must land on the code screen.
        click(login.findViewById(R.id.rtv_phone_code));
        runner.follow();
        assertTrue(runner.current() instanceof VerificationCodeActivity);
    }

    /** Types the code into the code row's boxes, one digit each. */
    private void enterCode(String code) {
        // Box i gets the i-th digit, so "1234" puts 1, 2, 3 and 4 into boxes 0 to 3. The row
        // therefore needs at least as many EditText children as there are digits.
        ViewGroup boxes = runner.current().findViewById(R.id.vc_layout);
        for (int i = 0; i < code.length(); i++) {
            ((EditText) boxes.getChildAt(i)).setText(code.substring(i, i + 1));
        }
    }

    /** Taps a tab of the home shell and returns the fragment that it shows. */
    private Fragment tab(MainActivity main, int id) {
        click(main.findViewById(id));
        // settle lets the tab switch and its requests play out before the fragments are read.
        runner.settle();
        Fragment shown = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            // Only a visible fragment with a view counts as the shown tab. A second match fails
            // the assertion, so exactly one tab may show.
            if (fragment.isVisible() && fragment.getView() != null) {
                assertTrue("one tab at a time", shown == null);
                shown = fragment;
            }
        }
        assertNotNull(shown);
        return shown;
    }

    private static void click(View view) {
        assertNotNull(view);
        // performClick returns true only when a click listener ran, so a view with no listener
        // fails here.
        assertTrue(view.performClick());
    }

    // ---- data in the test's folder

    private void agreedDevice(String user) throws IOException {
        // TemporaryFolder's newFolder fails when the folder already exists, so in any test
        // agreedDevice must come before reply or start.
        data = temp.newFolder("data");
        // Each value is itself a JSON string, and boot stores a primitive's string as it is. So
        // config holds {"agreement":"1"}, first holds "true" with its quotes, and the user, when
        // given, is quoted the same way.
        String device = "{\"com.drarerix.voice.config\":\"{\\\"agreement\\\":\\\"1\\\"}\","
                + "\"com.drarerix.voice.first\":\"\\\"true\\\"\""
                + (user == null ? "" : ",\"com.drarerix.voice.data.UserInfo\":" + quote(user))
                + "}";
        // StartRunner.PREFS names the file that boot reads, device/sp_sweet_voice.json under the
        // data folder.
        write("device/" + StartRunner.PREFS + ".json", device);
    }

    private void reply(String path, int code, String msg, String json) throws IOException {
        if (data == null) {
            data = temp.newFolder("data");
        }
        // The file is the path without its leading slash, plus .json: /cmsweety/health/check
        // becomes cmsweety/health/check.json holding {"code":0,"msg":"","data":...}. json is
        // inserted raw, so it must already be valid JSON, such as null.
        write(path.substring(1) + ".json", "{\"code\":" + code + ",\"msg\":" + quote(msg) + ",\"data\":" + json + "}");
    }

    private void write(String relative, String text) throws IOException {
        File file = new File(data, relative);
        // Makes the nested folders of the path, such as cmsweety/login, on the first write.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    private static String quote(String text) {
        // Backslashes are escaped before quotes, or the backslash added before each quote would
        // itself be doubled. The text a"b becomes "a\"b".
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private BackendStandIn.Received received(String path) {
        // Returns the first request on the path, unlike StartRunner.received, which returns the
        // last. Null means the path was never called.
        for (BackendStandIn.Received request : runner.getBackend().getReceived()) {
            if (request.path.equals(path)) {
                return request;
            }
        }
        return null;
    }

    // ---- what the screen shows

    private static String latestToast() {
        // Fails outright when no toast was shown, rather than returning null.
        assertNotNull(ShadowToast.getLatestToast());
        return StartRunner.latestToast();
    }

    private static View withText(Activity activity, String text) {
        // Searches the whole window and returns the last shown TextView whose text is exactly this
        // text.
        return StartRunner.withText(activity.getWindow().getDecorView(), text);
    }

}
