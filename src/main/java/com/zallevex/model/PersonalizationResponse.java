/*
 * Response whose result reports only success as a Boolean, which stays null when the key is
 * absent.
 */
package com.zallevex.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

public class PersonalizationResponse extends ResponseBase<PersonalizationResponse.Result> {

    @JsonIgnoreProperties(ignoreUnknown = true)
    static public class Result extends ResultBase {
        public Boolean success;
    }
}
