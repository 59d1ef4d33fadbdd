/*
 * Request body carrying a master_key; when masterKey is null the field is omitted and the body
 * becomes an empty object.
 */
package com.zallevex.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MasterKeyRequest {
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("master_key")
    public String masterKey;
}
