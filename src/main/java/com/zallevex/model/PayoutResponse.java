/*
 * Response whose result carries a result, an order id and an id, all held as strings.
 */
package com.zallevex.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

public class PayoutResponse extends ResponseBase<PayoutResponse.Result> {
    @JsonIgnoreProperties(ignoreUnknown = true)
    static public class Result extends ResultBase {
        public String result;
        public String orderId;
        public String id;
    }
}
