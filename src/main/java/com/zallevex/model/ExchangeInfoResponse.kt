/*
 * Immutable data class for the exchange info answer. Its three non-null values come from
 * give_selection, take_selection and rate, and unknown keys are skipped at both the outer and the
 * result level.
 */
package com.zallevex.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

import java.math.BigDecimal

/**
 * Currencies that can be given and taken in an exchange between own balances, with the current
 * rate.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class ExchangeInfoResponse : ResponseBase<ExchangeInfoResponse.Result>() {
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
