/*
 * Maps a JSON reply whose result key holds a CryptoAddressDescription plus a success flag,
 * ignoring unknown keys.
 */
package com.zallevex.model.cryptGetAddress

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.zallevex.model.ResponseBase
import com.zallevex.model.ResultBase

@JsonIgnoreProperties(ignoreUnknown = true)
class CryptGetAddressResponse: ResponseBase<CryptGetAddressResponse.Result>() {

    /**
     * The rename to description is annotated on both the field and the constructor parameter. If
     * success is missing from the JSON, it stays false.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    class Result(
        @field:JsonProperty("result") @JsonProperty("result") val description: CryptoAddressDescription? = null,
        @JsonProperty("success") val success: Boolean = false
    ) : ResultBase()
}
