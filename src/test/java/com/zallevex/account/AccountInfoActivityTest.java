/*
 * Signs up without e-mail confirmation, opens settings and taps the my-account entry. It then
 * builds AccountInfoActivity from the intent that settings started, taken from awaitStarted. The
 * test waits until the account-number view shows the login, then taps copy and checks that the
 * clipboard's first item equals the login.
 */
package com.zallevex.account;

import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;
import android.content.Context;
import android.widget.TextView;
import com.zallevex.AppTestBase;
import com.zallevex.R;
import com.zallevex.SignedIn;
import com.zallevex.settings.SettingsActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 16: the profile shows the account number, and the copy button puts it on the clipboard. */
@RunWith(RobolectricTestRunner.class)
public class AccountInfoActivityTest extends AppTestBase {

    @Test
    public void showsAndCopiesAccountNumber() throws Exception {
        String login = SignedIn.signUp(false).login;
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settle();
        tap(settings.findViewById(R.id.container_pref_my_account));
        // Robolectric does not launch started activities itself, so the intent settings sent is
        // built into an activity here.
        AccountInfoActivity activity = Robolectric.buildActivity(AccountInfoActivity.class, awaitStarted(settings)).setup().get();
        // The number may arrive after setup, so the test polls until the view exists and shows
        // exactly the login.
        await("the account number", () -> {
            TextView number = activity.findViewById(R.id.text_view_pref_account_number_value);
            return number != null && login.equals(number.getText().toString());
        });

        tap(activity.findViewById(R.id.button_copy_to_clipboard));
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard is read back through the system service, so the test checks what was
        // copied, not what is shown.
        assertEquals(login, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
