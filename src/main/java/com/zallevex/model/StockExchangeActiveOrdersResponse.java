/*
 * Response holding a list of active orders and their count.
 */
package com.zallevex.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class StockExchangeActiveOrdersResponse extends ResponseBase<StockExchangeActiveOrdersResponse.Result> {
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Result extends ResultBase {

        @JsonProperty(value = "list")
        public List<ActiveOrder> activeOrderList;
        /**
         * Bound as a String, so a numeric count arrives as text and must be parsed before any
         * arithmetic.
         */
        @JsonProperty(value = "count")
        public String count;
    }
}
