/*
 * Ends the session by calling kickOut on the client that ZimSdkManager holds, then settles the
 * runner so the app can react. Both tests expect a dialog whose 退出 button leads to LoginActivity
 * and finishes the screen that was in front. The first test also checks the session is cleared.
 * The second checks that the dialog is built on the settings screen when that screen is on top,
 * rather than on MainActivity.
 */
package com.drarerix.voice.account;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContextWrapper;

import com.drarerix.voice.manage.UserManager;
import com.drarerix.voice.manage.ZimSdkManager;
import com.drarerix.voice.ui.activity.MainActivity;
import com.drarerix.voice.ui.activity.login.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The chat service ends the session because the account signed in on another device. */
@RunWith(RobolectricTestRunner.class)
public class SessionLostTest {

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    private SignedInApp app;

    @Before
    public void setUp() throws Exception {
        // No extra replies are written; the signed-in data alone is enough to reach MainActivity.
        app = new SignedInApp(temp);
    }

    @After
    public void tearDown() {
        app.stop();
    }

    @Test
    public void signedInElsewhereAsksAndLeavingEndsOnTheLogin() throws Exception {
        Activity main = app.start();

        // The kick-out is raised on the client object itself, so the app sees it through whatever
        // listener it registered there.
        ZimSdkManager.getInstance().getZim().kickOut();
        app.runner.settle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // withText returns null when no shown TextView has this exact text, so this asserts that
        // the message is displayed.
        assertNotNull(SignedInApp.withText(dialog.getWindow().getDecorView(), "该账号已在其他设备登录,是否重新登录"));
        SignedInApp.withText(dialog.getWindow().getDecorView(), "退出").performClick();
        // Follows the activity that the click starts.
        app.runner.follow();

        assertTrue(app.runner.current() instanceof LoginActivity);
        assertTrue(main.isFinishing());
        // Leaving must clear the stored session as well as change screens.
        assertFalse(UserManager.isLoggedIn());
    }

    @Test
    public void signedInElsewhereAsksOverTheSettingsScreenInFront() throws Exception {
        app.start();
        Activity setting = app.openSettings();

        ZimSdkManager.getInstance().getZim().kickOut();
        app.runner.settle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Assumes the dialog wraps its context; the base context has to be the very settings
        // instance in front.
        assertSame(setting, ((ContextWrapper) dialog.getContext()).getBaseContext());
        SignedInApp.withText(dialog.getWindow().getDecorView(), "退出").performClick();
        app.runner.follow();

        assertTrue(app.runner.current() instanceof LoginActivity);
        // The settings screen, not only MainActivity, must finish on leaving.
        assertTrue(setting.isFinishing());
    }
}
