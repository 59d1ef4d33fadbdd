package com.zallevex.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Answer to the "info" action: the account number, its type and registration, and the contact
 * data bound to it.
 */
public class AccountInfo extends ResponseBase<AccountInfo.Result> {

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Result extends ResultBase {

        @JsonProperty("accountNumber")
        public String accountNumber;

        @JsonProperty("accountType")
        public AccountType accountType;

        /**
         * Shown as received, with no date parsing.
         */
        @JsonProperty("registration")
        public String registration;

        @JsonProperty("email")
        public String email;

        @JsonProperty("phone")
        public String phone;

        @JsonProperty("telegram")
        public String telegram;

        @JsonProperty("smsCostInfo")
        public String smsCostInfo;

        /**
         * Primitive, so a missing key reads as false: not personalized.
         */
        @JsonProperty("personalization")
        public boolean personalization;
    }
}
