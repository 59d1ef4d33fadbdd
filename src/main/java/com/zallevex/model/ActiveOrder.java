package com.zallevex.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.math.BigDecimal;

/**
 * One of my open trade orders. Amount, price and value each carry their own currency field.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ActiveOrder {

    /**
     * The id is kept as a string; it is what a refund request sends back.
     */
    @JsonProperty(value = "id")
    public String     id;
    /**
     * "sell" for a sell order; anything else is shown as a buy order.
     */
    @JsonProperty(value = "type")
    public String     type;
    @JsonProperty(value = "amount")
    public BigDecimal amount;
    @JsonProperty(value = "amountCurrency")
    public Currency   amountCurrency;
    @JsonProperty(value = "price")
    public BigDecimal price;
    @JsonProperty(value = "priceCurrency")
    public Currency   priceCurrency;
    @JsonProperty(value = "value")
    public BigDecimal value;
    @JsonProperty(value = "valueCurrency")
    public Currency   valueCurrency;
}
