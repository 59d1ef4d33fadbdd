/*
 * Response whose result is a list of TicketInfo entries; unknown keys inside the result are
 * ignored.
 */
package com.zallevex.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

public class TicketsResponse extends ResponseBase<TicketsResponse.Result> {

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Result extends ResultBase{

        public ArrayList<TicketInfo> list;
    }
}
