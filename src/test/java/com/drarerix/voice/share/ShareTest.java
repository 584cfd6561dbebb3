/*
 * Opens another user's home page through the app's router from the main screen, then taps its more
 * button and the QQ entry of the share panel. It checks the share-data request for user 200. With
 * QQ not installed on the device, the error shown must be the one QQ's side reported.
 */
package com.drarerix.voice.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.drarerix.voice.R;
import com.drarerix.voice.account.SignedInApp;
import com.drarerix.voice.api.AppServices;
import com.drarerix.voice.ui.activity.mine.HomePageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Sharing another user's home page from its "more" menu. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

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
    public void aHomePageSharedToQqAsksForItsShareDataAndReportsQqsAnswer() throws Exception {
        app.reply("/cmsweety/anchor/details", 0, "", "{\"userId\":200,\"nickName\":\"阿九\",\"userSex\":1,\"cpUsers\":{}}");
        app.reply("/cmsweety/common/share", 0, "", "{\"shareUrl\":\"http://127.0.0.1/u/200\",\"shareTitle\":\"阿九的主页\","
                + "\"shareText\":\"来听阿九唱歌\",\"shareImage\":\"\"}");
        Activity main = app.start();
        // The router opens user 200's page from main, and follow returns the screen now in front,
        // which must be the home page.
        AppServices.activityRouter.openHomePage(200L, "MainActivity").navigate(main);
        Activity page = app.runner.follow();
        assertTrue(page instanceof HomePageActivity);

        app.tap(page.findViewById(R.id.more_root_image));
        // objId is the shown user 200, shareType is 2 and userId is the signed-in 100086. All
        // three are numbers here, unlike the string ids in other requests.
        assertEquals(SignedInApp.json("{\"objId\":200,\"shareType\":2,\"userId\":100086}"), app.sent("/cmsweety/common/share"));
        // The QQ entry is looked up under the page's window after the more tap has opened the
        // panel.
        app.tap(page.getWindow().getDecorView().findViewById(R.id.ll_qq));

        // QQ is not on this device: its answer is the error that the page shows.
        assertEquals("QQ is not installed", SignedInApp.latestToast());
    }
}
