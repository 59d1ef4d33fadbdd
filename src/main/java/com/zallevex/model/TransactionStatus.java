/*
 * Maps the JSON status strings to transaction states through their JsonProperty names. The JSON
 * value "canceled" maps to the constant CANCELLED, so the constant name and the wire value are
 * spelled differently.
 */
package com.zallevex.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public enum TransactionStatus {
    @JsonProperty("success")
    SUCCESS,

    @JsonProperty("processing")
    PROCESSING,

    @JsonProperty("canceled")
    CANCELLED,

    @JsonProperty("waiting")
    WAITING,

    @JsonProperty("pending")
    PENDING,

    @JsonProperty("upload_documents")
    UPLOAD_DOCUMENTS,

    @JsonProperty("checking_documents")
    CHECKING_DOCUMENTS,

    @JsonProperty("checking")
    CHECKING
}
