package com.zallevex.balance;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.zallevex.MainActivity;
import com.zallevex.SignedInTestBase;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DashboardTest extends SignedInTestBase {
    @Test
    public void dashboardShowsTheAddedMoney() throws Exception {
        addMoney("250", "USD");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        List<String> texts = new ArrayList<>();
        collect(main.getWindow().getDecorView(), texts);
        assertTrue(texts.toString(), texts.contains("$250.00"));
        assertTrue(texts.toString(), texts.contains("250.00 USD"));
    }

    static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
