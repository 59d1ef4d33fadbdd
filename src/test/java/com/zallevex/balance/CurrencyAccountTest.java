package com.zallevex.balance;

import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;
import com.zallevex.MainActivity;
import com.zallevex.R;
import com.zallevex.SignedInTestBase;
import com.zallevex.balance.overview.BalanceOverviewFragment;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CurrencyAccountTest extends SignedInTestBase {
    @Test
    public void dashboardRowOpensTheCurrencyAccount() throws Exception {
        addMoney("250", "USD");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        BalanceOverviewFragment overview = find(main.getSupportFragmentManager(), BalanceOverviewFragment.class);
        RecyclerView rows = overview.requireView().findViewById(R.id.recycler_accounts);
        rows.getChildAt(0).performClick();
        settle();
        List<String> texts = texts(find(main.getSupportFragmentManager(), BalanceMainFragment.class).requireView());
        assertTrue(texts.toString(), texts.contains("USD balance"));
        assertTrue(texts.toString(), texts.contains("250"));
        assertTrue(texts.toString(), texts.contains("ID: 1"));
    }
}
