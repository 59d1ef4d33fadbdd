/*
 * Maps a JSON reply whose result holds a success flag, a result string, an only_button flag and a
 * nested text object, parsed into PhoneVerificationInfo.
 */
package com.zallevex.model.bindPhone

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.zallevex.model.ResponseBase
import com.zallevex.model.ResultBase

@JsonIgnoreProperties(ignoreUnknown = true)
class BindPhoneResponse : ResponseBase<BindPhoneResponse.Result>() {

    /**
     * Every property is nullable, so a key that is absent leaves that property null.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    data class Result(
        @JsonProperty("success") val success: Boolean?,
        @JsonProperty("result") val result: String?,
        @JsonProperty("only_button") val onlyButton: Boolean?,
        @JsonProperty("text") val info: PhoneVerificationInfo?
    ) : ResultBase()
}
