/*
 * Deserializes a result made of a give selection, a take selection and a rate, all declared
 * non-nullable, unlike the other results here, and skips unknown JSON keys.
 */
package com.zallevex.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

import java.math.BigDecimal

@JsonIgnoreProperties(ignoreUnknown = true)
class PayoutExchangePairRevisionResponse : ResponseBase<PayoutExchangePairRevisionResponse.Result>() {
    @JsonIgnoreProperties(ignoreUnknown = true)
    data class Result(
        @JsonProperty("give_selection")
        val giveSelection: PayoutExchangeSelection,
        @JsonProperty("take_selection")
        val takeSelection: PayoutExchangeSelection,
        @JsonProperty("rate")
        val rate: BigDecimal
    ) : ResultBase()
}
