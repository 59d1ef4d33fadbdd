/*
 * Enum of three code delivery channels, each written to and read from JSON as its lowercase
 * string.
 */
package com.zallevex.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public enum SendingCodeMethod {
    @JsonProperty("email")
    EMAIL,
    @JsonProperty("sms")
    SMS,
    @JsonProperty("telegram")
    TELEGRAM
    ;

    /**
     * Maps an index to a constant by declaration order, so 0 is EMAIL, 1 is SMS and 2 is TELEGRAM;
     * any other index throws ArrayIndexOutOfBoundsException.
     */
    public static SendingCodeMethod valueOf(int value) {
        return SendingCodeMethod.values()[value];
    }
}
