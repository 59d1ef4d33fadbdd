/*
 * Response for an order book page, giving volume and balance, the currencies of volume, value,
 * amount and price, counts of active, buy and sell orders, and the list of orders with a count.
 */
package com.zallevex.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.math.BigDecimal;
import java.util.List;

public class StockExchangeOrderResponce extends ResponseBase<StockExchangeOrderResponce.Result> {

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Result extends ResultBase{
        @JsonProperty(value = "volumeCurrency")
        public Currency volumeCurrency;
        @JsonProperty(value = "valueCurrency")
        public Currency valueCurrency;
        @JsonProperty(value = "volume")
        public BigDecimal volume;

        @JsonProperty(value = "amountCurrency")
        public Currency   amountCurrency;
        @JsonProperty(value = "priceCurrency")
        public Currency   priceCurrency;
        /**
         * These counters are primitive ints, so an absent key leaves 0.
         */
        @JsonProperty(value = "active_orders")
        public int activeOrders;
        @JsonProperty(value = "buy_orders_count")
        public int buyOrdersCount;
        @JsonProperty(value = "sell_orders_count")
        public int sellOrdersCount;
        /**
         * BigDecimal keeps the balance exact.
         */
        @JsonProperty(value = "balance")
        public BigDecimal balance;

        @JsonProperty(value = "list")
        public List<StockExchangeOrder> orderList;
        /**
         * Unlike the int counters above, this count is text, and an absent key leaves it null.
         */
        @JsonProperty(value = "count")
        public String count;
    }
}
