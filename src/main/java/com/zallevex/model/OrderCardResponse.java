/*
 * Response to a card order whose result adds an id and a nullable success flag to ResultBase.
 */
package com.zallevex.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

public class OrderCardResponse extends ResponseBase<OrderCardResponse.Result> {

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Result extends ResultBase {
        public String id;
        public Boolean success;
    }

}
