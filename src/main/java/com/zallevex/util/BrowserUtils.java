/*
 * Opens a web address in whichever installed app takes an ACTION_VIEW intent for the parsed Uri,
 * started from the given context.
 */
package com.zallevex.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class BrowserUtils {

    /**
     * Opens the URL in whatever app handles it. With none installed, startActivity throws
     * ActivityNotFoundException, which the caller handles.
     */
    public static void openUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        context.startActivity(intent);
    }
}
