/*
 * Holds the result of a card payment request: shop, order id, amount, currency, description and
 * sign under the m_ keys, plus the payment description and receiver text.
 */
package com.zallevex.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.math.BigDecimal;

public class PayForCardResponse extends ResponseBase<PayForCardResponse.Result> {

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Result extends ResultBase {

        @JsonProperty("m_shop")
        public String shop;

        @JsonProperty("m_orderid")
        public String orderId;

        /**
         * Amount is a BigDecimal, so the server's decimal digits are kept exactly rather than
         * rounded through a double.
         */
        @JsonProperty("m_amount")
        public BigDecimal amount;

        @JsonProperty("m_curr")
        public Currency currency;

        @JsonProperty("m_desc")
        public String description;

        @JsonProperty("m_sign")
        public String sign;

        @JsonProperty("payment_description")
        public String payment_description;

        @JsonProperty("payment_receiver")
        public String payment_receiver;
    }
}
