/*
 * Position or role of a card-limits entry, mapped from JSON "top", "bottom", "header" or "item";
 * valueOf(int) maps an ordinal back to its constant.
 */
package com.zallevex.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public enum CardLimitsItemType {
    @JsonProperty("top")
    TOP,
    @JsonProperty("bottom")
    BOTTOM,
    @JsonProperty("header")
    HEADER,
    @JsonProperty("item")
    ITEM;

    public static CardLimitsItemType valueOf(int value) {
        return CardLimitsItemType.values()[value];
    }
}
