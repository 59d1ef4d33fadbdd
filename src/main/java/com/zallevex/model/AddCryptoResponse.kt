/*
 * Deserializes a response whose result carries an optional wallet string, skipping unknown JSON
 * keys at both the outer and result levels.
 */
package com.zallevex.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class AddCryptoResponse: ResponseBase<AddCryptoResponse.Result>() {
    @JsonIgnoreProperties(ignoreUnknown = true)
    open class Result: ResultBase() {
        @JvmField
        var wallet: String? = null
    }
}
