/*
 * JSON body for a payment order; Jackson leaves out every null field, so unset members never reach
 * the request, and currency is sent under the key "curr".
 */
package com.zallevex.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.math.BigDecimal;
import java.util.Map;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class PaymentOrderRequest {

    public BigDecimal amount;

    @JsonProperty("curr")
    public Currency currency;

    public Map<String, String> form;

    public String orderId;

}
