/*
 * Tests the work the app does beside its screens: the upgrade prompt and its package download, and
 * the gift animation download into the animation cache. Each test boots SignedIn over a new data
 * folder, registers replies for the host that boot returns, and only then launches. Because the
 * prompt's showing flag is static, setUp clears it through reflection and tearDown dismisses any
 * dialog still open. Otherwise a prompt left over from one test would block the prompt in the
 * next.
 */
package com.drarerix.voice.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.drarerix.voice.R;
import com.drarerix.voice.jobs.SignedIn;
import com.drarerix.voice.manage.UpgradeManager;
import com.drarerix.voice.ui.activity.MainActivity;
import com.drarerix.voice.util.BitmapUtil;
import com.opensource.svgaplayer.SVGACache;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** What runs beside the screens: the upgrade prompt, the gift animation cache, push and the float window. */
@RunWith(RobolectricTestRunner.class)
public class AppServicesJobsTest {

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    private SignedIn app;

    @Before
    public void setUp() throws Exception {
        // A new data folder for each test keeps downloads and replies from leaking between tests.
        app = new SignedIn(temp.newFolder("data"));
        // The prompt's "showing" mark is process-wide, and a prompt of an earlier test was never
        // closed: each start here is a new process.
        Field showing = UpgradeManager.class.getDeclaredField("dialogShowing");
        // dialogShowing is a private static field, so reflection is the only way to reset it, and
        // null is passed as the receiver because the field is static.
        showing.setAccessible(true);
        showing.setBoolean(null, false);
    }

    @After
    public void tearDown() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only a dialog that is still showing is dismissed, and idling the main looper lets the
        // dismissal run before the app stops.
        if (dialog != null && dialog.isShowing()) {
            // The prompt is app-wide: closing it lets the next start show one again.
            dialog.dismiss();
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        app.stop();
    }

    @Test
    public void aNewerVersionIsOfferedOnTheHomeAndItsPackageDownloaded() throws Exception {
        // boot returns the backend host, and every reply must be registered before launch, which
        // is when the update check runs.
        String host = app.boot();
        update(0, host + "/download/sweet");
        app.reply("/download/sweet", 0, "", "\"package bytes\"");
        assertTrue(app.launch() instanceof MainActivity);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The title shows the offered version name, and the text shows upgradeCopy from the reply.
        assertEquals("9.9.9", text(dialog, R.id.content_title));
        assertEquals("修复了一些问题", text(dialog, R.id.content_text));
        TextView upgrade = dialog.findViewById(R.id.force_update_text);
        assertEquals("立即升级", upgrade.getText().toString());

        // Tapping the button downloads the package, after which the label changes to the install
        // wording. The file is named sweet_ plus the version plus .apk in the download directory.
        app.tap(upgrade);

        assertEquals("立即安装", upgrade.getText().toString());
        File apk = new File(BitmapUtil.getDownloadDir(), "sweet_9.9.9.apk");
        assertTrue(new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8).contains("package bytes"));
    }

    @Test
    public void aForcedUpgradeCannotBeDismissed() throws Exception {
        String host = app.boot();
        // With needForcedUpgrade set to 1, both the cancel text and the close icon must be hidden.
        update(1, host + "/download/sweet");
        app.launch();

        Dialog forced = ShadowDialog.getLatestDialog();
        assertTrue(forced.isShowing());
        assertFalse(forced.findViewById(R.id.cancel_text).isShown());
        assertFalse(forced.findViewById(R.id.iv_close).isShown());
    }

    @Test
    public void theSameVersionIsNotOffered() throws Exception {
        app.boot();
        // This reply names version 1.0.0, and even though it sets forced upgrade, the check must
        // be made and no prompt shown.
        app.reply("/cmsweety/terminal/update", 0, "", "{\"needForcedUpgrade\":1,\"currentVersionName\":\"1.0.0\","
                + "\"currentVersionCode\":\"1.0.0\",\"terminalType\":1}");
        app.launch();

        assertNotNull(app.received("/cmsweety/terminal/update"));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void theGiftAnimationsNamedAtStartAreDownloadedIntoTheAnimationCache() throws Exception {
        String host = app.boot();
        String url = host + "/svga/rose";
        app.reply("/cmsweety/gift/beforeLoad", 0, "", "[\"" + url + "\"]")
                .reply("/svga/rose", 0, "", "\"rose animation\"");
        app.launch();

        // Launching only queues the service's intent. The test builds the service itself and runs
        // onHandleIntent on this thread.
        Intent started = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(SvgaDownloadService.class.getName(), started.getComponent().getClassName());
        SvgaDownloadService service = Robolectric.buildIntentService(SvgaDownloadService.class, started).create().get();
        service.onHandleIntent(started);

        // The cache file is named by SVGACache.c applied to the URL, and the loop waits up to 100
        // × 50 ms for it to be written.
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), SVGACache.c(url));
        for (int i = 0; i < 100 && !cached.isFile(); i++) {
            Thread.sleep(50);
        }
        assertTrue(new String(Files.readAllBytes(cached.toPath()), StandardCharsets.UTF_8).contains("rose animation"));
    }

    /**
     * Builds the update reply for version 9.9.9 with the given forced flag and download URL.
     */
    private void update(int forced, String url) throws Exception {
        app.reply("/cmsweety/terminal/update", 0, "", "{\"needForcedUpgrade\":" + forced + ",\"upgradeUrl\":\"" + url
                + "\",\"currentVersionName\":\"9.9.9\",\"currentVersionCode\":\"9.9.9\",\"upgradeCopy\":\"修复了一些问题\","
                + "\"terminalType\":1}");
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
