/*
 * Adds USD and EUR money and opens the screen openAccount(0) shows. It checks that the USD balance
 * is visible, that the right arrow switches the same screen to the EUR balance, and that tapping
 * the first row of the account list opens that deposit's details.
 */
package com.zallevex.balance;

import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.zallevex.MainActivity;
import com.zallevex.R;
import com.zallevex.SignedInTestBase;
import com.zallevex.history.TransactionDetailsFragment;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CurrencyAccountTest extends SignedInTestBase {
    @Test
    public void dashboardRowOpensTheCurrencyAccountAndItsNextArrowTheNextCurrency() throws Exception {
        addMoney("250", "USD");
        addMoney("40", "EUR");
        MainActivity main = openAccount(0);
        View account = find(main.getSupportFragmentManager(), BalanceMainFragment.class).requireView();
        List<String> texts = texts(account);
        assertTrue(texts.toString(), texts.contains("USD balance"));
        assertTrue(texts.toString(), texts.contains("250"));
        // getGlobalVisibleRect returns false when no part of the view is on screen, so a balance
        // that is laid out but hidden fails here.
        assertTrue("the balance shows", account.findViewById(R.id.integerTextView).getGlobalVisibleRect(new Rect()));
        assertIcon(account.findViewById(R.id.navigation_right_button));
        tap(account.findViewById(R.id.navigation_right_button));
        settle();
        // Texts are read again from the same root view, so the arrow must change this screen in
        // place.
        texts = texts(account);
        assertTrue(texts.toString(), texts.contains("EUR balance") && texts.contains("40"));
        tap(((RecyclerView) find(main.getSupportFragmentManager(), BalanceAccountFragment.class).requireView()).getChildAt(0)); // the deposit
        settle();
        assertTrue(texts(find(main.getSupportFragmentManager(), TransactionDetailsFragment.class).requireView()).contains("#2"));
    }
}
