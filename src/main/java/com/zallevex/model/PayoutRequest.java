/*
 * Describes a payout that is sent as JSON. The nested custom serializer writes it field by field
 * and sets its own key names in place of Jackson's default property output. It flattens the pay
 * and receive amounts into separate sum and currency keys, and spreads params into keys with a
 * prefix.
 */
package com.zallevex.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.zallevex.util.NullFallback;

import java.io.IOException;
import java.util.Map;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonSerialize(using = PayoutRequest.PayoutRequestSerializer.class)
public class PayoutRequest {
    public String              paymentSystemId;
    public Amount              pay;
    public Amount              receive;
    public Map<String, String> params;
    public String              comment;
    public String              protect;
    public String              protectCode;
    public String              protectDay;
    public String              uuid;

    /**
     * These are not JSON keys on their own; the serializer appends them to the currency names.
     */
    public transient String    payCurrencySuffix;
    public transient String    receiveCurrencyPrefix;

    public static class PayoutRequestSerializer extends JsonSerializer<PayoutRequest> {
        @Override
        public void serialize(PayoutRequest value, JsonGenerator jgen, SerializerProvider
                provider) throws IOException {
            // pay, receive, their amount and currency fields, and params are dereferenced without
            // checks, so each must be set before serializing.
            jgen.writeStartObject();
            jgen.writeStringField("ps", value.paymentSystemId);
            jgen.writeStringField("sum_pay", value.pay.amount.toString());
            // The suffix is appended after the currency name, or nothing is added when it is null;
            // receiveCurrencyPrefix is appended the same way, also after the name.
            jgen.writeStringField("curr_pay", value.pay.currency.name() + NullFallback.firstNonNull
                    (value.payCurrencySuffix, ""));
            jgen.writeStringField("sum_receive", value.receive.amount.toString());
            jgen.writeStringField("curr_receive", value.receive.currency.name() + NullFallback
                    .firstNonNull(value.receiveCurrencyPrefix, ""));
            // Each param becomes a top-level key with a "param_" prefix; for example, the key
            // "wallet" is written as "param_wallet".
            for (Map.Entry<String, String> e : value.params.entrySet()) {
                jgen.writeStringField("param_" + e.getKey(), e.getValue());
            }
            // A null value here is written as JSON null, not left out.
            jgen.writeStringField("comment", value.comment);
            jgen.writeStringField("protect", value.protect);
            jgen.writeStringField("protect_code", value.protectCode);
            jgen.writeStringField("protect_day", value.protectDay);
            jgen.writeStringField("uuid", value.uuid);
            jgen.writeEndObject();
        }
    }
}
