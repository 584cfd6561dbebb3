/*
 * Signs in through WeChat or QQ without their apps: a test starts signed out, ticks the privacy
 * box, and hands an answer to the app's WeChat event handler or to a new QQLoginListener. The
 * backend replies decide the route. bindingState 0 leads to phone binding, and a profile with
 * sexState 0 leads to SetInfoActivity, where the nickname, sex and an optional avatar are
 * submitted. setUp answers the SMS code and a complete profile, and the tests rely on a later
 * reply for the same path taking its place. Assertions check the JSON bodies sent, the screen in
 * front and what UserManager stores.
 */
package com.drarerix.voice.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.CheckBox;
import android.widget.EditText;

import com.drarerix.voice.R;
import com.drarerix.voice.listener.QQLoginListener;
import com.drarerix.voice.manage.UserManager;
import com.drarerix.voice.start.StartRunner;
import com.drarerix.voice.ui.activity.MainActivity;
import com.drarerix.voice.ui.activity.account.LoginBindPhoneActivity;
import com.drarerix.voice.ui.activity.account.SetInfoActivity;
import com.drarerix.voice.util.share.WeChatHelper;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;

/**
 * WeChat and QQ sign-in on the login screen, the phone binding that an account without a phone
 * goes through, and the profile that an account without a sex completes. WeChat and QQ are not on
 * this device: their answers are handed to the callbacks that the app gives their SDKs.
 */
@RunWith(RobolectricTestRunner.class)
public class ThirdPartyLoginTest {

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    private SignedInApp app;

    @Before
    public void setUp() throws Exception {
        app = new SignedInApp(temp);
        app.reply("/cmsweety/login/getValidateCode", 0, "", "{}");
        // A complete profile, so a sign-in that reaches the profile check goes on to MainActivity
        // unless a test replaces this reply.
        app.reply("/cmsweety/center/userDataShow", 0, "", "{\"nickName\":\"林小雨\",\"userSex\":2,\"sexState\":1}");
    }

    @After
    public void tearDown() {
        app.stop();
    }

    @Test
    public void aWeChatAccountWithoutAPhoneBindsOneAndReachesMain() throws Exception {
        // bindingState 0 and no zimToken; the bindMobile reply below supplies the zimToken once
        // the phone is bound.
        app.reply("/cmsweety/login/wechat", 0, "", "{\"userId\":\"100086\",\"Cmtoken\":\"token-100086\",\"bindingState\":0}");
        app.reply("/cmsweety/login/bindMobile", 0, "", "{\"userId\":\"100086\",\"Cmtoken\":\"token-100086\",\"zimToken\":\"zim-100086\"}");
        Activity bind = weChatAnswers("wx-code-1");

        // The request carries only the code from the answer handed to the handler.
        assertEquals(SignedInApp.json("{\"code\":\"wx-code-1\"}"), app.sent("/cmsweety/login/wechat"));
        assertTrue(bind instanceof LoginBindPhoneActivity);
        typePhoneAndCode(bind);
        app.tap(bind.findViewById(R.id.rtv_phone_code));

        // userId is sent as a number although the sign-in reply gave it as a string.
        assertEquals(SignedInApp.json("{\"mobile\":\"13800138000\",\"userId\":100086,\"bindType\":1,\"validateCode\":\"1234\"}"),
                app.sent("/cmsweety/login/bindMobile"));
        assertTrue(app.runner.current() instanceof MainActivity);
        assertTrue(UserManager.isLoggedIn());
        // The session stored after binding carries the userId from the replies.
        assertEquals("100086", UserManager.getUserId());
    }

    @Test
    public void aRefusedBindingCodeKeepsTheBindingScreenWithTheMessage() throws Exception {
        app.reply("/cmsweety/login/wechat", 0, "", "{\"userId\":\"100086\",\"Cmtoken\":\"token-100086\",\"bindingState\":0}");
        // The binding is refused with a message, which the test expects as a toast while the
        // binding screen stays open.
        app.reply("/cmsweety/login/bindMobile", 1, "验证码错误", "null");
        Activity bind = weChatAnswers("wx-code-1");
        typePhoneAndCode(bind);

        app.tap(bind.findViewById(R.id.rtv_phone_code));

        assertTrue(app.runner.current() instanceof LoginBindPhoneActivity);
        assertFalse(bind.isFinishing());
        assertEquals("验证码错误", SignedInApp.latestToast());
    }

