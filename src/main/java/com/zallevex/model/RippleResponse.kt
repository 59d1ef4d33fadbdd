/*
 * Extends the crypto result with a tag string. Its setter is private, so only this class can
 * assign it.
 */
package com.zallevex.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class RippleResponse : ResponseBase<RippleResponse.Result>() {
    @JsonIgnoreProperties(ignoreUnknown = true)
    class Result : AddCryptoResponse.Result() {
        var tag: String? = null
            get() = field
            private set
    }
}
