/*
 * Checks the settings rows that show a value, and the language picker. After a server sign-up and
 * login, SettingsActivity must show the theme, language and currency rows with their label and
 * current value. The language row opens an AlertDialog offering the system option and English;
 * picking English and confirming must store en in LocaleManager.
 */
package com.zallevex.settings;

import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import android.view.ViewConfiguration;
import androidx.appcompat.app.AlertDialog;
import com.zallevex.R;
import com.zallevex.login.AuthTestBase;
import com.zallevex.util.LocaleManager;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class LanguageTest extends AuthTestBase {

    @Test
    public void aLanguageChosenInSettingsIsKeptAndShown() throws Exception {
        // serverSignUp creates the account on the test server, and its result goes straight to
        // logIn together with the PIN to set.
        logIn(serverSignUp(new String[1]), "7531");
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settle();
        // The rows that show a value name what they set.
        assertEquals(Arrays.asList("Theme", "Light"), texts(settings.findViewById(R.id.container_pref_theme)));
        assertEquals(Arrays.asList("Language", "System language"), texts(settings.findViewById(R.id.container_pref_language)));
        assertEquals(Arrays.asList("Currency", "USD"), texts(settings.findViewById(R.id.container_pref_currency)));
        tap(settings.findViewById(R.id.container_pref_language));
        // The dialog is taken as the most recent one Robolectric saw, which is the one the
        // language row just opened.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Only the languages whose texts the app holds (English, in values/) are offered.
        assertEquals(Arrays.asList("System language", "English"), texts(dialog.getListView()));
        // Child 1 is English, since child 0 is the system-language entry asserted just above.
        tap(dialog.getListView().getChildAt(1));
        ShadowLooper.idleMainLooper(ViewConfiguration.getPressedStateDuration(), TimeUnit.MILLISECONDS); // a list clicks its row once the press has shown
        // The pick is followed by the positive button; the stored language is read only after this
        // and a settle.
        tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        settle();
        assertEquals("en", LocaleManager.getInstance(settings).getLanguageCode());
    }
}
