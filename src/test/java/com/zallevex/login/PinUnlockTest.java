/*
 * Covers unlocking with a PIN saved at login. Each test builds a new AuthActivity in the same
 * process to act as a later app start, so saved accounts and counters carry over between
 * activities. Screen 10 is the PIN pad and screen 2 the login form. typePin drives the pad, and
 * awaitStarted returns what an activity launched.
 */
package com.zallevex.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import androidx.recyclerview.widget.RecyclerView;
import com.zallevex.R;
import com.zallevex.model.Account;
import com.zallevex.util.AccountAuthStore;
import com.zallevex.util.PasswordCrypto;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PinUnlockTest extends AuthTestBase {

    @Test
    public void aPinCreatedAtLoginUnlocksTheAccountNextTime() throws Exception {
        Intent afterLogin = logIn(serverSignUp(new String[1]), "2580");

        AuthActivity unlock = Robolectric.buildActivity(AuthActivity.class).setup().get();
        typePin(awaitScreen(unlock, 10), "2580");
        Intent next = awaitStarted(unlock);
        assertEquals(afterLogin.getComponent(), next.getComponent());
    }

    @Test
    public void wrongPinsCountAcrossRestartsAndTheThirdAsksForTheLogin() throws Exception {
        logIn(serverSignUp(new String[1]), "2580");

        AuthActivity first = Robolectric.buildActivity(AuthActivity.class).setup().get();
        // Two wrong PINs go to the first activity and a third to a freshly built one. The login
        // screen must follow the third, which happens only if the wrong-PIN count outlived the
        // first activity.
        for (int i = 0; i < 2; i++) {
            typePin(awaitScreen(first, 10), "1111");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5)); // the pad shakes, then asks again
        }
        AuthActivity again = Robolectric.buildActivity(AuthActivity.class).setup().get();
        typePin(awaitScreen(again, 10), "1111");
        // Five seconds of fake time let the shake finish before the switch to the login screen is
        // awaited.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        await("login screen", () -> screen(again, 2) != null);
    }

    @Test
    public void anAccountChosenFromTheSavedOnesUnlocksWithItsPin() throws Exception {
        String[] chosen = null;
        // Two accounts are signed up and saved, each with its password encrypted under PIN 2580.
        // After the loop, chosen holds the second one.
        for (int i = 0; i < 2; i++) {
            chosen = serverSignUp(new String[1]);
            Account account = new Account(chosen[0]);
            account.password = PasswordCrypto.encryptPassword(chosen[1], "2580");
            new AccountAuthStore(RuntimeEnvironment.getApplication()).saveAccount(account);
        }
        // The fragmentId extra makes AuthActivity open screen 1, which holds the saved-accounts
        // list.
        Intent list = new Intent(RuntimeEnvironment.getApplication(), AuthActivity.class).putExtra("fragmentId", 1);
        AuthActivity auth = Robolectric.buildActivity(AuthActivity.class, list).setup().get();
        RecyclerView accounts = awaitScreen(auth, 1).findViewById(R.id.recycler_accounts);
        // Row 1 is tapped and the server must then report chosen's number. The list is therefore
        // expected to show saved accounts in the order they were saved.
        tap(accounts.getChildAt(1));
        typePin(awaitScreen(auth, 10), "2580");
        // After the PIN, a push code must also arrive before the activity starts its next screen.
        deliverPushCode();
        awaitStarted(auth);
        assertEquals(chosen[0], post("info", "{}").path("accountNumber").asText());
    }

    @Test
    public void forgotPinForgetsTheSavedAccountAndAsksForTheLoginAgain() throws Exception {
        logIn(serverSignUp(new String[1]), "2580");

        AuthActivity unlock = Robolectric.buildActivity(AuthActivity.class).setup().get();
        // On the PIN screen, button_log_in leads to the login form, and the test treats this as
        // forgetting the PIN.
        tap(awaitScreen(unlock, 10).findViewById(R.id.button_log_in));
        await("login screen", () -> screen(unlock, 2) != null);

        AuthActivity again = Robolectric.buildActivity(AuthActivity.class).setup().get();
        // After settling, the PIN screen must not return. That holds only if the saved account was
        // removed, not merely skipped once.
        settle();
        assertNull(screen(again, 10));
    }
}
