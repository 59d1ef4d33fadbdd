/*
 * Drives the signed-in app under Robolectric through adding money to an account. A helper taps the
 * balance screen's first transaction button and returns the binding of the payment-system list,
 * and each test then picks a row of that list. One test follows a mobile payment through the
 * amount form, the confirmation and the SMS-code screen, then checks the balance. The other checks
 * that a currency button on the bank-card row opens the form for that currency.
 */
package com.zallevex.addmoney;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import androidx.databinding.DataBindingUtil;
import com.zallevex.MainActivity;
import com.zallevex.R;
import com.zallevex.SignedInTestBase;
import com.zallevex.balance.BalanceMainFragment;
import com.zallevex.databinding.AccountDetailsBinding;
import com.zallevex.databinding.ProfileCollapsingBinding;
import com.zallevex.model.Currency;
import com.zallevex.transfer.accounts.PaymentSystemFragment;
import java.time.Duration;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AddMoneyTest extends SignedInTestBase {
    /** The RUB account's add-money button lists the payment systems. */
    private static AccountDetailsBinding openPaymentSystems(MainActivity main) throws InterruptedException {
        // The balance screen's binding is read from its view, so that fragment must already be
        // shown when this helper is called.
        ProfileCollapsingBinding account = DataBindingUtil.getBinding(
                find(main.getSupportFragmentManager(), BalanceMainFragment.class).requireView());
        tap(account.headerInclude.firstTransactionButton);
        settle();
        return DataBindingUtil.getBinding(find(main.getSupportFragmentManager(), PaymentSystemFragment.class).requireView());
    }

    @Test
    public void addMoneyByMobilePaymentWithTheSmsCode() throws Exception {
        MainActivity main = openAccount(2);
        AccountDetailsBinding list = openPaymentSystems(main);
        tap(list.historyList.getChildAt(1));
        settle();
        View view = find(main.getSupportFragmentManager(), AddMoneyFragment.class).requireView();
        ((EditText) view.findViewById(R.id.edit_account_value)).setText("+79001234567");
        ((EditText) view.findViewById(R.id.dst_text_field).findViewById(R.id.edit_text)).setText("500");
        // Moves the main looper's clock on by two seconds so that work posted with a delay after
        // the typing runs before Next is tapped; settle then drains whatever that work posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        settle();
        tap(view.findViewById(R.id.button_next_step));
        settle();
        tap(((com.zallevex.databinding.AbstractBalanceBinding) DataBindingUtil.getBinding(find(main.getSupportFragmentManager(),
                com.zallevex.transfer.accounts.TransferConfirmFragment.class).requireView())).button);
        settle();
        com.zallevex.databinding.FormToolbarBinding code = DataBindingUtil.getBinding(
                find(main.getSupportFragmentManager(), PaymentParamsFragment.class).requireView());
        // The code is requested by the same phone number typed into the form, so the two strings
        // must change together.
        code.input.setText(server.sentCode("phone:+79001234567"));
        tap(code.button);
        settle();
        // The 500 typed into the amount field must reach the RUB balance, read as 500.0 once the
        // code is accepted.
        assertEquals("500.0", balance("RUB"));
    }

    @Test
    public void aCurrencyButtonOfTheListPicksThatCurrency() throws Exception {
        MainActivity main = openAccount(2);
        AccountDetailsBinding list = openPaymentSystems(main);
        // Row 0 of the list is the bank card, as the expected "Bank card" title below shows.
        ViewGroup bankCard = list.historyList.getChildAt(0).findViewById(R.id.currency_buttons);
        tap(bankCard.getChildAt(Currency.EUR.ordinal())); // the buttons follow the enum's order
        settle();
        List<String> texts = texts(find(main.getSupportFragmentManager(), AddMoneyFragment.class).requireView());
        assertTrue(texts.toString(), texts.contains("Bank card\nEUR"));
    }
}
