/*
 * Opens the login screen and taps the support button found in its toolbar, then delivers a push
 * code. TicketsActivity must start with has_logout set, and the session the app then holds must be
 * marked only_for_support on the server.
 */
package com.zallevex.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import com.zallevex.R;
import com.zallevex.tickets.TicketsActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SupportWithoutLoginTest extends AuthTestBase {

    @Test
    public void theLoginScreensSupportButtonOpensTicketsInASupportOnlySession() throws Exception {
        AuthActivity auth = openLogin();
        tap(optionalButton(screen(auth, 2).getView().findViewById(R.id.toolbar)));
        deliverPushCode();
        Intent next = awaitStarted(auth);
        assertEquals(TicketsActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("has_logout", false));
        assertTrue(post("authCheck", "{}").path("only_for_support").asBoolean());
    }
}
