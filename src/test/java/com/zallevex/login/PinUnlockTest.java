package com.zallevex.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import com.zallevex.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PinUnlockTest extends AuthTestBase {

    @Test
    public void aPinCreatedAtLoginUnlocksTheAccountNextTime() throws Exception {
        Intent afterLogin = logIn(serverSignUp(new String[1]), "2580");

        AuthActivity unlock = Robolectric.buildActivity(AuthActivity.class).setup().get();
        typePin(awaitScreen(unlock, 10), "2580");
        Intent next = awaitStarted(unlock);
        assertEquals(afterLogin.getComponent(), next.getComponent());
    }

    @Test
    public void forgotPinForgetsTheSavedAccountAndAsksForTheLoginAgain() throws Exception {
        logIn(serverSignUp(new String[1]), "2580");

        AuthActivity unlock = Robolectric.buildActivity(AuthActivity.class).setup().get();
        awaitScreen(unlock, 10).findViewById(R.id.button_log_in).performClick();
        await("login screen", () -> screen(unlock, 2) != null);

        AuthActivity again = Robolectric.buildActivity(AuthActivity.class).setup().get();
        settle();
        assertNull(screen(again, 10));
    }
}
