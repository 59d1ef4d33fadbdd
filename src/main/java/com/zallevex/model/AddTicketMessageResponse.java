package com.zallevex.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Answer to "ticketEdit": the id of the added message, which files are attached to afterwards.
 */
public class AddTicketMessageResponse extends ResponseBase<AddTicketMessageResponse.Result> {

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Result extends ResultBase {
        public String messageId;
        /**
         * Text for the user. This string sits inside the outer result object; it is not the
         * envelope's result field.
         */
        public String result;
    }
}
