/*
 * JSON request body of four string fields, built through a nested fluent builder. Each builder
 * setter stores one value and returns the builder, so calls chain before build(). The constructor
 * is private, so code outside the class gets instances only from build(), which copies whatever
 * the builder holds at that moment. Any field that was never set stays null.
 */
package com.zallevex.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SessionRequest {
    @JsonProperty(value = "operationName")
    public  String operationName;
    @JsonProperty(value = "businessPartnerName")
    public  String businessPartnerName;
    @JsonProperty(value = "proxy")
    public  String proxy;
    @JsonProperty(value = "sessionToken")
    public  String sessionToken;

    /**
     * Values are copied when build() runs, so changing the builder afterwards leaves this instance
     * as it is.
     */
    private SessionRequest(SessionRequestBuilder builder) {
        operationName = builder.operationName;
        businessPartnerName = builder.businessPartnerName;
        proxy = builder.proxy;
        sessionToken = builder.sessionToken;
    }

    /**
     * Holds values until build(). The same builder can build more requests, keeping earlier values
     * unless they are overwritten.
     */
    public static final class SessionRequestBuilder {
        private String operationName;
        private String businessPartnerName;
        private String proxy;
        private String sessionToken;

        public SessionRequestBuilder() {
        }

        public SessionRequest build() {
            return new SessionRequest(this);
        }

        /**
         * Every setter returns this, which is what lets calls chain.
         */
        public SessionRequestBuilder operationName(String operationName) {
            this.operationName = operationName;
            return this;
        }

        public SessionRequestBuilder businessPartnerName(String businessPartnerName) {
            this.businessPartnerName = businessPartnerName;
            return this;
        }

        public SessionRequestBuilder proxy(String proxy) {
            this.proxy = proxy;
            return this;
        }

        public SessionRequestBuilder sessionToken(String sessionToken) {
            this.sessionToken = sessionToken;
            return this;
        }
    }
}
