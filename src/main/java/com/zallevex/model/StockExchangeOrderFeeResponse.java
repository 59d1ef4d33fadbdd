/*
 * Response with a fee quote giving an amount, a fee and a total, each paired with its own
 * currency.
 */
package com.zallevex.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.math.BigDecimal;

public class StockExchangeOrderFeeResponse extends ResponseBase<StockExchangeOrderFeeResponse.Result> {
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Result extends ResultBase{
        @JsonProperty(value = "amountCurrency")
        public Currency   amountCurrency;
        @JsonProperty(value = "amount")
        public BigDecimal amount;
        @JsonProperty(value = "feeCurrency")
        public Currency   feeCurrency;
        @JsonProperty(value = "fee")
        public BigDecimal fee;
        @JsonProperty(value = "totalCurrency")
        public Currency   totalCurrency;
        /**
         * Read as sent; nothing here checks that the total equals the amount plus the fee, or that
         * the currencies agree.
         */
        @JsonProperty(value = "total")
        public BigDecimal total;



    }
}
