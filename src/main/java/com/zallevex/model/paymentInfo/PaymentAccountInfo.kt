/*
 * Pairs a currency with a total sum and a balance, and any of the three may be null.
 */
package com.zallevex.model.paymentInfo

import com.zallevex.model.Currency
import java.io.Serializable
import java.math.BigDecimal

data class PaymentAccountInfo(
    val currency: Currency?,
    val totalSum: BigDecimal?,
    val balance: BigDecimal?
) : Serializable
