/*
 * Request body for viewing a virtual card, built through the nested Builder. The fields are
 * private but carry JsonProperty, so Jackson serializes them under those names without needing
 * getters. The private constructor copies every builder value through the public setters, which
 * callers can also use to change a request after it is built.
 */
package com.zallevex.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ViewVirtualCardRequest {
    @JsonProperty(value = "code")
    private String code;
    @JsonProperty(value = "emailId")
    private String emailId;
    @JsonProperty(value = "operationName")
    private String operationName;
    @JsonProperty(value = "proxy")
    private String proxy;
    @JsonProperty(value = "sessionToken")
    private String sessionToken;
    /**
     * A primitive int, so a userId never set on the builder becomes 0 rather than null.
     */
    @JsonProperty(value = "userId")
    private int userId;

    /**
     * Only code and sessionToken have getters; the other fields can only be written.
     */
    public String getCode() {
        return code;
    }

    public String getSessionToken(){
        return sessionToken;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public void setOperationName(String operationName) {
        this.operationName = operationName;
    }

    public void setProxy(String proxy) {
        this.proxy = proxy;
    }

    public void setSessionToken(String sessionToken) {
        this.sessionToken = sessionToken;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * Collects values through chained calls. build can run more than once, and each call returns a
     * new request holding the builder's current values. Any value never set stays null, or 0 for
     * userId.
     */
    public final static class Builder {
        private String code;
        private String emailId;
        private String operationName;
        private String proxy;
        private String sessionToken;
        private int userId;

        public ViewVirtualCardRequest build() {
            return new ViewVirtualCardRequest(this);
        }

        public Builder code(String code) {
            this.code = code;
            return this;
        }

        public Builder emailId(String emailId) {
            this.emailId = emailId;
            return this;
        }

        public Builder operationName(String operation) {
            this.operationName = operation;
            return this;
        }

        public Builder proxy(String proxy) {
            this.proxy = proxy;
            return this;
        }

        public Builder sessionToken(String token) {
            this.sessionToken = token;
            return this;
        }

        public Builder userId(int userId) {
            this.userId = userId;
            return this;
        }
    }

    /**
     * Reachable only through Builder.build.
     */
    private ViewVirtualCardRequest(Builder builder) {
        setProxy(builder.proxy);
        setUserId(builder.userId);
        setSessionToken(builder.sessionToken);
        setEmailId(builder.emailId);
        setOperationName(builder.operationName);
        setCode(builder.code);
    }
}
