/*
 * Enum of when a login asks for a verification code, read from the JSON strings always, new_ip and
 * never.
 */
package com.zallevex.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * When a login asks for a verification code. The ordinal indexes
 * R.array.verification_code_sending_strategies and travels in parcels, so the order matters.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public enum AuthSecurityIp {
    @JsonProperty("always")
    ALWAYS,
    @JsonProperty("new_ip")
    NEW_IP,
    @JsonProperty("never")
    NEVER;

    /**
     * Maps an ordinal (0..2) back to a constant. Other values throw
     * ArrayIndexOutOfBoundsException.
     */
    public static AuthSecurityIp valueOf(int value) {
        // values() returns a new array on each call, indexed by ordinal; e.g. 1 gives NEW_IP.
        return AuthSecurityIp.values()[value];
    }
}
