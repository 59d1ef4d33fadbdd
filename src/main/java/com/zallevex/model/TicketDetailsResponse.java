/*
 * Response whose result carries one ticket's TicketInfo and its list of TicketDetail messages;
 * unknown result keys are ignored.
 */
package com.zallevex.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

public class TicketDetailsResponse extends ResponseBase<TicketDetailsResponse.Result> {

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Result extends ResultBase {

        public TicketInfo ticket;

        public ArrayList<TicketDetail> list;
    }
}
