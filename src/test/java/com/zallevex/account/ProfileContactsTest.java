/*
 * Binds a phone number with two phoneBind calls, first the number and then the code the server
 * recorded for it. It then goes from settings to the account screen and checks the phone row, the
 * e-mail row (against the info call) and the section headings.
 */
package com.zallevex.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;
import com.zallevex.R;
import com.zallevex.SignedInTestBase;
import com.zallevex.settings.SettingsActivity;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The profile shows the bound e-mail in its row and the bound phone, with one "+", in its own. */
@RunWith(RobolectricTestRunner.class)
public class ProfileContactsTest extends SignedInTestBase {
    @Test
    public void showsEmailAndPhoneInTheirRows() throws Exception {
        // This number must match the sentCode key below and the expected phone row exactly,
        // including its single leading plus.
        post("phoneBind", "{\"phone\":\"+491701234567\"}");
        // The second phoneBind confirms the bind with the code the server sent to that number.
        post("phoneBind", "{\"code\":\"" + server.sentCode("phone:+491701234567") + "\"}");
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settle();
        tap(settings.findViewById(R.id.container_pref_my_account));
        // The account screen is built from the intent that the settings row tap started, so it
        // opens with what settings put in that intent.
        AccountInfoActivity activity = Robolectric.buildActivity(AccountInfoActivity.class, awaitStarted(settings)).setup().get();
        settle();
        assertEquals("+491701234567", ((TextView) activity.findViewById(R.id.pref_mobile_phone_value)).getText().toString());
        // The expected e-mail is read back from the info call instead of being written in, so the
        // check follows whatever address the signed-in account holds.
        assertEquals(post("info", "{}").path("email").asText(),
                ((TextView) activity.findViewById(R.id.pref_email_address_value)).getText().toString());
        assertTrue(texts(activity.getWindow().getDecorView()).containsAll(List.of("My account", "Contacts", "Apps"))); // the section headings
    }
}
