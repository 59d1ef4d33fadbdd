/*
 * Holds the pay currency, receive currency and desired receive amount, serialized as curr_pay,
 * curr_receive and sum_receive; each field starts null until set.
 */
package com.zallevex.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

import java.math.BigDecimal

@JsonIgnoreProperties(ignoreUnknown = true)
class PayoutExchangeGetFeeRevisionRequest {
    @JsonProperty("curr_pay")
    var currPay: Currency? = null

    @JsonProperty("curr_receive")
    var currReceive: Currency? = null

    @JsonProperty("sum_receive")
    var sumReceive: BigDecimal? = null
}
