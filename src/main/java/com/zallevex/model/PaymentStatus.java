/*
 * Payment states, each bound to the lowercase string the server sends. Under Jackson's default
 * settings, a string not listed here fails deserialization instead of mapping to a constant.
 */
package com.zallevex.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public enum PaymentStatus {

    @JsonProperty("waiting_payment")
    WAITING_PAYMENT,
    @JsonProperty("upload_documents")
    UPLOAD_DOCUMENTS,
    @JsonProperty("checking_safety_of_payment")
    CHECKING_SAFETY_OF_PAYMENT,
    @JsonProperty("verification_of_documents")
    VERIFICATION_OF_DOCUMENTS,
    @JsonProperty("paid")
    PAID,
    @JsonProperty("canceled")
    CANCELED,
    @JsonProperty("redirect")
    REDIRECT
}
