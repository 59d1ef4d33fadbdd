/*
 * Turns a Unix timestamp in seconds into "dd MMM yyyy HH:mm" text, returning the input unchanged
 * when it does not parse.
 */
package com.zallevex.util;

import android.text.format.DateFormat;

import java.util.Date;

public class DateFormatter {

    public static String formatTimestamp(String timestamp) {
        try {
            Long secondsTimestamp = Long.parseLong(timestamp);
            // Date takes milliseconds; a null input also lands in the catch and comes back as
            // null.
            secondsTimestamp = secondsTimestamp * 1000;

            return DateFormat.format("dd MMM yyyy HH:mm", new Date(secondsTimestamp)).toString();
        } catch (Exception e) {
            // not a numeric timestamp, returned unchanged
        }
        return timestamp;
    }
}
