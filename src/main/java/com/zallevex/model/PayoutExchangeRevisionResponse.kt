/*
 * Reply to a revision request. The wrapped Result pairs a non-null success flag with an optional
 * result string, and unknown JSON keys are skipped at both levels.
 */
package com.zallevex.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class PayoutExchangeRevisionResponse : ResponseBase<PayoutExchangeRevisionResponse.Result>() {
    @JsonIgnoreProperties(ignoreUnknown = true)
    data class Result(
        @JsonProperty("success") val success: Boolean,
        @JsonProperty("result") val result: String?
    ) : ResultBase()
}
