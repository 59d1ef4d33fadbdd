/*
 * Response whose result holds string fields named result and success, plus a cookies map of string
 * names to string values.
 */
package com.zallevex.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.Map;

public class SupportServicesResponse extends ResponseBase<SupportServicesResponse.Result> {


    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Result extends ResultBase {

        public String result;
        /**
         * Here success is a String, unlike the Boolean in SimpleSuccessableResponse.
         */
        public String success;

        public Map<String, String> cookies;
    }
}
