/*
 * Next verification step, parsed from the JSON values cp_file_pass or cp_file_address.
 */
package com.zallevex.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public enum VerificatingAction {

    @JsonProperty("cp_file_pass") SEND_PASSPORT_PHOTO,
    @JsonProperty("cp_file_address") SEND_ADDRESS_PHOTO;

    /**
     * Picks a constant by position: 0 gives SEND_PASSPORT_PHOTO and 1 gives SEND_ADDRESS_PHOTO.
     * Other values throw ArrayIndexOutOfBoundsException, and reordering the constants changes the
     * mapping.
     */
    public static VerificatingAction valueOf(int value) {
        return values()[value];
    }
}
