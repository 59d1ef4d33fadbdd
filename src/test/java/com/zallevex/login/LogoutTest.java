/*
 * Logs in, keeps the app's session, then logs out from Settings through the confirmation dialog.
 * AuthActivity must start next, and the server must reject the old session on authCheck.
 */
package com.zallevex.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.DialogInterface;
import android.content.Intent;
import com.zallevex.R;
import com.zallevex.settings.SettingsActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LogoutTest extends AuthTestBase {

    @Test
    public void confirmedLogoutInSettingsEndsTheSessionAndReturnsToLogin() throws Exception {
        logIn(serverSignUp(new String[1]), "1470");
        // Captured before logout, so the later authCheck uses the session the app held rather than
        // a new one.
        String[] session = appSession();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settle();
        tap(settings.findViewById(R.id.button_logout));
        // The positive button of the latest dialog is the confirmation; without tapping it no
        // logout takes place.
        tap(((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        Intent next = awaitStarted(settings);
        assertEquals(AuthActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(post(session, "authCheck", "{}").path("success").asBoolean());
    }
}
