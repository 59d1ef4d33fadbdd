package com.zallevex.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import com.zallevex.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PinUnlockTest extends AuthTestBase {

    private static void typePin(View screen, String pin) {
        ViewGroup pad = screen.findViewById(R.id.num_pad_view);
        for (char c : pin.toCharArray()) {
            for (int i = 0; i < pad.getChildCount(); i++) {
                View key = pad.getChildAt(i);
                if (key instanceof Button && ((Button) key).getText().toString().equals(String.valueOf(c))) {
                    key.performClick();
                }
            }
        }
    }

    @Test
    public void aPinCreatedAtLoginUnlocksTheAccountNextTime() throws Exception {
        String[] account = serverSignUp();
        AuthActivity login = Robolectric.buildActivity(AuthActivity.class).setup().get();
        settle();
        login.findViewById(R.id.button_login).performClick();
        await("login screen", () -> screen(login, 2) != null && screen(login, 2).getView() != null);
        ((EditText) login.findViewById(R.id.edit_text_account)).setText(account[0]);
        ((EditText) login.findViewById(R.id.edit_text_password)).setText(account[1]);
        screen(login, 2).getView().findViewById(R.id.button_login).performClick();
        deliverPushCode();
        await("create PIN screen", () -> screen(login, 7) != null && screen(login, 7).getView() != null);
        View create = screen(login, 7).getView();
        typePin(create, "2580");
        create.findViewById(R.id.button_create_code).performClick();
        typePin(create, "2580");
        create.findViewById(R.id.button_create_code).performClick();
        Intent afterLogin = awaitStarted(login);
        assertNotNull(afterLogin.getComponent());

        AuthActivity unlock = Robolectric.buildActivity(AuthActivity.class).setup().get();
        await("PIN screen", () -> screen(unlock, 10) != null && screen(unlock, 10).getView() != null);
        typePin(screen(unlock, 10).getView(), "2580");
        Intent next = awaitStarted(unlock);
        assertEquals(afterLogin.getComponent(), next.getComponent());
    }
}
