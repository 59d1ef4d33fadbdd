/*
 * Single-method callback for a tapped currency, implementable as a lambda.
 */
package com.zallevex.view.currency

import com.zallevex.model.Currency

fun interface CurrencySelectListener {
    fun onCurrencySelected(selectedCurrency: Currency)
}
