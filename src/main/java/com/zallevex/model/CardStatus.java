/*
 * States a card can be in, each mapped from the identical uppercase JSON string; valueOf(int)
 * turns an ordinal back into a constant, so the declaration order fixes the parcel encoding.
 */
package com.zallevex.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public enum CardStatus {
    @JsonProperty("NOT_PAID")
    NOT_PAID,
    @JsonProperty("READY_TO_ACTIVE")
    READY_TO_ACTIVE,
    @JsonProperty("ACTIVE")
    ACTIVE,
    @JsonProperty("BLOCKED")
    BLOCKED,
    @JsonProperty("PFRAUD")
    PFRAUD,
    @JsonProperty("CHECK_DATA")
    CHECK_DATA;

    public static CardStatus valueOf(int value) {
        return CardStatus.values()[value];
    }
}
