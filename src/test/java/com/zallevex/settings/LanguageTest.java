package com.zallevex.settings;

import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import androidx.appcompat.app.AlertDialog;
import com.zallevex.R;
import com.zallevex.login.AuthTestBase;
import com.zallevex.util.LocaleManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LanguageTest extends AuthTestBase {

    @Test
    public void aLanguageChosenInSettingsIsKeptAndShown() throws Exception {
        logIn(serverSignUp(new String[1]), "7531");
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settle();
        settings.findViewById(R.id.container_pref_language).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getListView().performItemClick(dialog.getListView().getChildAt(2), 2, 2);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        String code = settings.getResources().getStringArray(R.array.lang_codes)[2];
        assertEquals(code, LocaleManager.getInstance(settings).getLanguageCode());
    }
}
