package com.zallevex.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Answer to the "payment" action. location is set when the payment continues on a web page.
 */
public class AddToBalanceResponse extends ResponseBase<AddToBalanceResponse.Result> {

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Result extends ResultBase {

        public String orderId;

        public String desc;

        public String location;

        /**
         * The same keys as OrderData.
         */
        @JsonProperty("m_historyid")
        public String transactionId;
        @JsonProperty("m_historytm")
        public String transactionTimestamp;
        @JsonProperty("m_curorderid")
        public String currentOrderId;

        /**
         * A new OrderData on each call.
         */
        public OrderData getOrderData() {
            return new OrderData(transactionId, transactionTimestamp, currentOrderId);
        }
    }
}
