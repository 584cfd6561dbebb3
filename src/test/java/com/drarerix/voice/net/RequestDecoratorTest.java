/*
 * Sends real HTTP calls through the API client that AppServices builds, or through SignInterceptor
 * alone, to a local backend that records each request. setUp points the app at that backend,
 * creates a fresh RSA key pair, and stores the user id, the public key and a token. The assertions
 * then decrypt the sign header with the private key to check the signed text. Replies are files
 * named after the request path, written by reply before each call. The caller waits for the
 * callback by idling the main looper.
 */
package com.drarerix.voice.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Base64;

import com.drarerix.voice.api.AppServices;
import com.drarerix.voice.backend.BackendStandIn;
import com.drarerix.voice.data.HeartbeatData;
import com.drarerix.voice.manage.AppConfig;
import com.drarerix.voice.manage.UserManager;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.concurrent.atomic.AtomicReference;

import javax.crypto.Cipher;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import aldevel.appbase.net.IResponseData;
import aldevel.appbase.net.ResponseData;
import aldevel.appbase.net.SignInterceptor;
import aldevel.appbase.util.UserPrefs;

import org.apache.commons.codec.digest.DigestUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The API proxy as AppServices builds it, against the backend stand-in on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestDecoratorTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private BackendStandIn backend;
    private KeyPair keys;

    @Before
    public void setUp() throws Exception {
        // The backend serves from the temporary folder, and AppConfig sends every API call to it.
        backend = new BackendStandIn(folder.getRoot(), null).start();
        AppConfig.setApiSwitchHost(backend.getBaseUrl());
        // A new 1024-bit key pair for each test: the saved public key is what the app signs with,
        // and the private key stays here for signed to decrypt with.
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        keys = generator.generateKeyPair();
        UserPrefs.saveUserId("1001");
        UserPrefs.savePublicKey(Base64.encodeToString(keys.getPublic().getEncoded(), Base64.NO_WRAP), "1");
        UserManager.setUserToken("token-1001");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * The backend answers a path with the file named after it plus ".json", so this sets the
     * health-check reply.
     */
    private void reply(String body) throws Exception {
        File file = new File(folder.getRoot(), "cmsweety/health/check.json");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), body.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Polls up to 500 times at 10 ms each, which is about 5 s, idling the main looper every round
     * so that a callback posted there can run. It fails with "no reply" if nothing arrives in
     * time.
     */
    private ResponseData<HeartbeatData> checkHealth() throws InterruptedException {
        AtomicReference<ResponseData<HeartbeatData>> result = new AtomicReference<>();
        AppServices.httpApi.checkHealth("{\"userId\":\"1001\"}", result::set);
        for (int i = 0; i < 500 && result.get() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull("no reply", result.get());
        return result.get();
    }

    @Test
    public void requestCarriesUserTokenTimeAndSignatureAndReplyIsParsed() throws Exception {
        reply("{\"code\":0,\"msg\":\"\",\"data\":{\"remainingTime\":600}}");

        ResponseData<HeartbeatData> reply = checkHealth();

        BackendStandIn.Received request = backend.getReceived().get(0);
        assertEquals("/cmsweety/health/check", request.path);
        assertEquals("1001", request.header("userId"));
        assertEquals("token-1001", request.header("token"));
        String timestamp = request.header("timestamp");
        // The signed text is userId, timestamp and the MD5 hex of the exact body, joined by "&",
        // for example "1001&<timestamp>&" followed by the MD5 of {"userId":"1001"}.
        assertEquals("1001&" + timestamp + "&" + DigestUtils.md5Hex("{\"userId\":\"1001\"}"), signed(request));

        assertTrue(reply.check());
        assertEquals(600, reply.data.getRemainingTime());
    }

    @Test
    public void aGetAfterAPostIsSignedWithItsOwnSortedQuery() throws Exception {
        // A plain client with only SignInterceptor is used, and a POST is sent before the GET so
        // the GET's signature can be checked after a body has been signed.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new SignInterceptor()).build();
        client.newCall(new Request.Builder().url(backend.getBaseUrl() + "/cmsweety/health/check")
                .header("timestamp", "1700000000000").header("sign", "sign")
                .post(RequestBody.create(MediaType.parse("application/json"), "{\"userId\":\"1001\"}")).build()).execute().close();

        client.newCall(new Request.Builder().url(backend.getBaseUrl() + "/cmsweety/health/check?b=2&a=1")
                .header("timestamp", "1700000000001").header("sign", "sign").get().build()).execute().close();

        BackendStandIn.Received get = backend.getReceived().get(1);
        assertEquals("GET", get.method);
        // The query b=2&a=1 is signed as a JSON object with its keys sorted, {"a":"1","b":"2"},
        // and not as the raw query string.
        assertEquals("1001&1700000000001&" + DigestUtils.md5Hex("{\"a\":\"1\",\"b\":\"2\"}"), signed(get));
    }

    /**
     * Reverses the signing: Base64-decodes the sign header, then RSA-decrypts it with PKCS#1
     * padding using the test's private key.
     */
    private String signed(BackendStandIn.Received request) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, keys.getPrivate());
        return new String(cipher.doFinal(Base64.decode(request.header("sign"), Base64.DEFAULT)), StandardCharsets.UTF_8);
    }

    @Test
    public void failingCodeReachesFailurePath() throws Exception {
        // Code 40004 must come out as IResponseData.ERROR_CODE_TOKEN, with check false and
        // tokenError true.
        reply("{\"code\":40004,\"msg\":\"token expired\"}");

        ResponseData<HeartbeatData> reply = checkHealth();

        assertFalse(reply.check());
        assertEquals(IResponseData.ERROR_CODE_TOKEN, reply.getErrorCode());
        assertTrue(reply.tokenError());
    }
}
