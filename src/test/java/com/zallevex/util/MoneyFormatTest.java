/*
 * Pins down how MoneyFormat, AmountTextPresenter and AmountTextWatcher turn amounts into text and
 * back. parse runs parseAmount on a real EditText, and inLocale swaps the JVM default locale for
 * one call and restores it. split renders a balance into its two views joined by a bar. The
 * expected strings fix the rules: a dot for decimals and commas for grouping in every locale, a
 * set number of fraction digits per currency, and spaces as grouping only while typing.
 */
package com.zallevex.util;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.TextView;
import com.zallevex.model.Currency;
import org.robolectric.RuntimeEnvironment;
import java.math.BigDecimal;
import java.util.Locale;
import java.util.function.Supplier;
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

    /** Formats in the given device locale; spaces the locale puts around the blanked currency symbol are dropped. */
    private static String inLocale(Locale locale, Supplier<String> format) {
        // The old default is put back in finally, so an exception from format cannot leave GERMANY
        // or FRANCE in place for later tests.
        Locale before = Locale.getDefault();
        Locale.setDefault(locale);
        try {
            // \p{Zs} matches every space separator, ordinary and no-break alike, so a locale's
            // choice of space cannot change the compared text.
            return format.get().replaceAll("\\p{Zs}", "");
        } finally {
            Locale.setDefault(before);
        }
    }

    /** The whole and fraction parts of a balance as the balance header shows them. */
    private static String split(Currency currency, String amount) {
        TextView whole = new TextView(RuntimeEnvironment.getApplication());
        TextView fraction = new TextView(RuntimeEnvironment.getApplication());
        new AmountTextPresenter(whole, fraction).setAmount(currency, new BigDecimal(amount));
        // The bar marks where the whole view ends and the fraction view begins: 1234.5 USD gives
        // "1,234|.50".
        return whole.getText() + "|" + fraction.getText();
    }

    @Test
    public void amountFieldDropsSpacesAndRejectsOtherSeparators() {
        assertEquals(new BigDecimal("1000.25"), parse("1 000.25"));
        // A comma is not accepted as a separator, so "1,5" gives zero, the same as an empty field,
        // rather than an error.
        assertEquals(BigDecimal.ZERO, parse("1,5"));
        assertEquals(BigDecimal.ZERO, parse(""));
    }

    @Test
    public void plainFormatKeepsEightDigitsWithoutGrouping() {
        // Up to eight places are kept without grouping: 12345.008308560 loses only its ninth, zero
        // digit, and 0.000000014 becomes 0.00000001.
        assertEquals("12345.00830856", MoneyFormat.formatPlain(new BigDecimal("12345.008308560")));
        assertEquals("0.00000001", MoneyFormat.formatPlain(new BigDecimal("0.000000014")));
    }

    @Test
    public void eachCurrencyShowsItsOwnNumberOfFractionDigits() {
        assertEquals("1,234.50", MoneyFormat.formatCurrencyFor(new BigDecimal("1234.5"), Currency.USD));
        // BTC rounds to eight places: in 0.123456789 the ninth digit 9 lifts the eighth, giving
        // 0.12345679.
        assertEquals("0.12345679", MoneyFormat.formatCurrencyFor(new BigDecimal("0.123456789"), Currency.BTC));
        // XRP and TRX show six places, padded with zeros: 0.1 becomes 0.100000 and 5 becomes
        // 5.000000.
        assertEquals("0.100000", MoneyFormat.formatCurrencyFor(new BigDecimal("0.1"), Currency.XRP));
        assertEquals("5.000000", MoneyFormat.formatCurrencyFor(new BigDecimal("5"), Currency.TRX));
        assertEquals("12.50", MoneyFormat.formatCurrencyFor(new BigDecimal("12.5"), Currency.UST));
    }

    @Test
    public void separatorsAreDotAndCommaWhateverTheLocale() {
        // German conventions would swap the separators, yet the expected text keeps the dot for
        // decimals and the comma for grouping.
        assertEquals("1,234,567.50",
                inLocale(Locale.GERMANY, () -> MoneyFormat.formatCurrencyFor(new BigDecimal("1234567.5"), Currency.EUR)));
        assertEquals("1,234.5", inLocale(Locale.GERMANY, () -> MoneyFormat.formatCurrency(new BigDecimal("1234.5"))));
        // formatCurrency drops a zero fraction: 1234.00 gives 1,234, while 1234.5 keeps its one
        // digit.
        assertEquals("1,234", inLocale(Locale.GERMANY, () -> MoneyFormat.formatCurrency(new BigDecimal("1234.00"))));
        assertEquals("1,234,567.25", inLocale(Locale.FRANCE, () -> MoneyFormat.formatCurrency(new BigDecimal("1234567.25"))));
        // Scale 0 rounds -1234.4 to -1234, and the sign comes out plain in the ru-RU locale.
        assertEquals("-1,234",
                inLocale(new Locale("ru", "RU"), () -> MoneyFormat.formatCurrencyWithScale(new BigDecimal("-1234.4"), 0)));
    }

    @Test
    public void balanceIsSplitIntoWholeAndFractionViews() {
        assertEquals("1,234|.50", split(Currency.USD, "1234.5"));
        // Crypto keeps three fraction digits in the large view, except Tether and XRP from 1000 up.
        assertEquals("0.123|45678", split(Currency.BTC, "0.12345678"));
        // Tether below 1000 splits like USD, two digits after the point in the small view.
        assertEquals("12|.50", split(Currency.UST, "12.5"));
        // XRP at 1500 is past the threshold, so the large view keeps only the grouped whole part
        // and the small view takes all six digits.
        assertEquals("1,500|.123456", split(Currency.XRP, "1500.123456"));
    }

    @Test
    public void typedAmountIsGroupedAndParsesBack() {
        EditText field = new EditText(RuntimeEnvironment.getApplication());
        // The watcher rewrites the field on each change, so every getText below reads its result.
        field.addTextChangedListener(new AmountTextWatcher(field));
        field.setText("1234567.891");
        // While typing, the grouping is spaces rather than commas, and parseAmount drops them to
        // get the exact number back.
        assertEquals("1 234 567.891", field.getText().toString());
        assertEquals(new BigDecimal("1234567.891"), MoneyFormat.parseAmount(field));

        // The watcher adds a leading zero to ".5", strips leading zeros from "007" and drops a
        // second point in "12.5.".
        field.setText(".5");
        assertEquals("0.5", field.getText().toString());
        field.setText("007");
        assertEquals("7", field.getText().toString());
        field.setText("12.5.");
        assertEquals("12.5", field.getText().toString());
    }
}
