/*
 * Receives a chosen pair; CurrencyPairAdapter passes its selection's index 0 first.
 */
package com.zallevex.view.currency

import com.zallevex.model.Currency

interface PairSelectListener {
    fun onPairSelected(currency1: Currency, currency2: Currency)
}
