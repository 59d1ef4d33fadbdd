/*
 * Classifies a non-null HistoryItem into a transaction kind from its type string; a null or
 * unrecognized type returns null.
 */
package com.zallevex.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public enum TransactionDetailType {

    TRANSFER, EXCHANGE, DEPOSIT, WITHDRAWAL, PAYMENT, API, TRADE;

    private static final String Y = "Y";
    private static final String TRADE_ADDRESS = "@trade";

    public static TransactionDetailType getTransactionHistoryType(HistoryItem item) {
        if (item.type == null) {
            return null;
        }
        switch (item.type) {
            case "transfer":
                if (item.isApi != null && item.isApi.equals(Y)) return API;
                if (item.from != null && item.to != null) {
                    if (item.from.equals(item.to)) return EXCHANGE;
                    else if (TRADE_ADDRESS.equals(item.from) || TRADE_ADDRESS.equals(item.to)) return TRADE;
                }
                return TRANSFER;
            case "deposit":
                return DEPOSIT;
            case "withdrawal":
                return WITHDRAWAL;
            case "sci":
                return PAYMENT;
            default:
                return null;
        }
    }

    /**
     * Unlike the history variant, this splits transfers only by the isExchange flag, so it never
     * returns API or TRADE.
     */
    public static TransactionDetailType getTransactionType(HistoryItem item) {
        if (item.type == null) {
            return null;
        }

        switch (item.type) {
            case "transfer":
                if (item.isExchange) {
                    return EXCHANGE;
                }
                return TRANSFER;
            case "deposit":
                return DEPOSIT;
            case "withdrawal":
                return WITHDRAWAL;
            case "sci":
                return PAYMENT;
            default:
                return null;
        }
    }

}
