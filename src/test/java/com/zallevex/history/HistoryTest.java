package com.zallevex.history;

import static org.junit.Assert.assertTrue;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zallevex.MainActivity;
import com.zallevex.R;
import com.zallevex.SignedInTestBase;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HistoryTest extends SignedInTestBase {
    @Test
    public void historyTabListsTheDeposit() throws Exception {
        addMoney("250", "USD");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        ((BottomNavigationView) main.findViewById(R.id.bottom_nav)).setSelectedItemId(R.id.page_history);
        settle();
        List<String> texts = texts(main.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.startsWith("ID: ")));
        assertTrue(texts.toString(), texts.contains("$250.00"));
    }

    @Test
    public void historyRowOpensTheTransactionDetails() throws Exception {
        addMoney("250", "USD");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        ((BottomNavigationView) main.findViewById(R.id.bottom_nav)).setSelectedItemId(R.id.page_history);
        settle();
        androidx.recyclerview.widget.RecyclerView rows = (androidx.recyclerview.widget.RecyclerView)
                find(main.getSupportFragmentManager(), HistoryTransactionsFragment.class).requireView();
        rows.getChildAt(0).performClick();
        settle();
        List<String> texts = texts(find(main.getSupportFragmentManager(), TransactionDetailsFragment.class).requireView());
        assertTrue(texts.toString(), texts.contains("$250.00"));
        assertTrue(texts.toString(), texts.contains("Bank card"));
        assertTrue(texts.toString(), texts.contains("Completed"));
    }
}
