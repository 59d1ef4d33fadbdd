/*
 * Exchanges money between two balances of the same account on the exchange tab. 250 USD are added
 * and 100 is typed. After paying, USD must read 150.0, that is 250 − 100, and EUR must read 92.12.
 */
package com.zallevex.payoutexchange;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import com.zallevex.MainActivity;
import com.zallevex.R;
import com.zallevex.SignedInTestBase;
import com.zallevex.databinding.TransactionBinding;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExchangeTest extends SignedInTestBase {
    @Test
    public void exchangeMovesMoneyBetweenOwnBalances() throws Exception {
        addMoney("250", "USD");
        MainActivity main = openTab(R.id.page_exchange);
        TransactionBinding binding = DataBindingUtil.getBinding(find(main.getSupportFragmentManager(), PayoutExchangeFragment.class).requireView());
        binding.amountField.setText("100");
        // Two seconds of fake time let delayed work on the amount field run before the currency
        // list is opened.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        settle();
        tap(binding.leftIcon); // the currency list, closed by choosing USD again
        settle();
        // Choosing row 0, USD again, closes the list; the typed amount of 100 must survive this.
        tap(((RecyclerView) find(main.getSupportFragmentManager(), InternalAccountsFragment.class).requireView()
                .findViewById(R.id.recycler_accounts)).getChildAt(0));
        settle();
        // The binding is fetched again after the list closes, so the checks use the view the
        // fragment shows now.
        binding = DataBindingUtil.getBinding(find(main.getSupportFragmentManager(), PayoutExchangeFragment.class).requireView());
        assertEquals("100", binding.amountField.getText().toString());
        tap(binding.payButton);
        settle();
        assertEquals("150.0", balance("USD"));
        assertEquals("92.12", balance("EUR"));
    }
}
