/*
 * Card kind, mapped from JSON "plastic" or "virtual"; valueOf(int) indexes values() by ordinal and
 * throws for anything other than 0 or 1.
 */
package com.zallevex.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public enum CardType {
    @JsonProperty("plastic")
    PLASTIC,
    @JsonProperty("virtual")
    VIRTUAL;

    public static CardType valueOf(int value) {
        return CardType.values()[value];
    }
}
