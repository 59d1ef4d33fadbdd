/*
 * Response describing the exchange setup: ticker detail, buy and sell currency entries, chart
 * intervals with a default, and the list of pairs.
 */
package com.zallevex.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.HashMap;
import java.util.List;

public class StockExchangeResponse extends ResponseBase<StockExchangeResponse.Result> {
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Result extends ResultBase {

        @JsonProperty(value = "arDetail")
        public MarketTicker detail;
        @JsonProperty(value = "arBuy")
        public List<StockExchangeBuy> buyList;
        @JsonProperty(value = "arSell")
        public List<StockExchangeSell> sellList;
        /**
         * Declared as HashMap, so Jackson builds a HashMap, and the key order of the JSON object
         * is not kept.
         */
        @JsonProperty(value = "arIntervals")
        public HashMap<String, String> intervals;
        @JsonProperty(value = "defaultInterval")
        public String defaultInterval;

        /**
         * Has no annotation, so it is bound from the key "pairs".
         */
        public List<String> pairs;
    }
}
