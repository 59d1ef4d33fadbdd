/*
 * Taps the first transaction button on the screen openAccount(3) opens and checks what follows.
 * For the default user it is the deposit address that cryptGetAddress returns for BTC. For a user
 * signed up with signUp(false) it is a verification screen whose button starts the e-mail screen.
 */
package com.zallevex.addmoney;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import androidx.databinding.DataBindingUtil;
import com.zallevex.MainActivity;
import com.zallevex.R;
import com.zallevex.SignedIn;
import com.zallevex.SignedInTestBase;
import com.zallevex.balance.BalanceMainFragment;
import com.zallevex.databinding.ProfileCollapsingBinding;
import com.zallevex.settings.SetEmailActivity;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CryptoAddressTest extends SignedInTestBase {
    @Test
    public void bitcoinAccountShowsItsDepositAddress() throws Exception {
        MainActivity main = openAccount(3);
        ProfileCollapsingBinding account = DataBindingUtil.getBinding(
                find(main.getSupportFragmentManager(), BalanceMainFragment.class).requireView());
        tap(account.headerInclude.firstTransactionButton);
        settle();
        // The screen's texts are collected first; the address is then asked for over HTTP, and
        // both must hold the same value.
        List<String> texts = texts(find(main.getSupportFragmentManager(), CryptoAddressFragment.class).requireView());
        // Follows result.items[0].value; a node missing on that path yields an empty text, which
        // fails the prefix check below.
        String address = post("cryptGetAddress", "{\"curr\":\"BTC\"}").path("result").path("items").path(0).path("value").asText();
        // The message joins the screen texts and the address, so a failure shows both sides.
        assertTrue(texts + " " + address, address.startsWith("bc1") && texts.contains(address));
    }

    @Test
    public void withoutAConfirmedEmailTheAddressAsksForVerification() throws Exception {
        // The sign-up with false comes before the account is opened; the verification screen below
        // is what this user gets.
        SignedIn.signUp(false);
        MainActivity main = openAccount(3);
        ProfileCollapsingBinding account = DataBindingUtil.getBinding(
                find(main.getSupportFragmentManager(), BalanceMainFragment.class).requireView());
        tap(account.headerInclude.firstTransactionButton);
        settle();
        View screen = find(main.getSupportFragmentManager(), VerificationStatusFragment.class).requireView();
        assertTrue(texts(screen).toString(), texts(screen).containsAll(List.of("Verification needed",
                "Confirm your email, phone number and identity to use this service.")));
        tap(screen.findViewById(R.id.button_verify));
        // The verify button must start the e-mail screen, which is checked through the intent the
        // main activity started.
        assertEquals(SetEmailActivity.class.getName(), awaitStarted(main).getComponent().getClassName());
    }
}
