package com.zallevex.login;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import com.zallevex.settings.SettingsActivity;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SessionExpiryTest extends AuthTestBase {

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
        Application app = RuntimeEnvironment.getApplication();
        Intent[] next = new Intent[1];
        await("the login screen", () -> (next[0] = shadowOf(app).getNextStartedActivity()) != null
                && next[0].getComponent().getClassName().equals(AuthActivity.class.getName()));
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
                next[0].getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }
}
