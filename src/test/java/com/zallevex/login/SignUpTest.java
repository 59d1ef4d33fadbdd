/*
 * Signs up on the app's screens and reads the account number and password from the credentials
 * screen, screen 5. The server must accept that pair, which shows the screen displays the
 * credentials the account was really given.
 */
package com.zallevex.login;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;
import com.zallevex.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SignUpTest extends AuthTestBase {

    @Test
    public void agreeingToTheTermsOpensAnAccountAndShowsItsCredentials() throws Exception {
        View credentials = screen(signUpOnScreens(), 5).getView();
        String login = ((TextView) credentials.findViewById(R.id.text_account)).getText().toString();
        String password = ((TextView) credentials.findViewById(R.id.text_password)).getText().toString();
        assertEquals("success", serverLogin(login, password));
    }
}
