package com.zallevex.login;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;
import com.zallevex.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SignUpTest extends AuthTestBase {

    @Test
    public void agreeingToTheTermsOpensAnAccountAndShowsItsCredentials() throws Exception {
        AuthActivity auth = Robolectric.buildActivity(AuthActivity.class).setup().get();
        settle();
        auth.findViewById(R.id.button_sign_up).performClick();
        await("terms screen", () -> screen(auth, 15) != null && screen(auth, 15).getView() != null);
        screen(auth, 15).getView().findViewById(R.id.button_accept).performClick();
        deliverPushCode();
        await("credentials screen", () -> screen(auth, 5) != null && screen(auth, 5).getView() != null);
        View credentials = screen(auth, 5).getView();
        String login = ((TextView) credentials.findViewById(R.id.text_account)).getText().toString();
        String password = ((TextView) credentials.findViewById(R.id.text_password)).getText().toString();
        assertEquals("success", serverLogin(login, password));
    }
}
