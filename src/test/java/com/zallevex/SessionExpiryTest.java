/*
 * Drives the app's account-info call against a RecordingServer and checks how the app handles two
 * kinds of answer. The server starts once for the class and its address is published as the
 * zallevex.baseUrl system property before any test runs. call queues one answer, sends the
 * request, runs the main looper until the callback has fired, and consumes the recorded request,
 * so later polls see only new requests. The tests check that session_expired sends a user to
 * AuthActivity only from a signed-in screen, and that session_terminate_time leads to an authCheck
 * that carries the session cookie.
 */
package com.zallevex;

import static com.zallevex.RecordingServer.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import com.zallevex.api2.DataRepository;
import com.zallevex.info.InfoActivity;
import com.zallevex.login.AuthActivity;
import java.util.concurrent.atomic.AtomicBoolean;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** How the application ends or keeps a session: a session_expired answer, and the timer fed by session_terminate_time. */
@RunWith(RobolectricTestRunner.class)
public class SessionExpiryTest {
    /**
     * Static, because it is shared by every test in the class and started only once.
     */
    private static final RecordingServer server = new RecordingServer();
    private static final String EXPIRED = "{\"result\":{\"error\":[{\"field\":\"session_expired\",\"type\":\"error\","
            + "\"msg\":\"Session expired, please log in again\"}]}}";

    @BeforeClass
    public static void startServer() throws Exception {
        server.start();
        System.setProperty("zallevex.baseUrl", server.getBaseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    private Application app;

    @Before
    public void setUp() {
        // Drops answers and requests a previous test left queued, so each call here gets its own
        // answer.
        server.reset();
        app = RuntimeEnvironment.getApplication();
    }

    private void call(String answer, String... setCookies) throws InterruptedException {
        server.answer(answer, setCookies);
        AtomicBoolean done = new AtomicBoolean();
        // The callback ignores its error, so an error answer also ends the wait.
        DataRepository.from(app).getZallevexApi().getAccountInfo().setCallback((e, result, meta) -> done.set(true));
        idleUntil(done::get);
        // Removes the request this call made, so a later poll sees only requests sent afterwards.
        server.take();
    }

    private void openSignedInScreen() {
        Robolectric.buildActivity(InfoActivity.class, new Intent(app, InfoActivity.class).putExtra("message", "m")).setup();
    }

    @Test
    public void sessionExpiredSendsSignedInUserToLogin() throws Exception {
        // Not on a signed-in screen (e.g. still logging in): the answer is left to the caller.
        call(EXPIRED);
        // getNextStartedActivity also removes the intent it returns, so each check sees only
        // activities started after the previous check.
        assertNull(shadowOf(app).getNextStartedActivity());

        openSignedInScreen();
        // An error on another field must not send the user to login, even on a signed-in screen.
        call("{\"result\":{\"error\":[{\"field\":\"amount\",\"type\":\"error\",\"msg\":\"Too small\"}]}}");
        assertNull(shadowOf(app).getNextStartedActivity());

        call(EXPIRED);
        Intent login = shadowOf(app).getNextStartedActivity();
        assertNotNull(login);
        assertEquals(AuthActivity.class.getName(), login.getComponent().getClassName());
        // The intent must carry FLAG_ACTIVITY_NEW_TASK.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    /** The timer looks once a minute; this test waits for its first look. */
    @Test
    public void sessionCloseToItsEndIsRefreshedWhileTheAppIsOpen() throws Exception {
        openSignedInScreen();
        call("{\"session_terminate_time\":80,\"result\":{}}", "PHPSESSID=abc123; path=/");

        // Waits 90 s, longer than the 80 given in session_terminate_time, so a refresh that never
        // comes ends as null instead of hanging.
        RecordingServer.Request refresh = server.poll(90);
        assertNotNull("no session refresh before the session ended", refresh);
        assertEquals("authCheck", refresh.action());
        assertTrue(refresh.cookie, refresh.cookie.contains("PHPSESSID=abc123"));
    }
}
