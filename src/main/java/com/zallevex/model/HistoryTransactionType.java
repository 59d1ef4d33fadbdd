/*
 * Maps the JSON words DEBIT and CREDIT to constants.
 */
package com.zallevex.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public enum HistoryTransactionType {
    @JsonProperty("DEBIT")
    DEBIT,
    @JsonProperty("CREDIT")
    CREDIT;

    /**
     * Returns the constant at that position: 0 is DEBIT and 1 is CREDIT.
     */
    public static HistoryTransactionType valueOf(int value) {
        return values()[value];
    }

}
