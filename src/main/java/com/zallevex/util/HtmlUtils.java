/*
 * Turns plain text into a Spanned by replacing each newline with a br tag before HTML parsing,
 * which would otherwise collapse newlines into spaces; API 24 and later use the legacy-mode
 * overload.
 */
package com.zallevex.util;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;

public class HtmlUtils {

    public static Spanned toHtmlText(String text) {
        String stringWithHtml = text.replaceAll("\n", "<br>");
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ?
                Html.fromHtml(stringWithHtml, Html.FROM_HTML_MODE_LEGACY) : Html.fromHtml(stringWithHtml);
    }
}
