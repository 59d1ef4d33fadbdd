/*
 * Response whose result carries a single result string; @Keep stops code shrinking from removing
 * or renaming that field.
 */
package com.zallevex.model;

import androidx.annotation.Keep;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

public class RegisterStep3Response extends ResponseBase<RegisterStep3Response.Result> {

    @JsonIgnoreProperties(ignoreUnknown = true)
    static public class Result extends ResultBase {

        @Keep
        public String result;
    }
}
