/*
 * Shared base for buy and sell entries.
 */
package com.zallevex.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class StockExchangeField {

    @JsonProperty(value = "curr")
    public Currency currency;
    /**
     * The initializers leave false and an empty string when the JSON leaves out these keys.
     */
    @JsonProperty(value = "default")
    public boolean  isDefault = false;
    @JsonProperty(value = "color")
    public String   color     = "";
}
