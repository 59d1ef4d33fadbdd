package com.zallevex.util;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import org.robolectric.RuntimeEnvironment;
import java.math.BigDecimal;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MoneyFormatTest {

    private BigDecimal parse(String text) {
        EditText field = new EditText(RuntimeEnvironment.getApplication());
        field.setText(text);
        return MoneyFormat.parseAmount(field);
    }

    @Test
    public void amountFieldDropsSpacesAndRejectsOtherSeparators() {
        assertEquals(new BigDecimal("1000.25"), parse("1 000.25"));
        assertEquals(BigDecimal.ZERO, parse("1,5"));
        assertEquals(BigDecimal.ZERO, parse(""));
    }

    @Test
    public void plainFormatKeepsEightDigitsWithoutGrouping() {
        assertEquals("12345.00830856", MoneyFormat.formatPlain(new BigDecimal("12345.008308560")));
        assertEquals("0.00000001", MoneyFormat.formatPlain(new BigDecimal("0.000000014")));
    }
}
