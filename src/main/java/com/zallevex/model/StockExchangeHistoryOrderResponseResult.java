/*
 * Result payload for order history, giving a total volume with its currency and the list of
 * orders; it extends ResultBase, so a response class can use it as its result type.
 */
package com.zallevex.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.math.BigDecimal;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class StockExchangeHistoryOrderResponseResult extends ResultBase {
    @JsonProperty(value = "volume")
    public BigDecimal volume;
    @JsonProperty(value = "volumeCurrency")
    public Currency   volumeCurrency;
    @JsonProperty(value = "list")
    public List<StockExchangeHistoryOrder> list;
}