    @Test
    public void aQqAccountWithoutASexCompletesItsProfileAndReachesMain() throws Exception {
        // bindingState 1 with a zimToken, so this sign-in skips the binding step.
        app.reply("/cmsweety/login/qq", 0, "", "{\"userId\":\"100086\",\"Cmtoken\":\"token-100086\",\"zimToken\":\"zim-100086\",\"bindingState\":1}");
        // Replaces setUp's complete profile; sexState 0 is what sends the sign-in to
        // SetInfoActivity.
        app.reply("/cmsweety/center/userDataShow", 0, "", "{\"nickName\":\"用户100086\",\"userSex\":0,\"sexState\":0}");
        app.reply("/cmsweety/center/userEdit", 0, "", "null");
        Activity login = app.startSignedOut();
        ((CheckBox) login.findViewById(R.id.check_privacy)).setChecked(true);

        new QQLoginListener().onComplete(new JSONObject("{\"openid\":\"qq-open-1\",\"access_token\":\"qq-token-1\"}"));
        Activity info = app.runner.follow();

        assertEquals(SignedInApp.json("{\"openId\":\"qq-open-1\",\"qqToken\":\"qq-token-1\"}"), app.sent("/cmsweety/login/qq"));
        assertTrue(info instanceof SetInfoActivity);
        // Written before submitting so that the profile the app reads after saving has a name and
        // sex, as the final UserManager assertions expect.
        app.reply("/cmsweety/center/userDataShow", 0, "", "{\"nickName\":\"林小雨\",\"nickNameState\":1,\"userSex\":2,\"sexState\":1}");
        ((EditText) info.findViewById(R.id.content_edit)).setText("林小雨");
        // Choosing rl_girl is what puts userSex 2 in the edit request.
        app.tap(info.findViewById(R.id.rl_girl));
        app.tap(info.findViewById(R.id.tv_submit));

        // Here userId goes as a string, unlike the number in the binding request.
        assertEquals(SignedInApp.json("{\"nickName\":\"林小雨\",\"userSex\":2,\"userId\":\"100086\"}"),
                app.sent("/cmsweety/center/userEdit"));
        assertTrue(app.runner.current() instanceof MainActivity);
        assertEquals("林小雨", UserManager.getUserInfo().nickName);
        assertEquals(2, (int) UserManager.getUserInfo().userSex);
    }

    /**
     * Native graphics mode has Robolectric decode and draw bitmaps with real graphics code rather
     * than its shadows, so the picked image file is actually read.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void anAvatarPickedOnCompletingTheProfileIsUploadedAndSent() throws Exception {
        app.reply("/cmsweety/center/userDataShow", 0, "", "{\"nickName\":\"用户100086\",\"userSex\":0,\"sexState\":0}");
        app.reply("/cmsweety/aliyun/getStsToken", 0, "", "{\"aliyunBucketUrl\":\"oss.example\",\"bucket\":\"voice\","
                + "\"aliyunSTSToken\":{\"accessKeyId\":\"id\",\"accessKeySecret\":\"key\",\"securityToken\":\"sts\"}}");
        app.reply("/cmsweety/center/userEdit", 0, "", "null");
        // The device data is signed in but the profile reply has sexState 0, so the start ends on
        // SetInfoActivity; SignedInApp.start cannot be used because it asserts MainActivity.
        app.runner = new StartRunner(app.data).boot();
        app.runner.launch();
        Activity info = app.runner.follow();
        assertTrue(String.valueOf(info), info instanceof SetInfoActivity);
        File png = temp.newFile("avatar.png");
        // Writes the image bytes from the Base64 text into the file that the picker result will
        // point to.
        Files.write(png.toPath(), Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg=="));

        assertTrue(info.findViewById(R.id.siv_user_avatar).performClick());
        // The avatar click starts a picker; settle returns that started Intent so the result can
        // be answered to it.
        Intent picker = app.runner.settle();
        // Delivers the result to the profile screen as if the picker had returned the file's Uri.
        shadowOf(info).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        app.runner.settle();
        app.tap(info.findViewById(R.id.rl_girl));
        app.tap(info.findViewById(R.id.tv_submit));

        // The edit request carries the uploaded file's name rather than the local path.
        String icon = app.sent("/cmsweety/center/userEdit").getAsJsonObject().get("userIcon").getAsString();
        assertTrue(icon, icon.endsWith(".png"));
        // The upload is expected to leave the file under oss/voice in the files directory, with
        // the icon value joined directly after the bucket folder.
        assertTrue(new File(info.getFilesDir(), "oss/voice" + icon).isFile());
    }

    /** On the login screen with the consent ticked, WeChat answers its sign-in with the code. */
    private Activity weChatAnswers(String code) throws Exception {
        Activity login = app.startSignedOut();
        ((CheckBox) login.findViewById(R.id.check_privacy)).setChecked(true);
        SendAuth.Resp answer = new SendAuth.Resp();
        // errCode 0 marks a successful authorization in this answer.
        answer.errCode = 0;
        answer.code = code;
        // Calls the handler the app registered as if the SDK had delivered the answer.
        WeChatHelper.getEventHandler().onResp(answer);
        // Returns the screen that the sign-in leads to: binding or main, depending on the replies.
        return app.runner.follow();
    }

    private void typePhoneAndCode(Activity bind) throws Exception {
        ((EditText) bind.findViewById(R.id.et_phone)).setText("13800138000");
        app.tap(bind.findViewById(R.id.get_code_text));
        // The code request is expected to carry only the typed phone.
        assertEquals(SignedInApp.json("{\"mobile\":\"13800138000\"}"), app.sent("/cmsweety/login/getValidateCode"));
        ((EditText) bind.findViewById(R.id.code_edit)).setText("1234");
    }
}
