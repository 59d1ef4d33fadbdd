/*
 * Formats BigDecimal amounts and parses typed amounts. Most formatters start from currencyFormat,
 * a locale currency DecimalFormat with its symbol blanked, then fix the fraction digits to a
 * currency's scale, to a given scale, or to 0–8 in defaultFormat. The formatCurrency variants pass
 * the text through groupingToComma so it reads with '.' decimals and ',' grouping, while
 * formatCurrencyMarker swaps only the decimal separator. formatWithLocale and
 * formatWithLocaleScale use String.format instead, so their separators follow the given locale.
 */
@file:JvmName("MoneyFormat")

package com.zallevex.util

import android.text.TextUtils
import android.widget.EditText
import com.zallevex.model.Currency
import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.Locale

// Shared currency-amount formatting for the app.

fun BigDecimal.formatCurrency(): String {
    val decimalFormat = defaultFormat()
    // Text such as "1.234,5" from a German-style locale comes back as "1,234.5".
    return groupingToComma(decimalFormat.format(this), decimalFormat)
}

fun BigDecimal.formatCurrencyWithScale(scale: Int): String {
    val decimalFormat = currencyFormat(Locale.getDefault())
    // At scale 2, 5 prints as 5.00 and 3.456 as 3.46 before the separators are normalised.
    setFractionDigits(decimalFormat, scale)
    return groupingToComma(decimalFormat.format(this), decimalFormat)
}

fun BigDecimal.formatCurrencyFor(currency: Currency): String {
    // Fraction digits come from currency.scale, so a scale-8 currency prints 1 with eight zeros
    // after the point.
    val decimalFormat = createFormat(currency)
    return groupingToComma(decimalFormat.format(this), decimalFormat)
}

fun BigDecimal.formatCurrencyMarker(): String {
    val decimalFormat = defaultFormat()
    // Unlike formatCurrency, grouping separators keep the locale's character; only the decimal
    // separator becomes '.'.
    return decimalPointOnly(decimalFormat.format(this), decimalFormat)
}

fun BigDecimal.formatWithLocale(currency: Currency, locale: Locale, decimalPointScale: Int): String {
    createFormat(currency)
    // Scale 2 yields "%,.2f", so in Locale.US 1234.567 prints as "1,234.57"; the marks follow the
    // locale argument, not the default locale.
    val format = "%,." + decimalPointScale + "f"
    return String.format(locale, format, this)
}


/**
 * Formats [value] as a plain dot-separated decimal (up to 8 fraction
 * digits, e.g. "0.00830856") with no currency symbol and no grouping.
 */
fun formatPlain(value: BigDecimal?): String {
    val decimalFormatSymbols = DecimalFormatSymbols()
    decimalFormatSymbols.decimalSeparator = '.'
    val decimalFormat = DecimalFormat("0.########")
    decimalFormat.decimalFormatSymbols = decimalFormatSymbols
    return decimalFormat.format(value)
}

/**
 * Parses an EditText's text as an amount; returns BigDecimal.ZERO if it
 * is blank or invalid.
 */
fun EditText.parseAmount(): BigDecimal {
    val text = this.text.toString()
    return try {
        // Spaces are stripped first, so "1 250.5" parses as 1250.5, while "1,250" throws and
        // becomes ZERO.
        if (TextUtils.isEmpty(text)) BigDecimal.ZERO else BigDecimal(text.replace(" ", "", true))
    } catch (e: NumberFormatException) {
        BigDecimal.ZERO
    }
}

/**
 * Same as createFormat with all defaults: locale separators and grouping are kept, and fraction
 * digits are fixed to currency.scale.
 */
fun formatForCurrency(currency: Currency): DecimalFormat = createFormat(currency)

fun createFormat(
    currency: Currency,
    replaceSeparatorWithDot: Boolean = false,
    replaceGroupingToDefault: Boolean = false,
    locale: Locale = Locale.getDefault()
): DecimalFormat {
    val decimalFormat = currencyFormat(locale)
    if (replaceSeparatorWithDot) {
        // The symbols getter returns a copy, so the edited symbols must be set back for the change
        // to apply.
        val symbols = decimalFormat.decimalFormatSymbols
        // Currency patterns print the monetary separator, so that is the one replaced.
        symbols.monetaryDecimalSeparator = '.'
        decimalFormat.decimalFormatSymbols = symbols
    }
    if (replaceGroupingToDefault) {
        // With grouping off, 1234567 prints with no group marks at all.
        decimalFormat.isGroupingUsed = false
    }
    setFractionDigits(decimalFormat, currency.scale)
    return decimalFormat
}

