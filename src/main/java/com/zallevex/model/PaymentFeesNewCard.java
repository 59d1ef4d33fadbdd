/*
 * Models the fee table for paying with a new card. Its list maps an id string to a PaymentFee that
 * holds site and gate fees, gate fee limits, sum limits and per-currency values keyed by Currency.
 * The currencies map here is keyed by Integer. Each entry of values is typed as the Value class
 * nested in PaymentFeesResponse.Result, not the Value class declared in this file.
 */
package com.zallevex.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.zallevex.util.BooleanYnDeserializer;

import java.math.BigDecimal;
import java.util.Map;

public class PaymentFeesNewCard extends ResponseBase<PaymentFeesNewCard.Result> {

    public static class Result extends ResultBase {

        /**
         * Keyed by the JSON object's keys; a missing list key leaves the field null rather than an
         * empty map.
         */
        public Map<String, PaymentFee> list;

        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class PaymentFee {
            public String id;

            public Map<Integer, Currency> currencies;

            @JsonProperty("commission_site_percent")
            public Fee siteFee;

            @JsonProperty("commission_gate")
            public Map<Currency, Fee> gateFee;

            @JsonProperty("commission_gate_max")
            public Map<Currency, Fee> gateFeeMax;

            @JsonProperty("commission_gate_min")
            public Map<Currency, Fee> gateFeeMin;

            @JsonProperty("sum_min")
            public Map<Currency, BigDecimal> sumMin;

            @JsonProperty("sum_max")
            public Map<Currency, BigDecimal> sumMax;

            @JsonProperty("curr")
            public Map<Currency, PaymentFeesResponse.Result.Value> values;
        }

        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class Value {

            public BigDecimal amount;

            /**
             * Read through BooleanYnDeserializer; as a primitive it is false when the key is
             * absent.
             */
            @JsonDeserialize(using = BooleanYnDeserializer.class)
            public boolean convert;

            @JsonProperty("convert_rate")
            public BigDecimal convertRate;

            @JsonProperty("commission_gate_amount")
            public BigDecimal gateFeeAmount;

            @JsonProperty("commission_gate_currency")
            public Currency gateFeeCurrency;

            @JsonProperty("commission_site_amount")
            public BigDecimal siteFeeAmount;

            @JsonProperty("commission_site_currency")
            public Currency siteFeeCurrency;
        }
    }
}
