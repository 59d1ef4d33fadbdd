/*
 * Result payload that holds the list of ticket categories; unknown JSON keys are skipped.
 */
package com.zallevex.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TicketCategoriesResponse$Result extends ResultBase {

    public ArrayList<TicketCategory> list;

}
