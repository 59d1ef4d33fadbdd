/*
 * Mutable request body for a payout exchange. Each property maps to its snake_case JSON key, and
 * unknown keys are ignored when reading.
 */
package com.zallevex.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.math.BigDecimal

@JsonIgnoreProperties(ignoreUnknown = true)
class PayoutExchangeRequest {
    /**
     * Defaults to true, so get_balance is set unless a caller clears it.
     */
    @JsonProperty("get_balance")
    var getBalance = true

    @JsonProperty("curr_pay")
    var currPay: Currency? = null

    @JsonProperty("curr_receive")
    var currReceive: Currency? = null

    @JsonProperty("sum_pay")
    var sumPay: BigDecimal? = null

    @JsonProperty("sum_receive")
    var sumReceive: BigDecimal? = null

    @JsonProperty("ps")
    var paymentSystem: String? = null

    /**
     * Account number sent under the param_ACCOUNT_NUMBER key.
     */
    @JsonProperty("param_ACCOUNT_NUMBER")
    var paramAccNumber: String? = null
}
