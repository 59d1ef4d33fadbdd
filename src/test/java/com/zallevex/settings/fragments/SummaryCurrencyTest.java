/*
 * Changes the summary currency from the dashboard and checks the new totals. With 250 USD added,
 * tapping the balances area of MainDashboardFragment starts SettingsActivity, whose
 * CurrencyIndexFragment lists currencies. The second row, EUR, is picked there. A fresh
 * MainActivity must then show a sum starting with the euro sign, 0.00 EUR and the expected dollar
 * figure among its texts.
 */
package com.zallevex.settings.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import com.zallevex.MainActivity;
import com.zallevex.SignedInTestBase;
import com.zallevex.balance.overview.MainDashboardFragment;
import com.zallevex.databinding.MainPagerBinding;
import com.zallevex.settings.SettingsActivity;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SummaryCurrencyTest extends SignedInTestBase {
    @Test
    public void dashboardSumsInTheChosenCurrency() throws Exception {
        addMoney("250", "USD");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        // The dashboard binding is taken from the fragment's root view, which is the view its
        // MainPagerBinding is attached to.
        MainPagerBinding dashboard = DataBindingUtil.getBinding(
                find(main.getSupportFragmentManager(), MainDashboardFragment.class).requireView());
        tap(dashboard.balancesLayout);
        Intent next = awaitStarted(main);
        assertEquals(SettingsActivity.class.getName(), next.getComponent().getClassName());
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, next).setup().get();
        settle();
        RecyclerView currencies = find(settings.getSupportFragmentManager(), CurrencyIndexFragment.class)
                .requireView().findViewById(com.zallevex.R.id.recycler_payment_systems);
        // The second row is checked to be EUR before it is tapped, so the tap is known to pick
        // that currency.
        assertEquals("EUR", texts(currencies.getChildAt(1)).get(0));
        tap(currencies.getChildAt(1));
        settle();
        // A new MainActivity is built so the dashboard loads with the stored choice instead of
        // reusing the earlier screen.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        List<String> texts = texts(again.getWindow().getDecorView());
        // Each check passes the full text list as its message, so a failure shows everything that
        // was on screen.
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.startsWith("€")));
        assertTrue(texts.toString(), texts.contains("0.00 EUR"));
        assertTrue(texts.toString(), texts.contains("$60,000.00"));
    }
}
