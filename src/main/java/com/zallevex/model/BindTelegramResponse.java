/*
 * Maps the JSON answer to telegramBind. Its result object adds a status string and an HTML message
 * to ResultBase, and unknown keys are skipped.
 */
package com.zallevex.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Answer to "telegramBind" with a login.
 */
public class BindTelegramResponse extends ResponseBase<BindTelegramResponse.Result> {

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Result extends ResultBase {
        /**
         * "fail" when the binding was refused. This string sits inside the outer result object;
         * it is not the envelope's result field.
         */
        public String result;
        /**
         * HTML text with the confirmation instructions.
         */
        public String message;
    }
}
