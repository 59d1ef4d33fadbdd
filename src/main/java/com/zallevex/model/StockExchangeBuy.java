/*
 * Buy-side entry, adding a name to the currency, default flag and color it inherits.
 */
package com.zallevex.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class StockExchangeBuy extends StockExchangeField {

    @JsonProperty(value = "name")
    public String name;
}
