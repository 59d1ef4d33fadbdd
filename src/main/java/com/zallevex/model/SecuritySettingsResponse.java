/*
 * Response whose result holds the account's security settings: contact channels, the IP
 * restriction, the login and restore confirmation methods, the master key flag and payment notice
 * options.
 */
package com.zallevex.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.math.BigDecimal;

public class SecuritySettingsResponse extends ResponseBase<SecuritySettingsResponse.Result> {


    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Result extends ResultBase {

        @JsonProperty("email")
        public String            email;
        @JsonProperty("telegram")
        public String            telegram;
        @JsonProperty("phone")
        public String            phone;
        @JsonProperty("auth_security_ip")
        public AuthSecurityIp authSecurityIp;
        @JsonProperty("auth_confirmation_method")
        public ConfirmationMethod authConfirmationMethod;
        @JsonProperty("restore_confirmation_method")
        public SendingCodeMethod restoreConfirmationMethod;
        /**
         * These primitive booleans are left false when their keys are absent from the JSON.
         */
        @JsonProperty("restore_disabled")
        public boolean           restoreDisabled;
        @JsonProperty("masterkey_enabled")
        public boolean           masterkeyEnabled;
        @JsonProperty("notify_in_payment")
        public NotifyInPayment  notifyInPayment;
        /**
         * BigDecimal keeps the decimal threshold exact, with no double rounding.
         */
        @JsonProperty("notify_in_payment_min_sum")
        public BigDecimal        notifyInPaymentMinSum;
    }
}
