/*
 * Lists the three outcomes that a payment result can take.
 */
package com.zallevex.model.paymentInfo

enum class PaymentResultType {
    PAID,
    SUCCESS,
    DECLINED
}
