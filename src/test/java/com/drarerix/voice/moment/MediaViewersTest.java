/*
 * Drives the signed-in app through three media viewers, each fed by canned server replies that are
 * registered with reply before the screen that needs them loads. Each test builds a fresh SignedIn
 * over a new temporary folder and keeps it in the app field, so tearDown can stop it even when an
 * assertion fails partway. The photo test taps one grid cell and then pages the viewer. The video
 * test first checks the intent that the detail page would start, then opens that intent on its
 * own. The voice test serves a clip from the data folder and toggles playback twice.
 */
package com.drarerix.voice.moment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.drarerix.voice.R;
import com.drarerix.voice.discovery.SignedIn;
import com.drarerix.voice.photo.PhotoViewActivity;
import com.drarerix.voice.ui.activity.moment.MomentDetailActivity;
import com.drarerix.voice.video.FullScreenPlayActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The media viewers: a moment's photos full screen, its video, and an anchor's voice intro. */
@RunWith(RobolectricTestRunner.class)
public class MediaViewersTest {

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    private SignedIn app;

    @After
    public void tearDown() {
        // app stays null only when a test failed before building SignedIn, and then there is
        // nothing to stop.
        if (app != null) {
            app.stop();
        }
    }

    @Test
    public void aMomentsPhotosOpenFullScreenAtTheTappedOneAndPageOn() throws Exception {
        // The reply holds one moment with three images, so the grid on its row must hold exactly
        // three children.
        app = new SignedIn(temp.newFolder()).reply("article/queryList", 0, "", "[{\"articleId\":\"702\","
                + "\"articleUserId\":\"2002\",\"nickName\":\"阿川\",\"articleContent\":\"三张\",\"likes\":0,\"likeState\":0,"
                + "\"comments\":0,\"articleImages\":[{\"bigImage\":\"a.jpg\",\"smallImage\":\"a.jpg\"},"
                + "{\"bigImage\":\"b.jpg\",\"smallImage\":\"b.jpg\"},{\"bigImage\":\"c.jpg\",\"smallImage\":\"c.jpg\"}]}]");
        Activity main = app.start();
        app.tap(main.findViewById(R.id.tab_dynamic));
        RecyclerView feed = main.findViewById(R.id.rcv_moment);
        ViewGroup grid = app.row(feed, 0).findViewById(R.id.moment_picture_layout);
        assertEquals(3, grid.getChildCount());

        // Tapping the cell at index 1 must open the viewer on page 1, which the title shows
        // one-based as "2/3".
        Activity photos = app.tap(grid.getChildAt(1));

        assertTrue(photos instanceof PhotoViewActivity);
        assertEquals("2/3", ((TextView) photos.findViewById(R.id.tv_photo_title)).getText().toString());
        assertEquals(1, ((ViewPager) photos.findViewById(R.id.photo_view_pager)).getCurrentItem());
        ((ViewPager) photos.findViewById(R.id.photo_view_pager)).setCurrentItem(2);
        // Moving the pager to index 2 changes the title to "3/3", so the title follows paging and
        // is not fixed when the viewer opens.
        assertEquals("3/3", ((TextView) photos.findViewById(R.id.tv_photo_title)).getText().toString());
        // performClick returns true only when a click listener is attached, so this line also
        // proves the back control is wired.
        assertTrue(photos.findViewById(R.id.rl_back).performClick());
        assertTrue(photos.isFinishing());
    }

    @Test
    public void aMomentsVideoPlaysFullScreen() throws Exception {
        app = new SignedIn(temp.newFolder()).reply("article/queryList", 0, "", MomentsTest.FEED)
                .reply("article/getArticleDetails", 0, "", "{\"articleUserId\":\"2001\",\"nickName\":\"小鹿\","
                        + "\"articleContent\":\"看海\",\"likes\":0,\"likeState\":0,\"comments\":0,\"followerState\":0,"
                        + "\"articleVideo\":{\"video\":\"sea.mp4\",\"smallImage\":\"sea.jpg\",\"wide\":1920,\"high\":1080}}");
        Activity main = app.start();
        app.tap(main.findViewById(R.id.tab_dynamic));
        Activity detail = app.tapRow(main.findViewById(R.id.rcv_moment), 0);
        assertTrue(detail instanceof MomentDetailActivity);

        // started hands back the intent the tap would start without running it, so the target
        // class and the video_url extra can be checked first.
        Intent play = app.started(detail.findViewById(R.id.fl_video));
        assertEquals(FullScreenPlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("sea.mp4", play.getStringExtra("video_url"));

        // The captured intent is opened separately, and the player's back press must finish it.
        Activity player = app.runner.open(play);
        assertTrue(player.findViewById(R.id.cover_video).isShown());
        player.onBackPressed();
        assertTrue(player.isFinishing());
    }

    @Test
    public void anAnchorsVoiceIntroIsFetchedAndPlaysAndPauses() throws Exception {
        // the device's decoder: every clip lasts 12.5 s
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(12500, 0));
        app = new SignedIn(temp.newFolder());
        Activity main = app.start();
        // The clip URL points back at the test backend, so the profile's fetch of it shows up
        // among the received requests.
        String clip = app.runner.getBackend().getBaseUrl() + "/voice/intro.mp3";
        app.reply("anchor/details", 0, "", "{\"userId\":\"2001\",\"nickName\":\"小鹿\",\"cpUsers\":{},\"skillAudioDesc\":\"" + clip + "\"}");
        // As with the other replies here, the file is the request path plus ".json" under the data
        // folder.
        java.io.File bytes = new java.io.File(app.data, "voice/intro.mp3.json");
        bytes.getParentFile().mkdirs();
        // Any bytes will do, because the 12.5 s duration comes from the media info provider set
        // above and not from the content.
        java.nio.file.Files.write(bytes.toPath(), new byte[]{1, 2, 3, 4});

        Activity profile = app.tapRow(main.findViewById(R.id.rcv_recommend), 0);

        assertTrue(app.runner.getBackend().getReceived().stream().anyMatch(r -> r.path.equals("/voice/intro.mp3")));
        View voice = profile.findViewById(R.id.rll_home_page_voice);
        assertEquals(View.VISIBLE, voice.getVisibility());
        // A 12500 ms clip is shown as "12s", so the displayed length drops the half second rather
        // than rounding it up.
        assertEquals("12s", ((TextView) profile.findViewById(R.id.tv_voice_time_length)).getText().toString());
        View status = profile.findViewById(R.id.iv_home_page_voice_status);
        // The first click starts playback and selects the status icon, and the second click pauses
        // it and clears the selection.
        assertTrue(voice.performClick());
        assertTrue(status.isSelected());
        assertTrue(voice.performClick());
        assertFalse(status.isSelected());
    }
}
