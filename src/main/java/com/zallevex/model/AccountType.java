package com.zallevex.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The ordinal indexes R.array.account_types, so the array must follow this order.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public enum AccountType {
    @JsonProperty("personal")
    PERSONAL,
    @JsonProperty("business")
    BUSINESS
}
