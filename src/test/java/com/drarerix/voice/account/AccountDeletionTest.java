/*
 * Drives account deletion on a signed-in app built by SignedInApp, where each backend path is
 * answered by a reply written before start. setUp answers the SMS code request. Each test then
 * sets the state query's reply, which decides where the settings row leads: "0" leads through the
 * agreement to the phone screen, "1" leads to a 确定 confirmation that clears the data and signs
 * out, and a failing query leads to the waiting page. toPhoneScreen walks the steps shared by the
 * first two tests.
 */
package com.drarerix.voice.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.drarerix.voice.R;
import com.drarerix.voice.manage.UserManager;
import com.drarerix.voice.ui.activity.account.AccountCancellationActivity;
import com.drarerix.voice.ui.activity.account.CancelPhoneActivity;
import com.drarerix.voice.ui.activity.account.CancelWaitActivity;
import com.drarerix.voice.ui.activity.login.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Deleting the account from the settings: apply with an SMS code, wait, and the approved state. */
@RunWith(RobolectricTestRunner.class)
public class AccountDeletionTest {

    /**
     * Gives each test a fresh data folder, removed afterwards.
     */
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    private SignedInApp app;

    @Before
    public void setUp() throws Exception {
        // Copies the signed-in device data; replies have to be written before app.start boots from
        // it.
        app = new SignedInApp(temp);
        app.reply("/cmsweety/login/getValidateCode", 0, "", "{}");
    }

    @After
    public void tearDown() {
        // Stops the runner only if a test started it.
        app.stop();
    }

    @Test
    public void anApplicationWithTheSmsCodeEndsOnTheWaitingPage() throws Exception {
        // The data is a JSON string, hence the inner quotes around 0.
        app.reply("/cmsweety/cancel/query", 0, "", "\"0\"");
        app.reply("/cmsweety/cancel/apply", 0, "", "null");
        Activity phone = toPhoneScreen();

        // This button submits the application with the typed phone and code.
        app.tap(phone.findViewById(R.id.rtv_phone_code));

        assertTrue(app.runner.current() instanceof CancelWaitActivity);
        // Compared as JSON trees, so key order does not matter; userId goes as a number while
        // phone and code go as strings.
        assertEquals(SignedInApp.json("{\"mobile\":\"13800138000\",\"validateCode\":\"1234\",\"userId\":100086}"),
                app.sent("/cmsweety/cancel/apply"));
        assertTrue(phone.isFinishing());
    }

    @Test
    public void aRefusedCodeKeepsThePhoneScreenWithTheMessage() throws Exception {
        app.reply("/cmsweety/cancel/query", 0, "", "\"0\"");
        // A non-zero code with a message; the test expects the message as a toast and the phone
        // screen left open.
        app.reply("/cmsweety/cancel/apply", 1, "验证码错误", "null");
        Activity phone = toPhoneScreen();

        app.tap(phone.findViewById(R.id.rtv_phone_code));

        assertTrue(app.runner.current() instanceof CancelPhoneActivity);
        assertFalse(phone.isFinishing());
        assertEquals("验证码错误", SignedInApp.latestToast());
    }

    @Test
    public void anApprovedApplicationConfirmedClearsTheDataAndSignsOut() throws Exception {
        app.reply("/cmsweety/cancel/query", 0, "", "\"1\"");
        app.reply("/cmsweety/cancel/cleanData", 0, "", "null");
        app.start();
        Activity settings = app.openSettings();

        app.tap(settings.findViewById(R.id.cl_delete_account));
        app.tapText("确定");

        // Compared as raw text, so the exact form counts: here userId is sent as a string.
        assertEquals("{\"userId\":\"100086\"}", app.received("/cmsweety/cancel/cleanData").body);
        assertTrue(app.runner.current() instanceof LoginActivity);
        assertFalse(UserManager.isLoggedIn());
    }

    @Test
    public void aFailedStateQueryOpensTheWaitingPage() throws Exception {
        app.reply("/cmsweety/cancel/query", 1, "", "null");
        app.start();
        Activity settings = app.openSettings();

        app.tap(settings.findViewById(R.id.cl_delete_account));

        assertTrue(app.runner.current() instanceof CancelWaitActivity);
        // received returns null when no request reached the path.
        assertNull(app.received("/cmsweety/cancel/cleanData"));
    }

    /** Settings, 注销账号 with state "0": the agreement, its next button, then phone and code typed. */
    private Activity toPhoneScreen() throws Exception {
        app.start();
        Activity settings = app.openSettings();
        // tap returns the activity that the runner follows to after the click.
        Activity agreement = app.tap(settings.findViewById(R.id.cl_delete_account));
        assertTrue(agreement instanceof AccountCancellationActivity);
        Activity phone = app.tap(agreement.findViewById(R.id.tv_cancel));
        assertTrue(phone instanceof CancelPhoneActivity);

        ((EditText) phone.findViewById(R.id.et_phone)).setText("13800138000");
        // Requests the SMS code; its body is expected to carry only the phone number.
        app.tap(phone.findViewById(R.id.get_code_text));
        assertEquals("{\"mobile\":\"13800138000\"}", app.received("/cmsweety/login/getValidateCode").body);
        ((EditText) phone.findViewById(R.id.code_edit)).setText("1234");
        return phone;
    }
}
