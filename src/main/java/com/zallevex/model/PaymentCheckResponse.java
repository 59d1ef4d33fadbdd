/*
 * Models the result of checking a payment: status, icon, template name, a free-form data map,
 * how-to-pay text and a Form block with amounts, currencies, commissions and order references.
 * Jackson maps the status string to PaymentStatus and keeps the data object as a map of generic
 * JSON values. The Zallevex order date is converted through UnixDateDeserializer.
 */
package com.zallevex.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.zallevex.util.UnixDateDeserializer;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Map;

public class PaymentCheckResponse extends ResponseBase<PaymentCheckResponse.Result> {

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Result extends ResultBase {

        /**
         * PaymentStatus lists a fixed set of strings, so under Jackson's default settings an
         * unrecognized status fails the whole parse.
         */
        @JsonProperty("status")
        public PaymentStatus status;

        @JsonProperty("status_icon")
        public String statusIcon;

        @JsonProperty("template")
        public String template;

        @JsonProperty("form")
        public Form form;

        /**
         * Keys are arbitrary, and values arrive as Jackson's default types for untyped JSON:
         * strings, numbers, booleans, nested maps or lists.
         */
        @JsonProperty("data")
        public Map<String, Object> data;

        @JsonProperty("how_to_pay")
        public String howToPay;

        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class Form {

            /**
             * Boxed Boolean, so an absent key stays null and can be told apart from an explicit
             * false.
             */
            @JsonProperty("show_payment_info")
            public Boolean show_payment_info;

            @JsonProperty("amount")
            public BigDecimal amount;

            @JsonProperty("currency")
            public Currency currency;

            @JsonProperty("exchange_rate")
            public String exchangeRate;

            @JsonProperty("recipient")
            public String recipient;

            @JsonProperty("description")
            public String description;

            @JsonProperty("total_amount")
            public BigDecimal totalAmount;

            @JsonProperty("total_currency")
            public Currency totalCurrency;

            @JsonProperty("payment_method")
            public String paymentMethod;

            @JsonProperty("order_id")
            public String orderId;

            /**
             * Each commission has its own amount and currency, so the site, gate and shop fees may
             * each be in a different currency from the amount and the total.
             */
            @JsonProperty("commission_zallevex_amount")
            public BigDecimal commissionZallevexAmount;

            @JsonProperty("commission_zallevex_currency")
            public Currency commissionZallevexCurrency;

            @JsonProperty("commission_gate_amount")
            public BigDecimal commissionGateAmount;

            @JsonProperty("commission_gate_currency")
            public Currency commissionGateCurrency;

            @JsonProperty("commission_shop_amount")
            public BigDecimal commissionShopAmount;

            @JsonProperty("commission_shop_currency")
            public Currency commissionShopCurrency;

            @JsonProperty("order_id_zallevex")
            public String orderIdZallevex;

            /**
             * Converted by UnixDateDeserializer instead of Jackson's default Date handling.
             */
            @JsonProperty("order_id_zallevex_date")
            @JsonDeserialize(using = UnixDateDeserializer.class)
            public Date orderIdZallevexDate;
        }
    }
}
