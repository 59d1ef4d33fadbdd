/*
 * Splits a money amount across two text views: the whole part, optionally signed, goes to the
 * first, and the decimal separator with the remaining digits goes to the second. setAmount picks
 * the currency's formatter and crypto flags and then calls display. display formats the amount,
 * normalises its separators and cuts the string at the '.'. For crypto currencies where isUst is
 * false, the first three fraction digits stay with the whole part.
 */
package com.zallevex.util;

import android.widget.TextView;

import com.zallevex.model.Currency;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class AmountTextPresenter {

    private Character decimalSeparator;
    private TextView integerView;
    private TextView fractionView;
    private DecimalFormat formatter;
    private boolean crypto;
    private boolean ust;
    private boolean signed;
    private boolean negative;

    public AmountTextPresenter(TextView integerView, TextView fractionView) {
        decimalSeparator = '.';
        negative = false;
        this.integerView = integerView;
        this.fractionView = fractionView;
    }

    /**
     * Formats with the currency's formatter, then swaps the last decimal separator for '.' and
     * each grouping separator before it for ','; for example "1 234,56" becomes "1,234.56", which
     * display can split on '.'.
     */
    private String formatAmount(BigDecimal amount) {
        String moneyString = formatter.format(amount);

        char defaultDecimalSeparator = formatter.getDecimalFormatSymbols().getDecimalSeparator();
        char defaultGroupingSeparator = formatter.getDecimalFormatSymbols().getGroupingSeparator();

        StringBuilder formattedMoneyStringBuilder = new StringBuilder(moneyString);

        int lastIndex = moneyString.lastIndexOf(defaultDecimalSeparator);
        if (lastIndex > 0 && lastIndex < moneyString.length()) {
            formattedMoneyStringBuilder.setCharAt(lastIndex, decimalSeparator);
        }

        for (int i = 0; i <= lastIndex; i++) {
            if (moneyString.charAt(i) == defaultGroupingSeparator) {
                formattedMoneyStringBuilder.setCharAt(i, ',');
            }
        }

        return formattedMoneyStringBuilder.toString();
    }

    public void setSigned(boolean signed) {
        this.signed = signed;
    }

    public void setAmount(Currency currency, BigDecimal amount) {
        if (currency == null) {
            return;
        }

        formatter = MoneyFormat.formatForCurrency(currency);
        crypto = currency.isCrypto();
        // XRP amounts whose whole part is above 999 are laid out like fiat, with every fraction
        // digit in the second view.
        if (currency == Currency.XRP && amount.intValue() > 999) {
            crypto = false;
        }
        ust = currency.isUst();

        display(currency.getSymbol(), amount);
    }

    /**
     * formatter is assigned only in setAmount, so setAmount must have run before any direct call;
     * a null amount or currency is shown as zero.
     */
    public void display(String currency, BigDecimal amount) {
        if (amount == null || currency == null) {
            amount = BigDecimal.ZERO;
        }

        String amountString = formatAmount(amount);

        int decimalSepIdx = amountString.indexOf(decimalSeparator);

        String integerPart;
        if (decimalSepIdx > -1) {
            integerPart = amountString.substring(0, decimalSepIdx);
        } else {
            integerPart = amountString;
        }

        if (signed) {
            if (negative) {
                integerPart = "-";
            } else {
                integerPart = "+" + integerPart;
            }
        }

        String fractionPart = "";
        if (decimalSepIdx > -1) {
            // Example: "0.12345678" puts "0.123" in the first view and "45678" in the second,
            // while fiat "12.50" puts "12" and ".50".
            if (crypto && !ust) {
                integerPart += amountString.substring(decimalSepIdx, decimalSepIdx + 4);
                fractionPart = amountString.substring(decimalSepIdx + 4);
            } else {
                fractionPart = amountString.substring(decimalSepIdx);
            }
        }

        integerView.setText(integerPart);
        fractionView.setText(fractionPart);
    }
}
