/*
 * Response whose result carries one string under the key "result", next to the inherited error
 * list.
 */
package com.zallevex.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

public class SimpleResponse extends ResponseBase<SimpleResponse.Result> {


    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Result extends ResultBase {

        public String result;
    }
}
