/*
 * Request body for a payment. It extends MasterKeyRequest with shop, order id, amount, currency,
 * description and sign under the m_ keys and an account under schet, all sent as strings.
 */
package com.zallevex.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PaymentRequest extends MasterKeyRequest {

    @JsonProperty("m_shop")
    public String shop;

    @JsonProperty("m_orderid")
    public String orderId;

    @JsonProperty("m_amount")
    public String amount;

    @JsonProperty("m_curr")
    public String currency;

    @JsonProperty("m_desc")
    public String description;

    @JsonProperty("m_sign")
    public String sign;

    @JsonProperty("schet")
    public String account;
}
