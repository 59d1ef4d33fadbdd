package com.zallevex.login;

import static org.junit.Assert.assertNull;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import com.zallevex.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AuthTestBase {

    @Test
    public void accountNumberAndPasswordWithThePushCodeLeadToCreatingAPin() throws Exception {
        String[] account = serverSignUp(new String[1]);
        AuthActivity auth = Robolectric.buildActivity(AuthActivity.class).setup().get();
        settle();
        auth.findViewById(R.id.button_login).performClick();
        await("login screen", () -> screen(auth, 2) != null && screen(auth, 2).getView() != null);
        ((EditText) auth.findViewById(R.id.edit_text_account)).setText(account[0]);
        ((EditText) auth.findViewById(R.id.edit_text_password)).setText(account[1]);
        screen(auth, 2).getView().findViewById(R.id.button_login).performClick();
        deliverPushCode();
        await("create PIN screen", () -> screen(auth, 7) != null);
    }

    @Test
    public void aWrongPasswordShowsTheServersErrorAndStaysOnTheForm() throws Exception {
        String[] account = serverSignUp(new String[1]);
        AuthActivity auth = Robolectric.buildActivity(AuthActivity.class).setup().get();
        settle();
        auth.findViewById(R.id.button_login).performClick();
        await("login screen", () -> screen(auth, 2) != null && screen(auth, 2).getView() != null);
        ((EditText) auth.findViewById(R.id.edit_text_account)).setText(account[0]);
        ((EditText) auth.findViewById(R.id.edit_text_password)).setText(account[1] + "x");
        screen(auth, 2).getView().findViewById(R.id.button_login).performClick();
        deliverPushCode();
        await("the error", () -> shows(auth.getWindow().getDecorView(), "Wrong login or password"));
        assertNull(screen(auth, 7));
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
