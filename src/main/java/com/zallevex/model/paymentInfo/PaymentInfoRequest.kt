/*
 * Holds the fields of a payment info request, which Jackson maps to m_-prefixed keys. Every value,
 * the amount included, is held as a string, and any of them may stay null.
 */
package com.zallevex.model.paymentInfo

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class PaymentInfoRequest {
    @JsonProperty("m_amount")
    var amount: String? = null

    @JsonProperty("m_curr")
    var currency: String? = null

    @JsonProperty("m_desc")
    var description: String? = null

    @JsonProperty("m_orderid")
    var orderId: String? = null

    @JsonProperty("m_shop")
    var shop: String? = null

    @JsonProperty("m_sign")
    var sign: String? = null
}
