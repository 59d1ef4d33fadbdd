/*
 * Holds the fields of a payment total request, which Jackson maps to short keys. Every value is
 * held as a string, including the two breverse flags, and any may stay null.
 */
package com.zallevex.model.paymentInfo

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class PaymentTotalRequest {
    @JsonProperty("curr")
    var currency: String? = null

    @JsonProperty("psId")
    var psId: String? = null

    @JsonProperty("breverse")
    var reverse: String? = null

    @JsonProperty("breverse_curr")
    var reverseCurrency: String? = null

    @JsonProperty("sum")
    var sum: String? = null
}
