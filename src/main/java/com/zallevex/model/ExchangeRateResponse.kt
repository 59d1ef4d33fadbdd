/*
 * Holds a deserialized exchange-rate quote. The response base wraps an ExchangeRateResult whose
 * fields are read from snake_case JSON keys. Amounts stay BigDecimal, and only success is
 * non-null.
 */
package com.zallevex.model

import com.fasterxml.jackson.annotation.JsonProperty
import java.math.BigDecimal

class ExchangeRateResponse : ResponseBase<ExchangeRateResponse.ExchangeRateResult>() {
    data class ExchangeRateResult(
        @JsonProperty("success")
        val success: Boolean,
        @JsonProperty("rate")
        val rate: BigDecimal?,
        @JsonProperty("sum_receive")
        val sumReceive: BigDecimal?,
        @JsonProperty("sum_pay")
        val sumPay: BigDecimal?,
        @JsonProperty("prec")
        val precision: Int?
    ) : ResultBase() {
        /**
         * The text starts with "Result(" and lists every constructor field.
         */
        override fun toString(): String {
            return "Result(success=$success, rate=$rate, sumReceive=$sumReceive, sumPay=$sumPay, precision=$precision)"
        }
    }
}
