/*
 * Chart data response. The wrapped Result holds an interval string and a list of GraphItem points,
 * and both stay null unless the JSON supplies them.
 */
package com.zallevex.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

class StockExchangeGraphResponse : ResponseBase<StockExchangeGraphResponse.Result>() {
    @JsonIgnoreProperties(ignoreUnknown = true)
    class Result : ResultBase() {
        @JsonProperty("interval")
        var interval: String? = null

        @JsonProperty("items")
        var items: List<GraphItem>? = null
    }
}
