/*
 * Kind of a card limit, mapped from JSON "text" or "currency"; valueOf(int) turns a parcel ordinal
 * back into the constant.
 */
package com.zallevex.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public enum CardLimitType {
    @JsonProperty("text")
    TEXT,
    @JsonProperty("currency")
    CURRENCY;

    public static CardLimitType valueOf(int value) {
        return CardLimitType.values()[value];
    }
}
