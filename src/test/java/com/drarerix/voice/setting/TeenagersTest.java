/*
 * Drives youth mode from the settings page; openTeenagers checks the page type and that the mode
 * starts off. The first test types a code twice to turn the mode on and checks the save request
 * and the on state. It then types the code once to turn the mode off through the relieve request.
 * The second test types two different codes and expects the mismatch toast, no save request, and
 * the mode still off.
 */
package com.drarerix.voice.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.drarerix.voice.R;
import com.drarerix.voice.account.SignedInApp;
import com.drarerix.voice.manage.AppConfig;
import com.drarerix.voice.ui.activity.account.TeenagersActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Youth mode, opened from the settings: a safety code set twice turns it on, the code turns it off. */
@RunWith(RobolectricTestRunner.class)
public class TeenagersTest {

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
    public void aSafetyCodeTypedTwiceTurnsTheModeOnAndTheCodeTurnsItOff() throws Exception {
        // All three replies are set before the page opens, so each request made later in the test
        // finds its answer already in place.
        app.reply("/cmsweety/young/saveModeCode", 0, "", "null");
        app.reply("/cmsweety/young/state", 0, "", "{\"modeType\":1}");
        app.reply("/cmsweety/young/relieve", 0, "", "null");
        Activity page = openTeenagers();

        app.tap(page.findViewById(R.id.tv_open_teenagers));
        // The first code is the new code and the second is its confirmation. Both go into one save
        // request, as youngModeCode and confirmCode, together with the user id.
        typeCode(page, "2580");
        typeCode(page, "2580");

        assertEquals(SignedInApp.json("{\"youngModeCode\":\"2580\",\"confirmCode\":\"2580\",\"userId\":\"100086\"}"),
                app.sent("/cmsweety/young/saveModeCode"));
        assertTrue(AppConfig.isYoungModeSafetyMode());
        assertEquals("青少年模式已开启", text(page, R.id.tv_teenagers_tips));
        assertEquals(View.GONE, page.findViewById(R.id.iv_back).getVisibility());

        // The same button now turns the mode off. One code is typed, with no confirmation, and the
        // relieve body holds just the code and the user id.
        app.tap(page.findViewById(R.id.tv_open_teenagers));
        typeCode(page, "2580");

        assertEquals(SignedInApp.json("{\"youngModeCode\":\"2580\",\"userId\":\"100086\"}"), app.sent("/cmsweety/young/relieve"));
        assertFalse(AppConfig.isYoungModeSafetyMode());
        assertEquals("青少年模式未开启", text(page, R.id.tv_teenagers_tips));
    }

    @Test
    public void aConfirmationThatDiffersIsRefusedWithoutARequest() throws Exception {
        Activity page = openTeenagers();

        app.tap(page.findViewById(R.id.tv_open_teenagers));
        typeCode(page, "2580");
        // 1111 differs from 2580, so the app must refuse it on its own: no save request may reach
        // the server.
        typeCode(page, "1111");

        assertEquals("两次密码不一致", SignedInApp.latestToast());
        assertNull(app.received("/cmsweety/young/saveModeCode"));
        assertFalse(AppConfig.isYoungModeSafetyMode());
    }

    private Activity openTeenagers() throws Exception {
        app.start();
        Activity settings = app.openSettings();
        Activity page = app.tap(settings.findViewById(R.id.cl_young));
        assertTrue(page instanceof TeenagersActivity);
        assertFalse(AppConfig.isYoungModeSafetyMode());
        return page;
    }

    /** Types the code into the code box of the popup in front. */
    private void typeCode(Activity page, String code) {
        // The box is found under the page's own window. Typing followed by settle is all it takes
        // for the app to act, since no submit tap follows in the tests.
        EditText box = page.getWindow().getDecorView().findViewById(R.id.code_edit);
        box.setText(code);
        app.runner.settle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
