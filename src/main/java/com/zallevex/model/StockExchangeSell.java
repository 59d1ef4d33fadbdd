/*
 * Sell-side entry, adding a label to the inherited currency, default flag and color.
 */
package com.zallevex.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class StockExchangeSell extends StockExchangeField {

    @JsonProperty(value = "label")
    public String label;
}
