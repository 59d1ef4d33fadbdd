/*
 * Recovers a password from the account number and the secret word (account[2] of the server
 * sign-up), confirms with a push code, and reads the new password shown on the credentials screen.
 * The new password must differ from the old one, and the server must accept it for the account.
 */
package com.zallevex.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import com.zallevex.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RecoverPasswordTest extends AuthTestBase {

    @Test
    public void accountNumberAndSecretWordGiveANewPasswordThatLogsIn() throws Exception {
        String[] account = serverSignUp(new String[1]);
        AuthActivity auth = openLogin();
        tap(screen(auth, 2).getView().findViewById(R.id.button_forgot_password));
        View recovery = awaitScreen(auth, 12);
        ((EditText) recovery.findViewById(R.id.edit_text_account)).setText(account[0]);
        ((EditText) recovery.findViewById(R.id.edit_text_secret_code)).setText(account[2]);
        tap(recovery.findViewById(R.id.button_next));
        deliverPushCode();
        View credentials = awaitScreen(auth, 5);
        String password = ((TextView) credentials.findViewById(R.id.text_password)).getText().toString();
        // Without this check, a recovery that merely showed the old password again would still
        // pass the login check below.
        assertNotEquals(account[1], password);
        assertEquals("success", serverLogin(account[0], password));
    }
}
