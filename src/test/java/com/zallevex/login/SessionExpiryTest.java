/*
 * Shortens the server's session to one second, logs in, and opens Settings after two settles. The
 * request Settings makes must find the session over and start AuthActivity as a new, cleared task.
 */
package com.zallevex.login;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import com.zallevex.settings.SettingsActivity;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SessionExpiryTest extends AuthTestBase {

    /**
     * Restores the 900-second session even when the test fails, so the one-second length does not
     * carry over to the server used by later tests.
     */
    @After
    public void restoreSessionLength() {
        server.setSessionSeconds(900);
    }

    @Test
    public void aRequestAfterTheSessionExpiredOpensTheLoginScreen() throws Exception {
        server.setSessionSeconds(1);
        logIn(serverSignUp(new String[1]), "3690");
        settle();
        settle();
        Robolectric.buildActivity(SettingsActivity.class).setup();
        Intent next = awaitStarted(AuthActivity.class);
        // Masking with the two flags checks that both are set and ignores any other flags on the
        // intent.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
                next.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }
}
