/*
 * Maps the JSON status words Success, Authorised, Failed and Declined to constants.
 */
package com.zallevex.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public enum HistoryTransactionStatus {
    @JsonProperty("Success")
    SUCCESS,
    @JsonProperty("Authorised")
    AUTHORISED,
    @JsonProperty("Failed")
    FAILED,
    @JsonProperty("Declined")
    DECLINED;

    /**
     * Looks a constant up by position, so 0 gives SUCCESS and 3 gives DECLINED; values outside 0
     * to 3 throw.
     */
    public static HistoryTransactionStatus valueOf(int value) {
        return values()[value];
    }
}
