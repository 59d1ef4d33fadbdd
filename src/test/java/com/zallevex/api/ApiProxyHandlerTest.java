/*
 * Exercises the API object that DataRepository builds, talking to a local recording server. The
 * server's URL goes into a system property before any test runs. Each test queues an answer, makes
 * a call, and then reads back either the recorded request or the error its callback got. Together
 * they cover the JSON envelope, raw multipart uploads, how error lists and non-JSON bodies map to
 * exceptions, the session cookie, and a paused screen's results.
 */
package com.zallevex.api;

import static com.zallevex.RecordingServer.idleUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import com.fasterxml.jackson.databind.JsonNode;
import com.zallevex.RecordingServer;
import com.zallevex.api2.DataRepository;
import com.zallevex.info.InfoActivity;
import com.zallevex.model.ValidateSessionResponse;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The API as ZallevexApplication builds it: the request it sends, how answers come back, the session cookie. */
@RunWith(RobolectricTestRunner.class)
public class ApiProxyHandlerTest {
    /**
     * Static, so one server serves the whole class and its URL is set before setUp first builds
     * the API.
     */
    private static final RecordingServer server = new RecordingServer();

    @BeforeClass
    public static void startServer() throws Exception {
        server.start();
        System.setProperty("zallevex.baseUrl", server.getBaseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    private ZallevexApi api;

    @Before
    public void setUp() {
        server.reset();
        api = DataRepository.from(RuntimeEnvironment.getApplication()).getZallevexApi();
    }

    /** The error, or "ok", of one checkAuth call answered with the given JSON. */
    private Throwable checkAuth(String answer, String... setCookies) throws Exception {
        // The answer and its Set-Cookie values are queued before the call is made.
        server.answer(answer, setCookies);
        List<Throwable> errors = new ArrayList<>();
        AtomicBoolean done = new AtomicBoolean();
        // The callback receives the error (null on success), the result and meta; only the error
        // is kept.
        api.checkAuth().setCallback((e, result, meta) -> {
            errors.add(e);
            done.set(true);
        });
        // Returns only after the callback has set done, so the list then holds exactly one entry.
        idleUntil(done::get);
        return errors.get(0);
    }

    @Test
    public void callIsPostedAsActionLangReqEnvelope() throws Exception {
        Locale before = Locale.getDefault();
        // The lang field follows the default locale at call time, so ru is set only around the
        // call and the old locale is restored in finally.
        Locale.setDefault(new Locale("ru"));
        try {
            // The true flag goes out as get_security_code Y, and the null last argument as a JSON
            // null device_id.
            api.authorizeWithPushCode("Z1000001", "secret", "123456", true, null);
        } finally {
            Locale.setDefault(before);
        }
        RecordingServer.Request request = server.take();
        assertTrue(request.contentType, request.contentType.startsWith("application/json"));
        assertEquals("SAMPLEPAY Wallet Mobile 2.5.0", request.userAgent);
        JsonNode json = request.json();
        assertEquals("authorization", json.get("action").asText());
        assertEquals("ru", json.get("lang").asText());
        JsonNode req = json.get("req");
        assertEquals("Z1000001", req.get("login").asText());
        assertEquals("123456", req.get("push_code").asText());
        assertEquals("Y", req.get("get_security_code").asText());
        assertTrue(req.get("device_id").isNull());

        // A raw upload goes out as it is, under its own content type.
        byte[] upload = "--b\r\nContent-Disposition: form-data; name=\"action\"\r\n\r\nticketAddFiles\r\n--b--"
                .getBytes(StandardCharsets.UTF_8);
        api.uploadSuccessFile("multipart/form-data; boundary=b", upload);
        request = server.take();
        assertEquals("multipart/form-data; boundary=b", request.contentType);
        assertArrayEquals(upload, request.body);
    }

    @Test
    public void errorsInTheAnswerBecomeApiExceptions() throws Exception {
        Throwable error = checkAuth("{\"result\":{\"error\":[{\"field\":\"session_expired\",\"type\":\"error\","
                + "\"msg\":\"Expired\",\"value\":\"Session expired, please log in again\"}]}}");
        // The message carries the error's text, so a wrong type shows what came back.
        assertTrue(String.valueOf(error), error instanceof ApiException);
        assertEquals("session_expired", ((ApiException) error).getCode());
        assertEquals("Session expired, please log in again", error.getMessage());
        assertEquals("error", ((ApiException) error).getDescription());

        // Without a value the message is the msg.
        error = checkAuth("{\"result\":{\"error\":[{\"field\":\"code\",\"type\":\"error\",\"msg\":\"Wrong code\"}]}}");
        assertEquals("Wrong code", error.getMessage());

        // An empty error list, or PHP's [] for an empty result, is no error; an answer that is not JSON is one.
        assertNull(checkAuth("{\"result\":{\"error\":[],\"success\":true}}"));
        assertNull(checkAuth("{\"result\":[]}"));
        error = checkAuth("<html>Bad gateway</html>");
        assertTrue(String.valueOf(error), error != null && !(error instanceof ApiException));
        // So is a JSON null, and the call after it still gets its answer.
        error = checkAuth("null");
        assertTrue(String.valueOf(error), error != null && !(error instanceof ApiException));
        assertNull(checkAuth("{\"result\":{}}"));
    }

    @Test
    public void sessionCookieFromTheAnswerIsSentBack() throws Exception {
        // The first request carries no cookie, and its answer sets a session cookie and a language
        // cookie.
        checkAuth("{\"result\":{}}", "PHPSESSID=abc123; path=/; HttpOnly", "BITRIX_SM_LANG=ru; path=/");
        assertNull(server.take().cookie);

        // This answer deletes the session with a past expiry, yet the request that drew it still
        // carries both cookies set before.
        checkAuth("{\"result\":{}}", "PHPSESSID=deleted; expires=Thu, 01-Jan-1970 00:00:01 GMT; path=/");
        String cookie = server.take().cookie;
        assertTrue(cookie, cookie.contains("PHPSESSID=abc123"));
        assertTrue(cookie, cookie.contains("BITRIX_SM_LANG=ru"));

        // The server dropped the session: the next request goes without it.
        checkAuth("{\"result\":{}}");
        cookie = server.take().cookie;
        assertFalse(cookie, cookie.contains("PHPSESSID"));
    }

    @Test
    public void screenThatPausedGetsNoResult() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // setup() takes the screen to resumed; it is paused only after the call is tied to it as
        // registry.
        ActivityController<InfoActivity> screen = Robolectric.buildActivity(InfoActivity.class,
                new Intent(app, InfoActivity.class).putExtra("message", "m")).setup();
        List<ValidateSessionResponse> delivered = new ArrayList<>();
        ApiCall<ValidateSessionResponse> call = api.checkAuth();
        // The callback only records results, so an empty list means nothing was delivered to it.
        call.setCallback((e, result, meta) -> delivered.add(result));
        call.setRegistry(screen.get());
        screen.pause();

        // Results reach the main thread in order: once a later call's has come, the first one's has too.
        assertNull(checkAuth("{\"result\":{}}"));
        assertTrue(delivered.isEmpty());
    }
}
