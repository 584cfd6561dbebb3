package com.drarerix.voice.listener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.drarerix.voice.event.QQLoginEvent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import aldevel.appbase.AppConstants;
import aldevel.appbase.BaseApplication;
import aldevel.appbase.eventbus.Event;
import aldevel.appbase.eventbus.ThreadType;

/** The QQ login result reaches the screens that log in with it as a QQLoginEvent. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class QQLoginListenerTest {

    /** Subscribes the way LoginActivity does. */
    static class LoginScreen {
        /**
         * Each delivered event appends "openId/token", so one list shows both how many events
         * arrived and what they carried.
         */
        final List<String> logins = new ArrayList<>();

        @Event(runOn = ThreadType.MAIN)
        void qqLogin(QQLoginEvent event) {
            logins.add(event.openId + "/" + event.token);
        }
    }

    private final LoginScreen screen = new LoginScreen();

    /**
     * The screen is registered before each test and unregistered after it, so it never receives
     * events that a later test posts.
     */
    @Before
    public void setUp() {
        AppConstants.eventBus.register(screen);
    }

    @After
    public void tearDown() {
        AppConstants.eventBus.unregister(screen);
    }

    @Test
    public void anAuthorisedLoginPostsOpenIdAndToken() throws Exception {
        new QQLoginListener().onComplete(new JSONObject()
                .put("openid", "OPEN-1").put("access_token", "TOKEN-1").put("ret", 0));
        // Events wait on the main looper until it is idled, so asserting before this line would
        // see an empty list.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("OPEN-1/TOKEN-1"), screen.logins);
    }

    @Test
    public void aFailedCancelledOrIncompleteLoginPostsNothing() throws Exception {
        QQLoginListener listener = new QQLoginListener();
        // Each non-success path runs once: an error, a cancel, a reply whose ret is 100030 with no
        // openid or token, and a null reply.
        listener.onError(new UiError(-6, "not installed", null));
        listener.onCancel();
        listener.onComplete(new JSONObject().put("ret", 100030));
        listener.onComplete(null);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(screen.logins.isEmpty());
    }
}
