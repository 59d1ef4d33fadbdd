/*
 * Response whose result carries only an email string; @Keep stops code shrinking from removing or
 * renaming that field.
 */
package com.zallevex.model;

import androidx.annotation.Keep;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

public class RegisterStep1Response extends ResponseBase<RegisterStep1Response.Result> {
    @JsonIgnoreProperties(ignoreUnknown = true)
    static public class Result extends ResultBase {

        @Keep
        public String email;
    }
}
