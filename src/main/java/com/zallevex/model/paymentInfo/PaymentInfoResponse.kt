/*
 * Wraps a payment info reply in ResponseBase. Its Result holds the success flag and the InfoData
 * found under the "result" key, and unknown keys are ignored at both levels.
 */
package com.zallevex.model.paymentInfo

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.zallevex.model.ResponseBase
import com.zallevex.model.ResultBase

@JsonIgnoreProperties(ignoreUnknown = true)
class PaymentInfoResponse : ResponseBase<PaymentInfoResponse.Result>() {
    @JsonIgnoreProperties(ignoreUnknown = true)
    data class Result(@JsonProperty("success") val success: Boolean?, @JsonProperty("result") val info: InfoData?) : ResultBase()
}
