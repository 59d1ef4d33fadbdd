/*
 * Request body for changing security settings, adding its own fields to those inherited from
 * MasterKeyRequest.
 */
package com.zallevex.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.zallevex.util.BooleanYesNoSerializer;
import com.zallevex.util.BooleanYesNullSerializer;

import java.math.BigDecimal;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SetSecuritySettingsRequest extends MasterKeyRequest {

    /**
     * Written through BooleanYesNullSerializer instead of as a plain JSON boolean.
     */
    @JsonSerialize(using = BooleanYesNullSerializer.class)
    @JsonProperty("forgotpas_disable")
    public boolean           forgotpasDisable;
    @JsonProperty("auth_confirm_type")
    public ConfirmationMethod authConfirmType;
    @JsonProperty("restore_confirm_type")
    public SendingCodeMethod restoreConfirmType;
    @JsonProperty("notify_in_payment")
    public NotifyInPayment   notifyInPayment;
    @JsonProperty("security_ip")
    public AuthSecurityIp  securityIp;
    /**
     * Uses BooleanYesNoSerializer, a different serializer class from the one on forgotpasDisable,
     * so the two flags do not share an output form.
     */
    @JsonSerialize(using = BooleanYesNoSerializer.class)
    @JsonProperty("masterkey_enabled")
    public boolean           masterkeyEnabled;
    /**
     * BigDecimal keeps the amount exact when it is written.
     */
    @JsonProperty("sum")
    public BigDecimal        sum;
}
