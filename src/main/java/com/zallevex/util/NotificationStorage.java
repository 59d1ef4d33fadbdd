/*
 * Keeps at most one pending message notification and one pending ticket notification in two
 * private preference files, each holding an id and an account number. An empty id means nothing is
 * pending. The has methods test for it, the clear methods write empty strings back, and the load
 * methods return a new object filled with empty strings when nothing was saved.
 */
package com.zallevex.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.zallevex.model.NewMessageNotification;
import com.zallevex.model.TicketUpdateNotification;

public class NotificationStorage {
    private Context context;

    public NotificationStorage(Context context) {
        this.context = context;
    }

    public boolean hasUnreadMessage() {
        SharedPreferences savedMessageNotification = context.getSharedPreferences("notification_message", Context.MODE_PRIVATE);
        String id = savedMessageNotification.getString("id", "");
        // A missing key reads as the empty default, so a file never written reports no unread
        // message.
        return !id.equals("");
    }

    /**
     * Same check against the ticket file.
     */
    public boolean hasUnreadTicket() {
        SharedPreferences savedTicketNotification = context.getSharedPreferences("notification_ticket", Context.MODE_PRIVATE);
        String id = savedTicketNotification.getString("id", "");
        return !id.equals("");
    }

    public void clearMessageNotification() {
        SharedPreferences savedMessageNotification = context.getSharedPreferences("notification_message", Context.MODE_PRIVATE);
        // Each key goes through its own edit and apply, so the id and the account number are
        // committed as two separate writes.
        savedMessageNotification.edit().putString("id", "").apply();
        savedMessageNotification.edit().putString("account_number", "").apply();
    }

    public void clearTicketNotification() {
        SharedPreferences savedTicketNotification = context.getSharedPreferences("notification_ticket", Context.MODE_PRIVATE);
        // Writing empty strings instead of removing the keys leaves both keys present but blank.
        savedTicketNotification.edit().putString("id", "").apply();
        savedTicketNotification.edit().putString("account_number", "").apply();
    }

    /**
     * Never returns null; fields are empty strings when nothing is stored.
     */
    public NewMessageNotification loadMessageNotification() {
        NewMessageNotification newMessageNotification = new NewMessageNotification();

        SharedPreferences savedMessageNotification = context.getSharedPreferences("notification_message", Context.MODE_PRIVATE);
        newMessageNotification.id = savedMessageNotification.getString("id", "");
        newMessageNotification.accountNumber = savedMessageNotification.getString("account_number", "");

        return newMessageNotification;
    }

    public TicketUpdateNotification loadTicketNotification() {
        TicketUpdateNotification ticketNotification = new TicketUpdateNotification();

        SharedPreferences savedTicketNotification = context.getSharedPreferences("notification_ticket", Context.MODE_PRIVATE);
        ticketNotification.id = savedTicketNotification.getString("id", "");
        ticketNotification.accountNumber = savedTicketNotification.getString("account_number", "");

        return ticketNotification;
    }

    public void saveMessageNotification(NewMessageNotification newMessageNotification) {
        SharedPreferences savedMessageNotification = context.getSharedPreferences("notification_message", Context.MODE_PRIVATE);
        // A null id or account number passed to putString removes that key, which then reads back
        // as the empty default.
        savedMessageNotification.edit().putString("id", newMessageNotification.id).apply();
        savedMessageNotification.edit().putString("account_number", newMessageNotification.accountNumber).apply();
    }

    public void saveTicketNotification(TicketUpdateNotification ticketUpdateNotification) {
        SharedPreferences savedTicketNotification = context.getSharedPreferences("notification_ticket", Context.MODE_PRIVATE);
        savedTicketNotification.edit().putString("id", ticketUpdateNotification.id).apply();
        savedTicketNotification.edit().putString("account_number", ticketUpdateNotification.accountNumber).apply();
    }

}
