/*
 * Maps the JSON values incoming, exchange and outgoing to ADD_MONEY, EXCHANGE and
 * OUTGOING_TRANSFER respectively.
 */
package com.zallevex.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public enum TransactionType {
    @JsonProperty("incoming")
    ADD_MONEY,
    @JsonProperty("exchange")
    EXCHANGE,
    @JsonProperty("outgoing")
    OUTGOING_TRANSFER
}
