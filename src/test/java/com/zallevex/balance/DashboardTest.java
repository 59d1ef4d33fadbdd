package com.zallevex.balance;

import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import com.zallevex.MainActivity;
import com.zallevex.R;
import com.zallevex.SignedInTestBase;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest extends SignedInTestBase {
    @Test
    public void dashboardShowsTheAddedMoney() throws Exception {
        addMoney("250", "USD");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        List<String> texts = texts(main.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("$250.00"));
        assertTrue(texts.toString(), texts.contains("250.00 USD"));
        assertTrue("the price strip shows", main.findViewById(R.id.crypto_trade_rate).getGlobalVisibleRect(new Rect()));
    }
}
