/*
 * Response whose result holds only a success flag; the boxed Boolean stays null when the key is
 * missing.
 */
package com.zallevex.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

public class SimpleSuccessableResponse extends ResponseBase<SimpleSuccessableResponse.Result> {


    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Result extends ResultBase {

        public Boolean success;
    }
}
