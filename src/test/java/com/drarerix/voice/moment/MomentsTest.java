/*
 * Covers the moments tab end to end: the feed list, a moment's detail with its comments, posting a
 * comment, liking, deleting, and publishing text or a picture. Each test registers canned replies
 * keyed by API path on a fresh SignedIn and then drives the screens. Most assertions read the
 * request body the server received, captured after app.runner.settle has let pending work finish.
 * Shared helpers build the feed, open the first moment's detail, and post a comment, so these
 * steps run in the same order in every test. Every helper assumes app has already been assigned.
 */
package com.drarerix.voice.moment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarerix.voice.R;
import com.drarerix.voice.discovery.SignedIn;
import com.drarerix.voice.start.StartRunner;
import com.drarerix.voice.ui.activity.moment.MomentDetailActivity;
import com.drarerix.voice.ui.activity.moment.PublishMomentActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.IOException;

/** Moments: the feed of the moments tab, a moment's detail and comments, publishing one. */
@RunWith(RobolectricTestRunner.class)
public class MomentsTest {

    /**
     * One moment, id 701, with 5 likes, 2 comments and no images. MediaViewersTest reuses it.
     */
    static final String FEED = "[{\"articleId\":\"701\",\"articleUserId\":\"2001\",\"nickName\":\"小鹿\","
            + "\"articleContent\":\"今天的晚霞好美\",\"likes\":5,\"likeState\":0,\"comments\":2,\"userSex\":2,"
            + "\"age\":\"21\",\"articleImages\":[]}]";
    /**
     * Two top-level comments with no replies, and the detail page must show both of them.
     */
    static final String COMMENTS = "[{\"commentId\":\"8001\",\"commentName\":\"阿川\",\"commentContent\":\"确实好看\","
            + "\"commentUserId\":\"2002\",\"commentChild\":[]},{\"commentId\":\"8003\",\"commentName\":\"小雨\","
            + "\"commentContent\":\"下次一起去\",\"commentUserId\":\"2003\",\"commentChild\":[]}]";

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    private SignedIn app;

    @After
    public void tearDown() {
        if (app != null) {
            app.stop();
        }
    }

    /**
     * Builds the detail reply for a given author id. The delete test passes an id for which the
     * page shows the delete entry and hides the report entry.
     */
    static String detail(String userId) {
        return "{\"articleUserId\":\"" + userId + "\",\"nickName\":\"小鹿\",\"articleContent\":\"今天的晚霞好美\","
                + "\"likes\":5,\"likeState\":0,\"comments\":2,\"followerState\":0,\"articleImages\":[]}";
    }

    /**
     * Starts the app, switches to the moments tab and lays the list out, so row 0 can be read
     * right away.
     */
    private RecyclerView feed() throws IOException {
        Activity main = app.start();
        app.tap(main.findViewById(R.id.tab_dynamic));
        RecyclerView feed = main.findViewById(R.id.rcv_moment);
        SignedIn.layout(feed);
        return feed;
    }

    /**
     * Taps the first feed row and fails the test unless it opened MomentDetailActivity, which
     * makes the cast safe for callers.
     */
    private MomentDetailActivity openDetail() throws IOException {
        Activity detail = app.tapRow(feed(), 0);
        assertTrue(detail instanceof MomentDetailActivity);
        return (MomentDetailActivity) detail;
    }

    /** Opens the first moment's detail with its comments; a comment posted there is accepted. */
    private MomentDetailActivity openDetailToComment() throws IOException {
        app = new SignedIn(temp.newFolder()).reply("article/queryList", 0, "", FEED)
                .reply("article/getArticleDetails", 0, "", detail("2001"))
                .reply("article/getCommentsList", 0, "", COMMENTS)
                .reply("article/postComment", 0, "", "{\"commentId\":\"8002\"}");
        return openDetail();
    }

