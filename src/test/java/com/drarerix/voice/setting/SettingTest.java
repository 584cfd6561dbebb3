/*
 * Checks the settings screen on the signed-in device. One test covers the binding-state request
 * and how its answer is shown. The other covers the logout confirmation: the login screen must end
 * up in front, with the session gone and both the settings and main screens finishing.
 */
package com.drarerix.voice.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.drarerix.voice.R;
import com.drarerix.voice.account.SignedInApp;
import com.drarerix.voice.manage.UserManager;
import com.drarerix.voice.ui.activity.login.LoginActivity;
import com.drarerix.voice.ui.activity.setting.SettingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The settings screen, reached from the Mine tab's gear on the signed-in device. */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    private SignedInApp app;

    @Before
    public void setUp() throws Exception {
        app = new SignedInApp(temp);
    }

    @After
    public void tearDown() {
        app.stop();
    }

    @Test
    public void settingsShowTheBoundAccountsOfTheUser() throws Exception {
        // wxBindingState 1 must show as bound, with the wx arrow gone. qqBindingState 0 must show
        // as unbound.
        app.reply("/cmsweety/center/getBindingState", 0, "", "{\"wxBindingState\":1,\"qqBindingState\":0}");
        app.start();
        Activity settings = app.openSettings();

        assertTrue(settings instanceof SettingActivity);
        // The reply is set before start, because opening the settings sends the binding request,
        // with the user id as a string.
        assertEquals("{\"userId\":\"100086\"}", app.received("/cmsweety/center/getBindingState").body);
        assertEquals("已绑定", text(settings, R.id.tv_wx_bind_status));
        assertEquals(View.GONE, settings.findViewById(R.id.iv_wx_arrow).getVisibility());
        assertEquals("未绑定", text(settings, R.id.tv_qq_bind_status));
    }

    @Test
    public void logOutConfirmedEndsTheSessionOnTheLogin() throws Exception {
        Activity main = app.start();
        Activity settings = app.openSettings();

        app.tap(settings.findViewById(R.id.cl_logout));
        // The logout row only opens a confirmation. Tapping its 确定 button is what ends the
        // session.
        app.tapText("确定");

        assertTrue(app.runner.current() instanceof LoginActivity);
        assertTrue(settings.isFinishing());
        assertFalse(UserManager.isLoggedIn());
        // main is kept from start so it can be checked too: the whole stack under the login must
        // be finishing, not only the settings.
        assertTrue(main.isFinishing());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
