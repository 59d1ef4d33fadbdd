/*
 * Signs up through the app's screens, then replaces the generated password on the change-password
 * form and asks the server whether the new password logs in. The test passes only if the password
 * typed on the form is the one the account accepts once the create-PIN screen has appeared.
 */
package com.zallevex.login;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import com.zallevex.R;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CredentialsTest extends AuthTestBase {

    @Test
    public void ownPasswordChosenAfterSignUpIsTheOneThatLogsIn() throws Exception {
        AuthActivity auth = signUpOnScreens();
        View credentials = screen(auth, 5).getView();
        String login = ((TextView) credentials.findViewById(R.id.text_account)).getText().toString();
        tap(credentials.findViewById(R.id.button_change_password));
        View form = awaitScreen(auth, 6);
        // Only direct EditText children of the container are gathered, in layout order. Index 0
        // and 1 are therefore the two password entries and index 2 the third field, and any change
        // to the form's layout shifts these indices.
        List<EditText> fields = new ArrayList<>();
        ViewGroup container = form.findViewById(R.id.content_container);
        for (int i = 0; i < container.getChildCount(); i++) {
            if (container.getChildAt(i) instanceof EditText) {
                fields.add((EditText) container.getChildAt(i));
            }
        }
        fields.get(0).setText("Own2Secret");
        fields.get(1).setText("Own2Secret");
        assertHidden(fields.get(0));
        assertHidden(fields.get(1));
        fields.get(2).setText("lighthouse");
        tap(form.findViewById(R.id.button_confirm));
        await("create PIN screen", () -> screen(auth, 7) != null);
        assertEquals("success", serverLogin(login, "Own2Secret"));
    }
}
