/*
 * Drives ApiInvocationHandler through a proxy of ProfileApi against a local MockWebServer, with a
 * HostRequest supplying the header and the host prefix. call() invokes loadProfile and polls up to
 * 500 times at 10 ms, idling the main looper each round, until the listener has fired. It also
 * records whether the listener ran on the main looper. The three tests cover a success envelope
 * parsed into Profile, an error code mapped to the token error, and a refused connection mapped to
 * the network error.
 */
package aldevel.appbase.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.lang.reflect.Proxy;
import java.net.ServerSocket;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import aldevel.appbase.BaseApplication;
import aldevel.appbase.net.annotation.CallbackParam;
import aldevel.appbase.net.annotation.DataClass;
import aldevel.appbase.net.annotation.ParamValue;
import aldevel.appbase.net.annotation.Post;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ApiInvocationHandlerTest {

    /**
     * Public fields whose names match the keys of the envelope's data object in the first test.
     */
    public static class Profile {
        public String name;
        public int level;
    }

    interface ProfileApi {
        @Post("/user/profile")
        @DataClass(Profile.class)
        void loadProfile(@ParamValue("userId") String userId, @CallbackParam DataResponseListener<Profile> listener);
    }

    /** Puts the host in front of the path and a token header on every request. */
    static class HostRequest implements NetworkRequest {
        /**
         * Base address without a trailing slash, because the tests strip it before passing it in.
         */
        final String host;

        HostRequest(String host) {
            this.host = host;
        }

        @Override
        public void send(String url, Map<String, String> headers, Map<String, String> params, Map<String, String> files, boolean fromCache) {
            // Only fills a header; the first test's token assertion expects this map's entries on
            // the request the server records.
            headers.put("token", "t-123");
        }

        @Override
        public String encodeText(String text) {
            // Identity, so the form value goes out unchanged and the body reads userId=42.
            return text;
        }

        @Override
        public String decodeText(String text) {
            return host + text;
        }
    }

    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, which server.url then reports.
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Each call builds a new handler with its own HostRequest, so tests share no handler state.
     */
    private ProfileApi api(String host) {
        return (ProfileApi) Proxy.newProxyInstance(ProfileApi.class.getClassLoader(),
                new Class[]{ProfileApi.class}, new ApiInvocationHandler(new HostRequest(host)));
    }

    private ResponseData<Profile> call(ProfileApi api) throws InterruptedException {
        // Holders that the lambda can write into, since captured locals must be effectively final.
        AtomicReference<ResponseData<Profile>> result = new AtomicReference<>();
        AtomicReference<Boolean> onMain = new AtomicReference<>();
        api.loadProfile("42", r -> {
            onMain.set(Looper.myLooper() == Looper.getMainLooper());
            result.set(r);
        });
        // Gives up after about 5 s (500 × 10 ms); idle runs the tasks posted to the main looper,
        // where the callback is expected to arrive.
        for (int i = 0; i < 500 && result.get() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull("no callback", result.get());
        assertTrue(onMain.get());
        return result.get();
    }

    @Test
    public void postSendsFormAndParsesEnvelopeIntoDeclaredClass() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"msg\":\"ok\",\"data\":{\"name\":\"Ann\",\"level\":7}}"));

        // server.url ends in a slash, which is stripped so that prefixing the path does not
        // produce a double slash.
        ResponseData<Profile> reply = call(api(server.url("").toString().replaceAll("/$", "")));

        // The reply has already come back, so the recorded request is available without waiting.
        RecordedRequest request = server.takeRequest();
        assertEquals("POST", request.getMethod());
        assertEquals("/user/profile", request.getPath());
        assertEquals("userId=42", request.getBody().readUtf8());
        assertEquals("t-123", request.getHeader("token"));
        // check() is expected to be true for code 0.
        assertTrue(reply.check());
        assertEquals("Ann", reply.data.name);
        assertEquals(7, reply.data.level);
    }

    @Test
    public void errorReplyReachesFailurePath() throws Exception {
        // An envelope with no data field; only code and msg are carried over.
        server.enqueue(new MockResponse().setBody("{\"code\":40004,\"msg\":\"token expired\"}"));

        ResponseData<Profile> reply = call(api(server.url("").toString().replaceAll("/$", "")));

        // The code is expected to map to the token error constant, with msg passed through.
        assertEquals(IResponseData.ERROR_CODE_TOKEN, reply.getErrorCode());
        assertEquals("token expired", reply.msg);
        assertTrue(!reply.check());
    }

    @Test
    public void unreachableServerGivesNetworkError() throws Exception {
        int port;
        // Binds a free loopback port and closes it at once, so connecting to that port is refused.
        try (ServerSocket socket = new ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"))) {
            port = socket.getLocalPort();
        }

        ResponseData<Profile> reply = call(api("http://127.0.0.1:" + port));

        // A connection that never opens is expected to be reported with the network error code.
        assertEquals(IResponseData.ERROR_CODE_NOT, reply.getErrorCode());
        assertTrue(!reply.check());
    }
}
