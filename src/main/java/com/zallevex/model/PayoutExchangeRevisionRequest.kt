/*
 * Request body for revising a payout exchange. It carries both currencies, both sums and the rate,
 * each nullable and mapped to a snake_case JSON key.
 */
package com.zallevex.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.math.BigDecimal

@JsonIgnoreProperties(ignoreUnknown = true)
class PayoutExchangeRevisionRequest {
    @JsonProperty("curr_pay")
    var currPay: Currency? = null

    @JsonProperty("curr_receive")
    var currReceive: Currency? = null

    @JsonProperty("sum_pay")
    var sumPay: BigDecimal? = null

    @JsonProperty("sum_receive")
    var sumReceive: BigDecimal? = null

    @JsonProperty("rate")
    var rate: BigDecimal? = null
}
