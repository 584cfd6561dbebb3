/*
 * Sends an opinion from the settings' help page. openFeedback goes from the settings to help and
 * feedback and then to the form, checking each screen's type along the way. In one test the server
 * accepts the opinion: the request must carry the trimmed text, a thank-you toast must show and
 * the page must finish. In the other the server refuses it with code 1: the server's message must
 * show as the toast and the page must stay open.
 */
package com.drarerix.voice.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.drarerix.voice.R;
import com.drarerix.voice.account.SignedInApp;
import com.drarerix.voice.ui.activity.setting.FeedbackActivity;
import com.drarerix.voice.ui.activity.setting.HelpAndFeedbackActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Help and feedback, opened from the settings: sending an opinion. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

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
    public void anOpinionIsSentAndThePageCloses() throws Exception {
        app.reply("/cmsweety/center/saveOpinion", 0, "", "null");
        Activity feedback = openFeedback();

        ((EditText) feedback.findViewById(R.id.et_content)).setText("  房间里听不到声音  ");
        // The text was set with two spaces on each side. The sent content must have them trimmed,
        // so the body holds only 房间里听不到声音.
        app.tap(feedback.findViewById(R.id.tv_submit));

        assertEquals(SignedInApp.json("{\"userId\":\"100086\",\"content\":\"房间里听不到声音\"}"),
                app.sent("/cmsweety/center/saveOpinion"));
        assertEquals("提交成功，感谢您的反馈", SignedInApp.latestToast());
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void aRefusedOpinionKeepsThePageWithTheMessage() throws Exception {
        // A nonzero code with a message: the toast must show that message as it came, and the page
        // must not finish.
        app.reply("/cmsweety/center/saveOpinion", 1, "内容过长", "null");
        Activity feedback = openFeedback();

        ((EditText) feedback.findViewById(R.id.et_content)).setText("房间里听不到声音");
        app.tap(feedback.findViewById(R.id.tv_submit));

        assertEquals("内容过长", SignedInApp.latestToast());
        assertFalse(feedback.isFinishing());
    }

    private Activity openFeedback() throws Exception {
        app.start();
        Activity settings = app.openSettings();
        // Two taps are needed: the settings row opens the help page, and its feedback text opens
        // the form.
        Activity help = app.tap(settings.findViewById(R.id.cl_feedback));
        assertTrue(help instanceof HelpAndFeedbackActivity);
        Activity feedback = app.tap(help.findViewById(R.id.tv_feedback));
        assertTrue(feedback instanceof FeedbackActivity);
        return feedback;
    }
}
