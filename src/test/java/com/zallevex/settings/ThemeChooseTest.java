/*
 * Checks that the first login leads to ThemeChooseActivity, that picking the right-hand card and
 * pressing the button starts MainActivity, and that the dark theme is then stored.
 */
package com.zallevex.settings;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import com.zallevex.MainActivity;
import com.zallevex.R;
import com.zallevex.login.AuthTestBase;
import com.zallevex.util.ThemeMode;
import com.zallevex.util.ThemeUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ThemeChooseTest extends AuthTestBase {

    @Test
    public void theDarkThemeChosenAfterTheFirstLoginIsStoredAndTheDashboardOpens() throws Exception {
        // logIn returns the intent started after the PIN step; on a first login it must point to
        // the theme chooser.
        Intent choose = logIn(serverSignUp(new String[1]), "1593");
        assertEquals(ThemeChooseActivity.class.getName(), choose.getComponent().getClassName());
        ThemeChooseActivity activity = Robolectric.buildActivity(ThemeChooseActivity.class, choose).setup().get();
        // The right-hand card is the one that must end up storing ThemeMode.DARK, as the last
        // assertion requires.
        tap(activity.findViewById(R.id.image_card_right));
        settle();
        tap(activity.findViewById(R.id.button));
        // The dashboard is expected as the next activity only after the button, not on the card
        // tap.
        Intent next = awaitStarted(activity);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(ThemeMode.DARK, ThemeUtils.getStoredTheme(activity));
    }
}
