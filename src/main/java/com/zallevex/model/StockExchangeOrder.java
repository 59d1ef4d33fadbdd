/*
 * One order-book row with an id, amount, price and total, plus a highlight flag that Jackson
 * neither reads nor writes.
 */
package com.zallevex.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.math.BigDecimal;

@JsonIgnoreProperties(ignoreUnknown = true)
public class StockExchangeOrder {

    @JsonProperty(value = "id")
    public String     id;
    @JsonProperty(value = "amount")
    public BigDecimal amount;
    @JsonProperty(value = "price")
    public BigDecimal price;
    /**
     * Bound from the JSON key "value", although it is named sum in code.
     */
    @JsonProperty(value = "value")
    public BigDecimal sum;
    /**
     * Boxed, so it stays null until code sets it.
     */
    @JsonIgnore
    public Boolean    isHighlighted;
}
