/*
 * Market snapshot holding a currency list and a map from currency to last trade. Both collections
 * start empty, and their references are read-only.
 */
package com.zallevex.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class TradeInfo {
    @JsonProperty("currencies")
    val currencyList = ArrayList<Currency>()

    @JsonProperty("info")
    val lastPriceMap = HashMap<Currency, SimpleTrade>()
}
