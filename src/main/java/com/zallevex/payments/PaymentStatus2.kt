/*
 * Lists the three payment states, each carrying its lowercase string value.
 */
package com.zallevex.payments

enum class PaymentStatus2 private constructor(val value: String) {
    WAITING("waiting"),
    PAID("paid"),
    CANCELLED("cancelled")
}
