/*
 * Generic JSON envelope that typed responses extend, pairing user, session and timing fields with
 * a result object whose class must extend ResultBase.
 */
package com.zallevex.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ResponseBase<Result extends ResultBase> {

    @JsonProperty("USER_ID")
    public Long        userId;
    @JsonProperty("session_terminate_time")
    public Long        sessionExpiration;
    @JsonProperty("execution_time")
    public Double      executionTime;
    /**
     * There is no annotation, so Jackson binds this from the key "result", and its concrete class
     * comes from the subclass's type argument.
     */
    public Result      result;
}
