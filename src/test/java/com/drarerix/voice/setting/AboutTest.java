/*
 * Drives the About page through the signed-in app helper. openAbout starts the app, opens the
 * settings, taps the About row and checks the shown version before each test taps the
 * version-check row. One test sets a reply with a newer version, then checks the request body, the
 * popup's title and notes, and that its cancel text closes the popup. The other sets no reply and
 * expects the up-to-date text on the page.
 */
package com.drarerix.voice.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.drarerix.voice.R;
import com.drarerix.voice.account.SignedInApp;
import com.drarerix.voice.ui.activity.AboutActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** About, opened from the settings: the version and the update check. */
@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    private SignedInApp app;

    @Before
    public void setUp() throws Exception {
        // Each test gets its own helper on its own temporary folder, and tearDown stops it after
        // the test, whether it passed or failed.
        app = new SignedInApp(temp);
    }

    @After
    public void tearDown() {
        app.stop();
    }

    @Test
    public void aNewerVersionOnTheServerIsOfferedWithItsNotes() throws Exception {
        Activity about = openAbout();
        // The reply is set before the tap that sends the request, and its 9.9.9 is what the popup
        // title must show.
        app.reply("/cmsweety/terminal/update", 0, "", "{\"needForcedUpgrade\":0,\"upgradeUrl\":\"\","
                + "\"currentVersionName\":\"9.9.9\",\"currentVersionCode\":\"9.9.9\",\"upgradeCopy\":\"修复了若干问题\"}");

        app.tap(about.findViewById(R.id.cl_version_check));

        // The only field sent is terminalType, and it is the string "1", not a number.
        assertEquals(SignedInApp.json("{\"terminalType\":\"1\"}"), app.sent("/cmsweety/terminal/update"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("9.9.9", ((TextView) dialog.findViewById(R.id.content_title)).getText().toString());
        assertEquals("修复了若干问题", ((TextView) dialog.findViewById(R.id.content_text)).getText().toString());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.cancel_text).getVisibility());
        dialog.findViewById(R.id.cancel_text).performClick();
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void theSameVersionIsReportedAsTheLatest() throws Exception {
        Activity about = openAbout();

        // No reply is set for the update path in this test, yet the page must still end on the
        // up-to-date message.
        app.tap(about.findViewById(R.id.cl_version_check));

        assertNotNull(SignedInApp.withText(about.getWindow().getDecorView(), "当前已经是最新版本"));
    }

    private Activity openAbout() throws Exception {
        app.start();
        Activity settings = app.openSettings();
        Activity about = app.tap(settings.findViewById(R.id.cl_about));
        assertTrue(about instanceof AboutActivity);
        // Every test checks the version label first, so a wrong label fails before any version
        // check is tapped.
        assertEquals("version 1.0.0", ((TextView) about.findViewById(R.id.tv_app_version)).getText().toString());
        return about;
    }
}
