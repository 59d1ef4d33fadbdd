/*
 * Checks that MoneyView, set to a size that splits an amount into a whole part and a fraction,
 * shows a zero-precision amount as a single piece, with none of the earlier fraction left over.
 */
package com.zallevex.view;

import static org.junit.Assert.assertEquals;

import android.view.ContextThemeWrapper;
import android.widget.TextView;
import com.zallevex.R;
import com.zallevex.model.Amount;
import com.zallevex.model.Currency;
import java.math.BigDecimal;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MoneyViewTest {

    /** The sizes that split the whole part from the fraction show an amount with no fraction digits whole. */
    @Test
    public void aWholeAmountReplacesTheLastOneInTheSplitSizes() {
        MoneyView view = new MoneyView(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme_Window), null);
        // A value with a fraction is set first, so the split sizes have fraction views to replace.
        view.setValue(new Amount(Currency.USD, new BigDecimal("7.50")));
        for (int size : new int[] {3, 5}) {
            view.setSize(size);
            view.setCurrencyAmountWithPrecision(Currency.USD, new BigDecimal("5"), 0);
            StringBuilder shown = new StringBuilder();
            for (int i = 0; i < view.getChildCount(); i++) {
                // Only TextView children are read, joined in layout order into the text the user
                // sees.
                if (view.getChildAt(i) instanceof TextView) shown.append(((TextView) view.getChildAt(i)).getText());
            }
            assertEquals("size " + size, "$5", shown.toString());
        }
    }
}
