/*
 * Checks the login form against the test server. The account number and password from a fresh
 * server sign-up must reach the create-PIN screen. The same password with one character appended
 * must show the server's error text and never get there.
 */
package com.zallevex.login;

import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AuthTestBase {

    @Test
    public void accountNumberAndPasswordWithThePushCodeLeadToCreatingAPin() throws Exception {
        String[] account = serverSignUp(new String[1]);
        // account[0] is the account number and account[1] the password returned by serverSignUp.
        AuthActivity auth = submitLogin(account[0], account[1]);
        await("create PIN screen", () -> screen(auth, 7) != null);
    }

    @Test
    public void aWrongPasswordShowsTheServersErrorAndStaysOnTheForm() throws Exception {
        String[] account = serverSignUp(new String[1]);
        AuthActivity auth = submitLogin(account[0], account[1] + "x");
        await("the error", () -> texts(auth.getWindow().getDecorView()).stream().anyMatch(t -> t.contains("Wrong login or password")));
        // Checked only after the error is visible, so the form has had its chance to move on.
        assertNull(screen(auth, 7));
    }
}
