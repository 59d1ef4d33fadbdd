/*
 * Response whose result reports success and the next verification step, parsed from the JSON names
 * that VerificatingAction declares.
 */
package com.zallevex.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

public class VerifyCardResponse  extends ResponseBase<VerifyCardResponse.Result> {

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Result extends ResultBase {

        public Boolean success;

        public VerificatingAction next;   // SEND_PASSPORT_PHOTO / SEND_ADDRESS_PHOTO
    }
}
