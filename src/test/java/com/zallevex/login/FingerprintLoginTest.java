/*
 * Logs in with a PIN, enables the fingerprint on the screen that follows, and lets the shadow
 * sensor succeed so the login finishes. A second AuthActivity is then built in the same process.
 * It must open its fingerprint screen and, on another sensor success, start the same activity as
 * the first login did.
 */
package com.zallevex.login;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import com.zallevex.FingerprintDevice;
import com.zallevex.R;
import com.zallevex.login.fragments.FingerprintFragment;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowFingerprintManager;

/** Job 6: after the new PIN the finger is enabled (the PIN is kept encrypted under it); next time the finger unlocks. */
@RunWith(RobolectricTestRunner.class)
public class FingerprintLoginTest extends AuthTestBase {

    @Test
    public void aFingerEnabledAfterThePinUnlocksTheAccountNextTime() throws Exception {
        FingerprintFragment.skipNextAuthentication = false; // a fresh process: no earlier test's "forgot PIN" lingers
        ShadowFingerprintManager sensor = FingerprintDevice.enrolled(RuntimeEnvironment.getApplication());
        AuthActivity login = logInWithPin(serverSignUp(new String[1]), "2580");
        tap(awaitScreen(login, 8).findViewById(R.id.button_enable_fingerprint));
        await("encoding screen", () -> screen(login, 9) != null);
        // The success is reported while the encoding screen is up. This is what completes
        // enabling. The intent started afterwards is kept as the reference for the unlock.
        sensor.authenticationSucceeds();
        Intent afterLogin = awaitStarted(login);

        AuthActivity unlock = Robolectric.buildActivity(AuthActivity.class).setup().get();
        // Waits until the fingerprint fragment is resumed, not merely present, before the sensor
        // reports success.
        await("fingerprint screen", () -> screen(unlock, 11) != null && screen(unlock, 11).isResumed());
        sensor.authenticationSucceeds();
        // Advances the main looper by 1.3 seconds of fake time, so work posted with a delay after
        // the scan runs before the started activity is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300));
        // Comparing components rather than whole intents ignores extras and flags that may differ
        // between a login and an unlock.
        assertEquals(afterLogin.getComponent(), awaitStarted(unlock).getComponent());
    }
}
