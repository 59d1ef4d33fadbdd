package com.zallevex.model;

/**
 * History filter values as history.HistoryFilter.toModel fills them. Null means no restriction;
 * dates are "dd.MM.yyyy" strings.
 */
public class HistoryFilterParams {
    public TransactionType type;
    public String dateFrom;
    public String dateTo;
}
