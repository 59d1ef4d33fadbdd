package com.zallevex.login;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PinUnlockTest extends AuthTestBase {

    @Test
    public void aPinCreatedAtLoginUnlocksTheAccountNextTime() throws Exception {
        Intent afterLogin = logIn(serverSignUp(), "2580");

        AuthActivity unlock = Robolectric.buildActivity(AuthActivity.class).setup().get();
        await("PIN screen", () -> screen(unlock, 10) != null && screen(unlock, 10).getView() != null);
        typePin(screen(unlock, 10).getView(), "2580");
        Intent next = awaitStarted(unlock);
        assertEquals(afterLogin.getComponent(), next.getComponent());
    }
}
