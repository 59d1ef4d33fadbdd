/*
 * Holds one order entry as a price, an amount and a value, each a BigDecimal.
 */
package com.zallevex.model

import java.math.BigDecimal

data class StockExchangeOrderData (
    val price: BigDecimal,
    val amount: BigDecimal,
    val value: BigDecimal
)
