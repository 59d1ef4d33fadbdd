/*
 * Models the fee table for payments. Its list maps an id string to a PaymentFee with the supported
 * currencies, fee text, site and gate commissions with their limits, minimum and maximum sums and
 * per-currency Value entries. Each Value gives an amount, a convert flag with its rate and the
 * gate and site commission amounts, each paired with its own currency.
 */
package com.zallevex.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.zallevex.util.BooleanYnDeserializer;

import java.math.BigDecimal;
import java.util.Map;
import java.util.Set;

public class PaymentFeesResponse extends ResponseBase<PaymentFeesResponse.Result> {

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Result extends ResultBase {

        public Map<String, PaymentFee> list;

        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class PaymentFee {

            public String id;

            /**
             * A Set, so a currency repeated in the JSON array is stored only once.
             */
            public Set<Currency> currencies;

            /**
             * Each currency's fee is kept as the raw text from the fee key, without numeric
             * parsing.
             */
            @JsonProperty("fee")
            public Map<Currency, String> fees;

            @JsonProperty("commission_site_percent")
            public Fee siteFee;

            @JsonProperty("commission_gate")
            public Map<Currency, Fee> gateFee;

            @JsonProperty("commission_gate_max")
            public Map<Currency, Fee> gateFeeMax;

            @JsonProperty("commission_gate_min")
            public Map<Currency, Fee> gateFeeMin;

            /**
             * A currency missing from the JSON object is absent from the map, so a lookup for it
             * returns null; sumMax behaves the same way.
             */
            @JsonProperty("sum_min")
            public Map<Currency, BigDecimal> sumMin;

            @JsonProperty("sum_max")
            public Map<Currency, BigDecimal> sumMax;

            @JsonProperty("curr")
            public Map<Currency, Value> values;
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
