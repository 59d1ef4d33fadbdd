/*
 * Response to a logout call whose result adds only a nullable success flag to ResultBase.
 */
package com.zallevex.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

public class LogoutResponse extends ResponseBase<LogoutResponse.Result> {

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Result extends ResultBase {
        public Boolean success;
    }

}
