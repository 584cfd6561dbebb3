/*
 * Drives the profile screens end to end under Robolectric. Each test sets the backend replies it
 * needs on a JobRun, opens the Mine tab and taps through to a screen. It then checks what was
 * shown and the exact JSON body posted to each path. One JobRun per test is built on a fresh
 * temporary folder in setUp and ended by stop in tearDown. The getUserInfo reply set in setUp is
 * shared by every test, so user 100086 appears in the bodies the tests expect, and the album
 * helper adds the details, binding-state and data-show replies before tapping through to the album
 * page.
 */
package com.drarerix.voice.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarerix.voice.R;
import com.drarerix.voice.adapter.mine.AlbumAdapter;
import com.drarerix.voice.start.StartRunner;
import com.drarerix.voice.ui.activity.account.EditInfoActivity;
import com.drarerix.voice.ui.activity.cp.UserCPDetailActivity;
import com.drarerix.voice.ui.activity.focus.FocusActivity;
import com.drarerix.voice.ui.activity.mine.AlbumActivity;
import com.drarerix.voice.ui.activity.mine.PeopleDressActivity;
import com.drarerix.voice.ui.activity.mine.GiftWallActivity;
import com.drarerix.voice.ui.activity.mine.HomePageActivity;
import com.drarerix.voice.ui.activity.mine.VisitorActivity;
import com.drarerix.voice.ui.activity.MainActivity;
import com.google.gson.JsonParser;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** The profile area reached from the Mine tab of the signed-in user's home screen. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {

    /**
     * Gives each test its own folder; setUp puts the run's data directory inside it, and the photo
     * tests create their picked image files here too.
     */
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    /**
     * Recreated in setUp for every test, so replies set and bodies received never carry over from
     * one test to the next.
     */
    private JobRun run;

    @Before
    public void setUp() throws Exception {
        run = new JobRun(temp.newFolder("data"));
        // Sets user 100086 with 34 fans and 9 footprints; the first test reads those exact numbers
        // back, and the id reappears in most later request bodies.
        run.reply("/cmsweety/center/getUserInfo", 0, "", "{\"userId\":100086,\"nickName\":\"周末的猫\","
                + "\"userSex\":2,\"friends\":7,\"fans\":34,\"articles\":2,\"footprints\":9,\"userType\":0}");
    }

    @After
    public void tearDown() {
        // JUnit runs After methods even when a test fails, so the run is stopped after every test.
        run.stop();
    }

    @Test
    public void mineTabShowsTheUserFromTheBackend() throws Exception {
        MainActivity main = run.mineTab();

        // getUserInfo is posted with userId as a string, whereas the anchor/details body below
        // carries plain numbers.
        run.assertBody("/cmsweety/center/getUserInfo", "{\"userId\":\"100086\"}");
        assertEquals("周末的猫", ((TextView) main.findViewById(R.id.tv_user_nickname)).getText().toString());
        assertEquals("34", ((TextView) main.findViewById(R.id.tv_fans_number)).getText().toString());
        // The visitor count on the tab shows the footprints value 9.
        assertEquals("9", ((TextView) main.findViewById(R.id.tv_visitor_number)).getText().toString());
    }

    @Test
    public void theEditIconOpensTheUsersHomePage() throws Exception {
        run.reply("/cmsweety/anchor/details", 0, "", "{\"userId\":100086,\"nickName\":\"周末的猫\",\"userSex\":2,\"cpUsers\":{}}");
        MainActivity main = run.mineTab();

        Activity page = run.tap(main.findViewById(R.id.iv_user_edit));

        assertTrue(String.valueOf(page), page instanceof HomePageActivity);
        // Target and viewer ids are both 100086, so the edit icon opens the user's own home page.
        run.assertBody("/cmsweety/anchor/details", "{\"targetUserId\":100086,\"userId\":100086}");
        assertTrue(JobRun.shows(page, "周末的猫"));
    }

    @Test
    public void theFollowListShowsFollowsAndATapUnfollows() throws Exception {
        run.reply("/cmsweety/user/followList", 0, "", "[{\"memberId\":200,\"nickName\":\"阿九\",\"sex\":1,\"age\":20,\"mutual\":1}]");
        // The message argument of this reply is the text the test later expects as the toast.
        run.reply("/cmsweety/user/follow", 0, "已取消关注", "0.0");
        MainActivity main = run.mineTab();

        Activity focus = run.tap(main.findViewById(R.id.cl_follow));
        assertTrue(String.valueOf(focus), focus instanceof FocusActivity);
        assertTrue(JobRun.shows(focus, "阿九"));

        // Tapping the followed label sends followFlag 0 for member 200, and the label then reads
        // the plain follow text.
        run.tapText("已关注");

        run.assertBody("/cmsweety/user/follow", "{\"fromUserId\":\"100086\",\"followFlag\":0,\"toUserId\":200}");
        assertTrue(JobRun.shows(focus, "关注"));
        assertEquals("已取消关注", JobRun.latestToast());
    }

    @Test
    public void visitorsAreListedAndCleared() throws Exception {
        run.reply("/cmsweety/center/getUserVisits", 0, "", "[{\"userId\":300,\"nickName\":\"小满\",\"age\":19,\"userSex\":2,\"visits\":3}]");
        run.reply("/cmsweety/center/delUserVisits", 0, "", "null");
        MainActivity main = run.mineTab();

        Activity visitors = run.tap(main.findViewById(R.id.cl_visitor));
        assertTrue(String.valueOf(visitors), visitors instanceof VisitorActivity);
        assertTrue(JobRun.shows(visitors, "小满"));

        run.tap(visitors.findViewById(R.id.tv_clear));
        // the confirm's texts are empty: its two buttons show by their own colours and take a finger's tap
        View ok = visitors.getWindow().getDecorView().findViewById(R.id.tv_ok);
        View cancel = visitors.getWindow().getDecorView().findViewById(R.id.tv_cancel);
        assertNotEquals(((ColorDrawable) ok.getBackground()).getColor(), ((ColorDrawable) cancel.getBackground()).getColor());
        run.touch(ok);

        run.assertBody("/cmsweety/center/delUserVisits", "{\"userId\":\"100086\"}");
        // After the clear is confirmed, the visitor row is gone and the empty-data view is shown
        // instead.
        assertFalse(JobRun.shows(visitors, "小满"));
        assertTrue(visitors.findViewById(R.id.no_data_view).isShown());
    }

    @Test
    public void theGiftWallShowsTheGiftsReceived() throws Exception {
        run.reply("/cmsweety/anchor/getGiftInfo", 0, "", "[{\"giftName\":\"小星星\",\"giftNum\":12}]");
        run.mineTab();

        Activity wall = run.tapRow("礼物墙");

        assertTrue(String.valueOf(wall), wall instanceof GiftWallActivity);
        assertTrue(JobRun.shows(wall, "小星星"));
        // giftNum 12 is rendered with an x prefix.
        assertTrue(JobRun.shows(wall, "x12"));
    }

    @Test
    public void aPullFetchesTheGiftRecordsAgainOnceAllWereLoaded() throws Exception {
        // The first reply reports total 1 with one record, so after the first load every record is
        // already shown.
        run.reply("/cmsweety/anchor/getGiftInfoList", 0, "", "{\"total\":1,\"data\":[{\"nickName\":\"小鹿\",\"giftNum\":1}]}");
        run.mineTab();
        Activity records = run.tapRow("礼物记录");
        assertTrue(JobRun.shows(records, "小鹿"));
        // The second reply is set only after the first load and puts a new record first with total
        // 2; only a fresh fetch can show it.
        run.reply("/cmsweety/anchor/getGiftInfoList", 0, "", "{\"total\":2,\"data\":[{\"nickName\":\"阿布\",\"giftNum\":2},"
                + "{\"nickName\":\"小鹿\",\"giftNum\":1}]}");

        // A pull in direction 1 on the record list must fetch again even though no further page is
        // left.
        run.pull(records.findViewById(R.id.rcv_gift_record), 1);

        assertTrue(JobRun.shows(records, "阿布"));
    }

    @Test
    public void aDressItemIsWornFromItsTypesPage() throws Exception {
        run.reply("/cmsweety/center/getPersonalityType", 0, "", "[{\"personalizedTypeName\":\"头像框\",\"personalizedTypeId\":0}]");
        // state 0 marks the item as not worn, so its row offers the wear button; personalityType 0
        // matches the id of the single type listed.
        run.reply("/cmsweety/center/getPersonalityInfo", 0, "", "[{\"personalityId\":7,\"personalityType\":0,"
                + "\"personalityName\":\"星河头框\",\"state\":0,\"effectiveTime\":86400000,\"personalityIcon\":\"\"}]");
        run.reply("/cmsweety/center/upPersonality/status", 0, "", "null");
        run.mineTab();
        Activity dress = run.tapRow("个性装扮");
        assertTrue(String.valueOf(dress), dress instanceof PeopleDressActivity);
        assertTrue(JobRun.shows(dress, "星河头框"));

        run.tapText("佩戴");

        // Wearing posts status 1 with the type and item ids, and the same button then reads the
        // cancel text.
        run.assertBody("/cmsweety/center/upPersonality/status",
                "{\"personalizedTypeId\":0,\"personalityId\":7,\"userId\":\"100086\",\"personalityStatus\":1}");
        assertTrue(JobRun.shows(dress, "取消"));
    }

    @Test
    public void withoutACpTheCpPageLeadsToTheFriendsList() throws Exception {
        // num 0 in cpInfo puts the page in its no-CP state, which offers the binding button.
        run.reply("/cmsweety/cp/queryCP", 0, "", "{\"cpInfo\":{\"num\":0},\"days\":0}");
        run.mineTab();
        Activity cp = run.tapRow("绑定CP");
        assertTrue(String.valueOf(cp), cp instanceof UserCPDetailActivity);
        // On the user's own CP page both ids in the body are 100086.
        run.assertBody("/cmsweety/cp/queryCP", "{\"fromUserId\":\"100086\",\"toUserId\":\"100086\"}");

        Activity friends = run.tapText("去绑定CP");

        assertTrue(String.valueOf(friends), friends instanceof FocusActivity);
        // The friends list opened from the binding button receives the index extra 0.
        assertEquals(0, friends.getIntent().getIntExtra("index", -1));
    }

    /**
     * Unlike the other tests, this one runs on a 360 by 760 dp xhdpi screen, as set by the
     * qualifiers.
     */
    @Test
    @Config(qualifiers = "w360dp-h760dp-xhdpi")
    public void theOwnCpIsHiddenFromTheCpPage() throws Exception {
        // cpId 12 with cpState 0 is the shown state; hiding it posts state 1 for that id.
        run.reply("/cmsweety/cp/queryCP", 0, "", "{\"cpInfo\":{\"cpId\":12,\"nickName1\":\"周末的猫\",\"nickName2\":\"小鹿\",\"num\":520},"
                + "\"cpState\":0,\"days\":3,\"startTime\":\"2026-12-01\",\"endTime\":\"2027-12-01\"}");
        run.reply("/cmsweety/cp/updateState", 0, "", "null");
        run.mineTab();
        Activity cp = run.tapRow("绑定CP");

        run.touch(cp.findViewById(R.id.tv_user_cp_gone));

        run.assertBody("/cmsweety/cp/updateState", "{\"cpId\":12,\"state\":1,\"fromUserId\":\"100086\"}");
        // After hiding, the toggle offers to show the CP again.
        assertEquals("显示CP", JobRun.text(cp, R.id.tv_user_cp_gone));
    }

    @Test
    public void theNicknameIsEditedFromTheOwnHomePage() throws Exception {
        run.reply("/cmsweety/anchor/details", 0, "", "{\"userId\":100086,\"nickName\":\"周末的猫\",\"userSex\":2,\"cpUsers\":{}}");
        run.reply("/cmsweety/center/getBindingState", 0, "", "{}");
        run.reply("/cmsweety/center/userEdit", 0, "", "null");
        MainActivity main = run.mineTab();
        Activity page = run.tap(main.findViewById(R.id.iv_user_edit));

        // The more icon on the own home page opens the profile editor.
        Activity edit = run.tap(page.findViewById(R.id.more_root_image));
        assertTrue(String.valueOf(edit), edit instanceof EditInfoActivity);
        run.tapText("昵称");
        ((EditText) edit.getWindow().getDecorView().findViewById(R.id.content_edit)).setText("夏天的风");
        run.tap(edit.getWindow().getDecorView().findViewById(R.id.save_text));

        // Only the changed nickname and the user id are posted.
        run.assertBody("/cmsweety/center/userEdit", "{\"nickName\":\"夏天的风\",\"userId\":\"100086\"}");
    }

    @Test
    public void anAlbumPhotoIsDeletedFromTheEditedProfile() throws Exception {
        run.reply("/cmsweety/center/delUserLifeImage", 0, "", "null");

        // One approved saved photo plus the add tile gives the list two items.
        Activity album = album(",\"lifeImages\":[{\"imageId\":41,\"imageName\":\"album/41.jpg\",\"imageState\":1}]");
        assertTrue(String.valueOf(album), album instanceof AlbumActivity);
        RecyclerView photos = album.findViewById(R.id.rcv_album);
        assertEquals(2, photos.getAdapter().getItemCount());
        // Child 0 is the saved photo; deleting and confirming posts its imageId 41 and leaves only
        // the add tile.
        run.tap(photos.getChildAt(0).findViewById(R.id.iv_album_del));
        run.tap(album.getWindow().getDecorView().findViewById(R.id.tv_ok));

        run.assertBody("/cmsweety/center/delUserLifeImage", "{\"userId\":\"100086\",\"imageId\":41}");
        assertEquals(1, photos.getAdapter().getItemCount());
    }

    @Test
    public void aSavedPhotoAndThenAPickedOneAreDeletedWhilePickedPhotosWait() throws Exception {
        run.reply("/cmsweety/center/delUserLifeImage", 0, "", "null");
        // The token request answers with code 500, so the picked photos stay waiting in the list
        // instead of being uploaded.
        run.reply("/cmsweety/aliyun/getStsToken", 500, "服务繁忙", "null");
        Activity album = album(",\"lifeImages\":[{\"imageId\":41,\"imageName\":\"album/41.jpg\",\"imageState\":1}]");
        RecyclerView photos = album.findViewById(R.id.rcv_album);
        File first = temp.newFile("first.png");
        File second = temp.newFile("second.png");
        // With one saved photo the add tile is child 1.
        assertTrue(photos.getChildAt(1).findViewById(R.id.siv_album_add).performClick());
        Intent picked = new Intent();
        picked.setClipData(ClipData.newRawUri("", Uri.fromFile(first)));
        picked.getClipData().addItem(new ClipData.Item(Uri.fromFile(second)));
        // settle returns the picker intent the add tile started, and the result answers it with
        // two files in the clip data.
        shadowOf(album).receiveResult(run.runner.settle(), Activity.RESULT_OK, picked);
        // Adding the picked files can take several settles; the loop allows up to 50 before the
        // count is checked.
        for (int i = 0; i < 50 && photos.getAdapter().getItemCount() < 4; i++) {
            run.runner.settle();
        }
        // Four items: saved photo 41, first.png, second.png and the add tile.
        assertEquals(4, photos.getAdapter().getItemCount());

        // The first delete removes saved photo 41, which leaves three items.
        run.tap(photos.getChildAt(0).findViewById(R.id.iv_album_del));
        run.tap(album.getWindow().getDecorView().findViewById(R.id.tv_ok));
        assertEquals(3, photos.getAdapter().getItemCount());
        // Child 0 is now first.png; deleting it leaves second.png and the add tile, so the first
        // item must end with second.png.
        run.tap(photos.getChildAt(0).findViewById(R.id.iv_album_del));
        run.tap(album.getWindow().getDecorView().findViewById(R.id.tv_ok));

        assertEquals(2, photos.getAdapter().getItemCount());
        assertTrue(((AlbumAdapter) photos.getAdapter()).getData().get(0).getImageName().endsWith("second.png"));
    }

    @Test
    public void aTappedAlbumPhotoOpensAtItselfAmongTheApprovedOnes() throws Exception {
        // Photo 41 has imageState 0 and photo 42 has imageState 1; only 42 counts among the
        // approved photos.
        Activity album = album(",\"lifeImages\":[{\"imageId\":41,\"imageName\":\"album/41.jpg\",\"imageState\":0},"
                + "{\"imageId\":42,\"imageName\":\"album/42.jpg\",\"imageState\":1}]");
        RecyclerView photos = album.findViewById(R.id.rcv_album);

        Activity viewer = run.tap(photos.getChildAt(1).findViewById(R.id.siv_album));

        // The tapped photo 42 is the first and only approved photo, so the viewer opens at
        // position 0 and its title reads 1/1.
        assertEquals(0, viewer.getIntent().getIntExtra("POSITION", -1));
        assertEquals("1/1", JobRun.text(viewer, R.id.tv_photo_title));
    }

    /** The album page of the edited profile, whose data show ends with these fields. */
    private Activity album(String moreFields) throws Exception {
        // moreFields is spliced in just before the closing brace of the data-show JSON, so it must
        // begin with a comma or be empty.
        run.reply("/cmsweety/anchor/details", 0, "", "{\"userId\":100086,\"nickName\":\"林小雨\",\"userSex\":2,\"cpUsers\":{}}");
        run.reply("/cmsweety/center/getBindingState", 0, "", "{}");
        run.reply("/cmsweety/center/userDataShow", 0, "", "{\"nickName\":\"林小雨\",\"age\":22,\"userSex\":2,\"sexState\":1" + moreFields + "}");
        MainActivity main = run.mineTab();
        Activity page = run.tap(main.findViewById(R.id.iv_user_edit));
        run.tap(page.findViewById(R.id.more_root_image));
        // The album opens from the row with this exact label, so every album test depends on that
        // text.
        return run.tapText("上传形象照（最多传5张）");
    }

    /**
     * Native graphics mode gives real bitmap decoding and encoding, which the size check at the
     * end relies on.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPickedAlbumPhotoIsUploadedCompressedAndCanBePublished() throws Exception {
        // The bucket name voice in this reply matches the oss/voice folder where the test looks
        // for the upload.
        run.reply("/cmsweety/aliyun/getStsToken", 0, "", "{\"aliyunBucketUrl\":\"oss.example\",\"bucket\":\"voice\","
                + "\"aliyunSTSToken\":{\"accessKeyId\":\"id\",\"accessKeySecret\":\"key\",\"securityToken\":\"sts\"}}");
        Activity album = album("");
        File photo = temp.newFile("beach.png");
        StartRunner.writeLargePicture(photo, 3);
        RecyclerView photos = album.findViewById(R.id.rcv_album);
        // With no saved photos, the add tile is child 0.
        assertTrue(photos.getChildAt(0).findViewById(R.id.siv_album_add).performClick());
        Intent picker = run.runner.settle();

        shadowOf(album).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        File bucket = new File(album.getFilesDir(), "oss/voice");
        // Up to 50 settles wait for the bucket folder to appear, and one more settle follows
        // before publishing.
        for (int i = 0; i < 50 && !bucket.isDirectory(); i++) {
            run.runner.settle();
        }
        run.runner.settle();
        run.tap(album.findViewById(R.id.tv_publish));

        // The imageName of the first lifeImages entry in the posted userEdit body is the key,
        // which names the uploaded file inside the bucket folder.
        String key = JsonParser.parseString(run.received("/cmsweety/center/userEdit").body).getAsJsonObject()
                .getAsJsonArray("lifeImages").get(0).getAsJsonObject().get("imageName").getAsString();
        File upload = new File(bucket, key);
        // The upload must exist and be smaller than the picked photo, which shows it was
        // compressed; the message gives both sizes.
        assertTrue(upload.length() + " of " + photo.length(), upload.isFile() && upload.length() < photo.length());
    }

    @Test
    public void theSexPickedOnTheEditedProfileIsSaved() throws Exception {
        run.reply("/cmsweety/anchor/details", 0, "", "{\"userId\":100086,\"nickName\":\"林小雨\",\"userSex\":2,\"cpUsers\":{}}");
        run.reply("/cmsweety/center/getBindingState", 0, "", "{}");
        // sexState is 0 here, whereas the album helper sends 1.
        run.reply("/cmsweety/center/userDataShow", 0, "", "{\"nickName\":\"林小雨\",\"age\":22,\"userSex\":2,\"sexState\":0}");
        run.reply("/cmsweety/center/userEdit", 0, "", "null");
        MainActivity main = run.mineTab();
        Activity page = run.tap(main.findViewById(R.id.iv_user_edit));
        run.tap(page.findViewById(R.id.more_root_image));

        run.tapText("性别");
        // The update button lives in the latest dialog, so it is looked up there and not in the
        // activity.
        Dialog dialog = ShadowDialog.getLatestDialog();
        run.tap(dialog.findViewById(R.id.rtv_update));
        run.tapText("男生");

        // Picking that option posts userSex as the string 1.
        run.assertBody("/cmsweety/center/userEdit", "{\"userSex\":\"1\",\"userId\":\"100086\"}");
    }
}
