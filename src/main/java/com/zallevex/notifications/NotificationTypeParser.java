/*
 * Maps the "msg_type" value of a notification data map to a NotificationType constant. getType is
 * the public entry point. A null map, a missing or empty value and any unlisted string all give
 * UNDEFINED.
 */
package com.zallevex.notifications;

import android.text.TextUtils;

import java.util.Map;

public class NotificationTypeParser {
    /**
     * UNDEFINED is the fallback for every input that is absent or unrecognised.
     */
    public enum NotificationType {
        BALANCE,
        SYSTEM,
        CODE,
        PAYMENT_STATUS,
        NEW_MESSAGE,
        TICKET_UPDATE,
        OPEN_REVIEWS,
        UNDEFINED,
    }

    private static NotificationType parseType(String type) {
        NotificationType notificationType;
        // TextUtils.isEmpty covers both null and "", so a missing key never reaches the switch.
        if (TextUtils.isEmpty(type)) {
            return NotificationType.UNDEFINED;
        }
        // Matching is exact and case-sensitive: "balance" gives BALANCE, while "Balance" or "
        // balance" gives UNDEFINED.
        switch (type) {
            case "balance":
                notificationType = NotificationType.BALANCE;
                break;
            case "system":
                notificationType = NotificationType.SYSTEM;
                break;
            case "code":
                notificationType = NotificationType.CODE;
                break;
            case "payment_status":
                notificationType = NotificationType.PAYMENT_STATUS;
                break;
            case "new_message":
                notificationType = NotificationType.NEW_MESSAGE;
                break;
            case "ticket_update":
                notificationType = NotificationType.TICKET_UPDATE;
                break;
            case "open_reviews":
                notificationType = NotificationType.OPEN_REVIEWS;
                break;
            default:
                notificationType = NotificationType.UNDEFINED;
                break;
        }
        return notificationType;
    }

    public static NotificationType getType(Map<String, String> params) {
        if (params == null) {
            return NotificationType.UNDEFINED;
        }
        return parseType(params.get("msg_type"));
    }
}
