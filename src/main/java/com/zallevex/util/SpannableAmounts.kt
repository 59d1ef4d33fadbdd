/*
 * Formats an amount as the currency symbol, a space and the number, then colors it in three spans:
 * the first character, the whole part and the rest. Balances use the currency's color and a black
 * or white that depends on the theme. Other amounts use green shades.
 */
package com.zallevex.util

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import com.zallevex.R
import com.zallevex.model.Currency
import java.math.BigDecimal

object SpannableAmounts {
    @JvmStatic
    fun formatSpannableAmount(
        c: Context?,
        currency: Currency,
        value: BigDecimal,
        isBalance: Boolean
    ): Spannable {
        val balance: String
        // Amounts with a positive fractional part use formatCurrency; whole and negative amounts
        // use formatCurrencyFor(currency).
        if (value.remainder(BigDecimal.ONE) > BigDecimal.ZERO) {
            balance = currency.symbol + " " + value.formatCurrency()
        } else {
            balance = currency.symbol + " " + value.formatCurrencyFor(currency)
        }
        val balanceS: Spannable = SpannableString(balance)
        if (c != null) {
            val endAmount = balance.indexOfLast { it == '.' }
            // Without a dot, or without a context, the string is returned with no color.
            if (endAmount == -1) return balanceS
            val integer = balance.substring(1, endAmount)
            // continue_ equals the index of the last dot, since the whole part is read from index
            // 1 up to that dot.
            var continue_ = 1 + integer.length
            val amt = value.remainder(BigDecimal.ONE).stripTrailingZeros()
            // For BTC and ETH the middle span also covers the dot and the significant fraction
            // digits. For 0.5, amt gives "0.5" and decimal is "5", so continue_ grows by 2.
            if (currency.isBtc() || currency.isETH()) {
                if (amt != BigDecimal.ZERO) {
                    val fractionalPartString = amt.toPlainString()
                    val decimal = fractionalPartString.substring(2, fractionalPartString.length)
                    continue_ = continue_ + decimal.length + 1
                }
            }
            // If setting a span throws, the error is printed and the string is returned with
            // whatever spans were set before it.
            try {
                balanceS.setSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(
                            c, if (isBalance) CurrencyViews.getColorRes(currency) else R.color.green
                        )
                    ),
                    0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                balanceS.setSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(
                            c,
                            if (isBalance) if (!ThemeUtils.isLightTheme(c)) R.color.white else R.color.black else R.color.green
                        )
                    ),
                    1, continue_, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                balanceS.setSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(
                            c,
                            if (isBalance) {
                                if (ThemeUtils.isLightTheme(c)) R.color.black else R.color.white
                            } else R.color.green_tp
                        )
                    ),
                    continue_, balanceS.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return balanceS
    }
}
