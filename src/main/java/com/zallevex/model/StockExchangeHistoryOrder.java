/*
 * One completed order in a history list, with an id and a date, and an amount, price and value
 * that each carry their own currency.
 */
package com.zallevex.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.math.BigDecimal;
import java.util.Date;

@JsonIgnoreProperties(ignoreUnknown = true)
public class StockExchangeHistoryOrder {

    @JsonProperty(value = "id")
    public String     id;
    @JsonProperty(value = "amount")
    public BigDecimal amount;
    @JsonProperty(value = "amountCurrency")
    public Currency   amountCurrency;
    @JsonProperty(value = "price")
    public BigDecimal price;
    @JsonProperty(value = "priceCurrency")
    public Currency   priceCurrency;
    /**
     * Bound with Jackson's default Date handling, unless the mapper is configured otherwise; a
     * number is read as epoch milliseconds.
     */
    @JsonProperty(value = "date")
    public Date       date;
    @JsonProperty(value = "value")
    public BigDecimal value;
    @JsonProperty(value = "valueCurrency")
    public Currency   valueCurrency;
}
