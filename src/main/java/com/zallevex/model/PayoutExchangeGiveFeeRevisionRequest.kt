/*
 * Holds the pay and receive currencies plus the amount paid, under curr_pay, curr_receive and
 * sum_pay; each field starts null until set.
 */
package com.zallevex.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

import java.math.BigDecimal

@JsonIgnoreProperties(ignoreUnknown = true)
class PayoutExchangeGiveFeeRevisionRequest {
    @JsonProperty("curr_pay")
    var currPay: Currency? = null

    @JsonProperty("curr_receive")
    var currReceive: Currency? = null

    @JsonProperty("sum_pay")
    var sumPay: BigDecimal? = null
}
