/*
 * Runs the transfer tab of MainActivity end to end. Money is added to the signed-in user, a second
 * account is signed up on the server, and the form is filled with that account's number and 250
 * USD before sending through a confirm screen. openForm and send hold the shared steps. Outcomes
 * are checked in the shown texts and, through post and balance, on the server.
 */
package com.zallevex.transfer.accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.NumberPicker;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import com.fasterxml.jackson.databind.JsonNode;
import com.zallevex.MainActivity;
import com.zallevex.R;
import com.zallevex.SignedInTestBase;
import com.zallevex.databinding.AccountDetailsBinding;
import com.zallevex.databinding.ExchangeBinding;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TransferTest extends SignedInTestBase {
    /**
     * Set by openForm and read by send and the assertions, so each test must call openForm before
     * send.
     */
    private MainActivity main;

    @Test
    public void sendTheBalanceToAnotherAccount() throws Exception {
        // A one-slot array handed to serverSignUp, then passed unchanged to post and balance to
        // stand for the second account.
        String[] other = new String[1];
        serverSignUp(other);
        ExchangeBinding binding = openForm(other);
        send(binding);
        assertTrue(texts(main.getWindow().getDecorView()).contains("Transfer completed"));
        // The whole 250 added in openForm moved: the sender ends at 0.0 and the recipient at
        // 250.0.
        assertEquals("0.0", balance("USD"));
        assertEquals("250.0", balance(other, "USD"));
    }

    @Test
    public void sendAProtectedTransfer() throws Exception {
        String[] other = new String[1];
        serverSignUp(other);
        ExchangeBinding binding = openForm(other);
        tap(binding.protectionSwitch);
        settle();
        assertTrue("the protection code field can take a tap", binding.destinationEditText.requestFocus());
        binding.destinationEditText.setText("s3cret");
        // Tapping the divider opens a dialog with a number picker; the 3 chosen there must arrive
        // as protectDay below.
        tap(binding.divider);
        ((NumberPicker) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_number_picker)).setValue(3);
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        send(binding);
        // The recipient's first history entry is this transfer; protect Y and protectDay 3 show
        // that both choices reached the server.
        JsonNode op = post(other, "history", "{}").path("list").get(0);
        assertEquals("Y", op.path("protect").asText());
        assertEquals("3", op.path("protectDay").asText());
        // Unlike the plain transfer, the protected one leaves the recipient's USD balance at 0.0.
        assertEquals("0.0", balance(other, "USD"));
    }

    /** Opens the transfer form with the other account as recipient and 250 USD typed as the amount. */
    private ExchangeBinding openForm(String[] other) throws Exception {
        // The sender is funded with exactly the amount typed below, so the whole balance is sent.
        addMoney("250", "USD");
        // The recipient's number comes from the server's info answer rather than from any screen.
        String otherNumber = post(other, "info", "{}").path("accountNumber").asText();
        main = openTab(R.id.page_transfer);
        PaymentSystemFragment systems = find(main.getSupportFragmentManager(), PaymentSystemFragment.class);
        AccountDetailsBinding list = DataBindingUtil.getBinding(systems.requireView());
        // Tapping the first payment system opens TransferAccountsFragment, which is looked up
        // after settle.
        tap(list.historyList.getChildAt(0));
        settle();
        TransferAccountsFragment form = find(main.getSupportFragmentManager(), TransferAccountsFragment.class);
        ExchangeBinding binding = DataBindingUtil.getBinding(form.requireView());
        ((EditText) form.requireView().findViewById(R.id.edit_account_value)).setText(otherNumber);
        EditText amount = binding.feeTextField.getEditText();
        amount.requestFocus();
        amount.setText("250");
        // Moves the main looper's clock two seconds so messages posted with a delay after typing
        // run, then settle handles what they post.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        settle();
        return binding;
    }

    /**
     * Taps Next, then the confirm fragment's button; settle after each lets the next fragment
     * appear before it is searched for.
     */
    private void send(ExchangeBinding binding) throws Exception {
        tap(binding.nextButton);
        settle();
        tap(find(main.getSupportFragmentManager(), TransferConfirmFragment.class).binding.button);
        settle();
    }
}
