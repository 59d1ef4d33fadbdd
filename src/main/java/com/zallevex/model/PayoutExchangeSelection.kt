/*
 * Currency choices for a payout exchange. currs lists currencies, values maps a currency to a list
 * of currencies, and default may be null.
 */
package com.zallevex.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class PayoutExchangeSelection(
    @JsonProperty("currs") val currencies: ArrayList<Currency>,
    @JsonProperty("values") val valueMap: HashMap<Currency, ArrayList<Currency>>,
    @JsonProperty("default") val defaultCurrency: Currency?
)
