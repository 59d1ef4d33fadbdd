/*
 * Reply to a payout exchange. The base class wraps a Result holding a result string, an id and a
 * per-currency balance map, any of which may be null.
 */
package com.zallevex.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.math.BigDecimal

@JsonIgnoreProperties(ignoreUnknown = true)
class PayoutExchangeResponse : ResponseBase<PayoutExchangeResponse.Result>() {
    @JsonIgnoreProperties(ignoreUnknown = true)
    data class Result(
        @JsonProperty("result") val result: String?,
        @JsonProperty("id") val id: Long?,
        @JsonProperty("balance") val balance: HashMap<Currency, BigDecimal>?
    ) : ResultBase()
}