    /** Types the comment, taps the given send button and returns the body the server received. */
    private String postComment(MomentDetailActivity detail, String comment, int sendButton) {
        ((EditText) detail.findViewById(R.id.et_comment_content)).setText(comment);
        assertTrue(detail.findViewById(sendButton).performClick());
        // Letting pending work settle first ensures the post has reached the server before
        // received reads its body.
        app.runner.settle();
        return app.received("article/postComment").body;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void theFeedShowsTheMomentsAndALikeCountsUp() throws Exception {
        // The empty success reply to article/like is enough for the count to go up.
        app = new SignedIn(temp.newFolder()).reply("article/queryList", 0, "", FEED).reply("article/like", 0, "", "{}");
        RecyclerView feed = feed();
        View row = app.row(feed, 0);
        assertTrue(SignedIn.texts(row).containsAll(java.util.Arrays.asList("小鹿", "今天的晚霞好美", "5")));

        // The like request must carry articleId 701 and type 1, after which the count moves from
        // FEED's 5 to 6.
        assertTrue(row.findViewById(R.id.iv_moment_like).performClick());
        app.runner.settle();

        String body = app.received("article/like").body;
        assertTrue(body, body.contains("\"articleId\":\"701\"") && body.contains("\"type\":1"));
        // Row 0 is fetched again after a fresh layout instead of reusing the old view, so the
        // count is read from what the list shows now.
        SignedIn.layout(feed);
        assertEquals("6", ((TextView) app.row(feed, 0).findViewById(R.id.tv_moment_like_number)).getText().toString());
    }

    @Test
    @Config(qualifiers = "w360dp-h760dp-xhdpi")
    public void aMomentOpensItsDetailWithItsComments() throws Exception {
        // The @Config qualifiers give a phone-sized screen, so readable checks that each comment
        // and the input can be scrolled fully into view at a realistic size.
        app = new SignedIn(temp.newFolder()).reply("article/queryList", 0, "", FEED)
                .reply("article/getArticleDetails", 0, "", detail("2001"))
                .reply("article/getCommentsList", 0, "", COMMENTS);
        MomentDetailActivity detail = openDetail();

        // The article id reaches the detail page through the intent extra, taken from FEED's
        // articleId.
        assertEquals("701", detail.getIntent().getStringExtra("articleId"));
        assertEquals("今天的晚霞好美", text(detail, R.id.tv_moment_content));
        // the phone-size page scrolls to each comment and to the comment input
        readable(SignedIn.withText(detail.findViewById(R.id.fl_comment), "确实好看"));
        readable(SignedIn.withText(detail.findViewById(R.id.fl_comment), "下次一起去"));
        readable(detail.findViewById(R.id.et_comment_content));
    }

    /**
     * Asks the view's parents to scroll its whole rectangle on screen immediately. It then passes
     * only if the visible part is as tall as the view and that height is above zero, so a clipped
     * view or an empty view fails.
     */
    private static void readable(View view) {
        assertNotNull(view);
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        Rect shown = new Rect();
        assertTrue(view.getGlobalVisibleRect(shown) && shown.height() == view.getHeight() && shown.height() > 0);
    }

    @Test
    public void aCommentIsPostedAndCounted() throws Exception {
        MomentDetailActivity detail = openDetailToComment();

        // This send button must post type 1 together with the typed content and the id of the open
        // moment.
        String body = postComment(detail, "我也想去", R.id.tv_comment_Send);
        assertTrue(body, body.contains("\"type\":1") && body.contains("\"content\":\"我也想去\"")
                && body.contains("\"articleId\":\"701\""));
        // The comment count goes from the detail reply's 2 to 3 once the post succeeds.
        assertEquals("3", text(detail, R.id.tv_comment_number));
        View comments = detail.findViewById(R.id.fl_comment);
        SignedIn.layout(comments);
        // Of the new comment and the first old one, whichever comes first in view order must be
        // the new one, so posted comments appear above existing ones.
        assertEquals("我也想去", SignedIn.texts(comments).stream().filter(t -> t.equals("我也想去") || t.equals("确实好看"))
                .findFirst().orElse(null));
    }

    @Test
    public void theNormalSendButtonPostsTheTypedComment() throws Exception {
        MomentDetailActivity detail = openDetailToComment();

        // The second send button must post the same typed text.
        String body = postComment(detail, "周末见", R.id.tv_comment_send_normal);
        assertTrue(body, body.contains("\"content\":\"周末见\""));
    }

    @Test
    public void theAuthorDeletesTheMomentAndADeletedMomentCloses() throws Exception {
        app = new SignedIn(temp.newFolder()).reply("article/queryList", 0, "", FEED)
                .reply("article/getArticleDetails", 0, "", detail("100086"))
                .reply("article/delete", 0, "", "{}");
        MomentDetailActivity detail = openDetail();
        // The menu opened by the more button is searched from the window's decor view rather than
        // the page content.
        assertTrue(detail.findViewById(R.id.iv_detail_more).performClick());
        app.runner.settle();
        View menu = detail.getWindow().getDecorView();
        // The report entry is gone for this author id, while the delete entry stays clickable.
        assertEquals(View.GONE, menu.findViewById(R.id.ll_report).getVisibility());
        assertTrue(menu.findViewById(R.id.ll_delete).performClick());
        app.runner.settle();
        // Deletion happens only after the confirm button, which is found by its label.
        assertTrue(SignedIn.withText(menu, "确定").performClick());
        app.runner.settle();

        assertTrue(app.received("article/delete").body.contains("\"articleId\":\"701\""));
        assertEquals("删除成功", SignedIn.toast());
        assertTrue(detail.isFinishing());

        // another moment, deleted meanwhile: the detail closes with the server's message
        app.reply("article/getArticleDetails", 80001, "该动态已删除", "null");
        MomentDetailActivity gone = (MomentDetailActivity) app.runner.open(detail.getIntent());
        app.runner.settle();
        assertEquals("该动态已删除", SignedIn.toast());
        assertTrue(gone.isFinishing());
    }

    @Test
    public void aTextMomentIsPublishedAndARefusalKeepsTheEditor() throws Exception {
        // The first save is refused with code 1 and a message.
        app = new SignedIn(temp.newFolder()).reply("article/queryList", 0, "", FEED)
                .reply("article/save", 1, "内容含有敏感词", "null");
        Activity main = app.start();
        app.tap(main.findViewById(R.id.tab_dynamic));
        assertTrue(main.findViewById(R.id.iv_add_moment).isShown());
        Activity publish = app.tap(main.findViewById(R.id.iv_add_moment));
        assertTrue(publish instanceof PublishMomentActivity);

        ((EditText) publish.findViewById(R.id.et_moment_content)).setText("  周末去爬山  ");
        // The content is padded with spaces, and the accepted body later shows it trimmed.
        assertTrue(publish.findViewById(R.id.tv_publish).performClick());
        app.runner.settle();
        assertEquals("内容含有敏感词", SignedIn.toast());
        // After a refusal the editor stays open and the publish button is enabled again, so the
        // user can retry.
        assertFalse(publish.isFinishing());
        assertTrue(publish.findViewById(R.id.tv_publish).isEnabled());

        // The reply is swapped to success, and the same button is tapped again.
        app.reply("article/save", 0, "", "{}");
        assertTrue(publish.findViewById(R.id.tv_publish).performClick());
        app.runner.settle();
        String body = app.received("article/save").body;
        // With no picture picked, the body carries the trimmed text and no image field at all.
        assertTrue(body, body.contains("\"articleContent\":\"周末去爬山\"") && !body.contains("articleImageObj"));
        assertEquals("发布成功", SignedIn.toast());
        assertTrue(publish.isFinishing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPickedPictureIsUploadedCompressed() throws Exception {
        // The upload step first asks for this token reply, which gives it the bucket and the
        // credentials it needs.
        app = new SignedIn(temp.newFolder()).reply("article/queryList", 0, "", FEED)
                .reply("aliyun/getStsToken", 0, "", "{\"aliyunBucketUrl\":\"oss.example\",\"bucket\":\"voice\","
                        + "\"aliyunSTSToken\":{\"accessKeyId\":\"id\",\"accessKeySecret\":\"key\",\"securityToken\":\"sts\"}}");
        Activity main = app.start();
        app.tap(main.findViewById(R.id.tab_dynamic));
        Activity publish = app.tap(main.findViewById(R.id.iv_add_moment));
        File picture = temp.newFile("sunset.png");
        StartRunner.writeLargePicture(picture, 7);

        assertTrue(publish.findViewById(R.id.iv_moment_picture).performClick());
        // settle returns the picker intent the tap started, and the shadow answers it with the
        // picture's file URI as if the user had picked it.
        Intent picker = app.runner.settle();
        shadowOf(publish).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        File folder = new File(publish.getFilesDir(), "oss/voice/square");
        // The upload finishes only after several rounds of work, so the loop settles up to 50
        // times until the folder appears.
        for (int i = 0; i < 50 && !folder.isDirectory(); i++) {
            app.runner.settle();
        }

        File[] uploaded = folder.listFiles();
        // Exactly one entry is expected under the folder, and its first file must be smaller than
        // the source picture, which shows it was compressed.
        assertEquals(1, uploaded.length);
        File upload = uploaded[0].listFiles()[0];
        assertTrue(upload.length() + " of " + picture.length(), upload.length() < picture.length());
    }
}
