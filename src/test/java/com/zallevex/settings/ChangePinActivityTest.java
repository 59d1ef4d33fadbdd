/*
 * Walks through changing the PIN, which also re-encrypts the stored password. After the current
 * PIN is typed, ChangePinActivity starts AuthActivity carrying the account password. That screen
 * is built by hand, and the new PIN is entered on it twice. Its OK result is then fed back into
 * ChangePinActivity, which must show InfoFragment. Last, the account store must hold the password
 * in a form that decrypts to the original with the new PIN.
 */
package com.zallevex.settings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import com.zallevex.AppTestBase;
import com.zallevex.R;
import com.zallevex.SignedIn;
import com.zallevex.info.fragment.InfoFragment;
import com.zallevex.login.AuthActivity;
import com.zallevex.model.RegisterStep2Response;
import com.zallevex.util.AccountAuthStore;
import com.zallevex.util.PasswordCrypto;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Job 37: enter the current PIN, log in again and create a new PIN that then unlocks the password. */
@RunWith(RobolectricTestRunner.class)
public class ChangePinActivityTest extends AppTestBase {

    @Test
    public void changesPin() throws Exception {
        RegisterStep2Response.Result.Data user = SignedIn.signUp(false);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settle();
        tap(settings.findViewById(R.id.container_pref_pin));
        // The controller is kept, not just the activity, because the activity is later driven
        // through pause, resume and postResume.
        ActivityController<ChangePinActivity> controller = Robolectric.buildActivity(ChangePinActivity.class, awaitStarted(settings)).setup();
        ChangePinActivity activity = controller.get();
        await("the PIN form", () -> shown(activity) != null && shown(activity).getView() != null);
        typePin(shown(activity).getView(), SignedIn.PIN);

        // Typing the right current PIN makes ChangePinActivity start a re-login, which is caught
        // here as an intent.
        Intent relogin = awaitStarted(activity);
        assertEquals(AuthActivity.class.getName(), relogin.getComponent().getClassName());
        assertEquals(user.password, relogin.getStringExtra("password"));
        AuthActivity auth = Robolectric.buildActivity(AuthActivity.class, relogin).setup().get();
        // The create-PIN screen is awaited and filled twice, once to enter the new PIN and once to
        // repeat it, with the same digits on both passes.
        for (int step = 0; step < 2; step++) {
            await("the create-PIN screen", () -> auth.findViewById(R.id.button_create_code) != null);
            typePin(auth.findViewById(R.id.num_pad_view), "9876");
            tap(auth.findViewById(R.id.button_create_code));
            settle();
        }
        // The re-login counts as done only when AuthActivity sets RESULT_OK.
        await("the re-login result", () -> shadowOf(auth).getResultCode() == Activity.RESULT_OK);

        // Robolectric does not pass a started activity's result back, so the OK result is
        // delivered by hand. The following pause, resume and postResume let the activity react as
        // it would on returning to the front.
        shadowOf(activity).receiveResult(relogin, Activity.RESULT_OK, null);
        controller.pause().resume().postResume();
        await("the confirmation", () -> shown(activity) instanceof InfoFragment);
        String stored = new AccountAuthStore(activity).getCurrentAccount().password;
        // Decrypting the stored value with the new PIN must give the sign-up password, which shows
        // the store was re-encrypted under that PIN.
        assertEquals(user.password, PasswordCrypto.decryptPassword(stored, "9876"));
    }
}
