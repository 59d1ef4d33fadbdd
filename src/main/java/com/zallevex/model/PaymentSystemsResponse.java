/*
 * Response whose result carries a list of PaymentSystem objects, with unknown keys in the result
 * ignored.
 */
package com.zallevex.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

public class PaymentSystemsResponse extends ResponseBase<PaymentSystemsResponse.Result> {
    @JsonIgnoreProperties(ignoreUnknown = true)
    static public class Result extends ResultBase {
        public List<PaymentSystem> list;
    }
}
