/*
 * Result of a payment call: a success flag and an id, both boxed so that absent keys stay null.
 */
package com.zallevex.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

public class PaymentResponse extends ResponseBase<PaymentResponse.Result> {

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Result extends ResultBase {

        public Boolean success;
        public Integer id;
    }
}
