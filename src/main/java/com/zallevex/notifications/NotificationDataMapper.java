/*
 * Converts the flat string maps of push payloads into typed notification model objects, one static
 * builder per notification kind. It also exposes the account-number lookup that the receivers use
 * for their current-account check. Each builder reads fixed keys with Map.get, so a missing key
 * leaves that field null, and a null map throws at the first get.
 */
package com.zallevex.notifications;

import com.zallevex.model.BalanceNotification;
import com.zallevex.model.NewMessageNotification;
import com.zallevex.model.PaymentStatusNotification;
import com.zallevex.model.SystemNotification;
import com.zallevex.model.TicketUpdateNotification;

import java.util.Map;

public class NotificationDataMapper {
    /**
     * Builds a BalanceNotification from "account_number" and "transaction_number". Its known flag
     * is left at the model's default, so NotificationRouter treats it as not yet handled.
     */
    static BalanceNotification toTransactionNotification(Map<String, String> map) {
        BalanceNotification notification = new BalanceNotification();
        notification.accountNumber = map.get("account_number");
        notification.transactionId = map.get("transaction_number");
        return notification;
    }

    /**
     * "count" is kept as a string, the same value the new-message receiver forwards for badges.
     */
    static NewMessageNotification toNewMessageNotification(Map<String, String> map) {
        NewMessageNotification notification = new NewMessageNotification();
        notification.accountNumber = map.get("account_number");
        notification.count = map.get("count");
        notification.id = map.get("id");
        return notification;
    }

    /**
     * Reads its account from "account_number_payment_status" rather than "account_number". For
     * such payloads, getAccountNumber returns whatever the plain key holds, usually null.
     */
    public static PaymentStatusNotification toPaymentStatusNotification(Map<String, String> map) {
        PaymentStatusNotification notification = new PaymentStatusNotification();
        notification.accountNumber = map.get("account_number_payment_status");
        notification.mHistoryId = map.get("m_historyid");
        notification.mHistoryTm = map.get("m_historytm");
        notification.mCurorderId = map.get("m_curorderid");
        notification.status = map.get("status");
        return notification;
    }

    /**
     * System notifications carry no account number, so none of the account matching applies to
     * them.
     */
    static SystemNotification toSystemNotification(Map<String, String> map) {
        SystemNotification notification = new SystemNotification();
        notification.title = map.get("sys_msg_title");
        notification.text = map.get("sys_msg_text");
        notification.detailsUrl = map.get("details_url");
        return notification;
    }

    /**
     * Reads the same three keys as the new-message builder, including "id" and "count".
     */
    static TicketUpdateNotification toTicketUpdateNotification(Map<String, String> map) {
        TicketUpdateNotification notification = new TicketUpdateNotification();
        notification.accountNumber = map.get("account_number");
        notification.id = map.get("id");
        notification.count = map.get("count");
        return notification;
    }

    /**
     * The only key consulted by the receivers' isCurrentAccount checks; an absent key yields null,
     * which those checks treat as no match.
     */
    static String getAccountNumber(Map<String, String> map) {
        return map.get("account_number");
    }
}
