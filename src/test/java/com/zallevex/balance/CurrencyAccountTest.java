package com.zallevex.balance;

import static org.junit.Assert.assertTrue;

import com.zallevex.MainActivity;
import com.zallevex.SignedInTestBase;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CurrencyAccountTest extends SignedInTestBase {
    @Test
    public void dashboardRowOpensTheCurrencyAccount() throws Exception {
        addMoney("250", "USD");
        MainActivity main = openAccount(0);
        List<String> texts = texts(find(main.getSupportFragmentManager(), BalanceMainFragment.class).requireView());
        assertTrue(texts.toString(), texts.contains("USD balance"));
        assertTrue(texts.toString(), texts.contains("250"));
        assertTrue(texts.toString(), texts.contains("ID: 1"));
    }
}