fun currencyFormat(locale: Locale): DecimalFormat {
    // The cast assumes the locale's currency instance is a DecimalFormat.
    val decimalFormat = NumberFormat.getCurrencyInstance(locale) as DecimalFormat
    val symbols = decimalFormat.decimalFormatSymbols
    // Blanking the symbol removes it from the output while keeping the locale's number layout.
    symbols.currencySymbol = ""
    decimalFormat.decimalFormatSymbols = symbols
    return decimalFormat
}

fun createScaledFormat(
    scale: Int,
    replaceSeparatorWithDot: Boolean = false,
    replaceGroupingToDefault: Boolean = false,
    locale: Locale = Locale.getDefault()
): DecimalFormat {
    // Same steps as createFormat, but the scale is passed in directly instead of read from a
    // Currency.
    val decimalFormat = currencyFormat(locale)
    if (replaceSeparatorWithDot) {
        val symbols = decimalFormat.decimalFormatSymbols
        symbols.monetaryDecimalSeparator = '.'
        decimalFormat.decimalFormatSymbols = symbols
    }
    if (replaceGroupingToDefault) {
        decimalFormat.isGroupingUsed = false
    }
    setFractionDigits(decimalFormat, scale)
    return decimalFormat
}

fun defaultFormat(): DecimalFormat {
    val decimalFormat = currencyFormat(Locale.getDefault())
    // 1.50 prints as 1.5, 2 prints as 2, and 0.123456789 is rounded to 8 fraction digits.
    decimalFormat.minimumFractionDigits = 0
    decimalFormat.maximumFractionDigits = 8
    return decimalFormat
}

// Replaces the decimal separator with '.' and the grouping separators up to it with ','
private fun groupingToComma(value: String, decimalFormat: DecimalFormat): String {
    val decimalSeparator = decimalFormat.decimalFormatSymbols.decimalSeparator
    val groupingSeparator = decimalFormat.decimalFormatSymbols.groupingSeparator
    val valueBuilder = StringBuilder(value)

    // Only the first decimal separator is rewritten, and one at index 0 is left alone.
    val separatorIndex = value.indexOf(decimalSeparator)
    if (separatorIndex > 0 && separatorIndex < value.length) {
        valueBuilder.setCharAt(separatorIndex, '.')
    }

    // Grouping separators are rewritten up to the decimal separator, or up to the last digit in
    // text without one, so "1.234" from a German locale reads "1,234".
    val groupingEnd = if (separatorIndex >= 0) separatorIndex else value.indexOfLast { it.isDigit() }
    var i = 0
    // Covers indexes 0 through groupingEnd inclusive; i is incremented before the body runs,
    // hence i - 1.
    while (i++ <= groupingEnd) {
        // Reads the original value, not valueBuilder, so the '.' just written at separatorIndex is
        // never taken for a German-style grouping '.'.
        if (value[i - 1] == groupingSeparator) {
            valueBuilder.setCharAt(i - 1, ',')
        }
    }
    return valueBuilder.toString()
}

//    Decimal separator replacement only
private fun decimalPointOnly(value: String, decimalFormat: DecimalFormat): String {
    val decimalSeparator = decimalFormat.decimalFormatSymbols.decimalSeparator
    val valueBuilder = StringBuilder(value)
    val separatorIndex = value.indexOf(decimalSeparator)
    if (separatorIndex > 0 && separatorIndex < value.length) {
        valueBuilder.setCharAt(separatorIndex, '.')
    }
    return valueBuilder.toString()
}

/**
 * Like formatWithLocale but takes the scale directly; scale 0 gives "%,.0f", so in Locale.US
 * 1234.5 prints as "1,235".
 */
fun BigDecimal.formatWithLocaleScale(scale: Int?, locale: Locale): String {
    currencyFormat(Locale.getDefault())
    val format = "%,." + scale + "f"
    return String.format(locale, format, this)
}

private fun setFractionDigits(decimalFormat: DecimalFormat, scale: Int) {
    // Equal minimum and maximum force exactly scale digits, padding short values with zeros and
    // rounding longer ones.
    decimalFormat.minimumFractionDigits = scale
    decimalFormat.maximumFractionDigits = scale
}
