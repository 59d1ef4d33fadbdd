package com.zallevex.util;

import android.content.res.Configuration;
import android.os.Build;

import java.util.Locale;

public class LocaleUtils2 {

    /**
     * The configuration's primary locale. From API 24 that is the first of its locale list.
     */
    public static Locale getLocale(Configuration configuration) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return configuration.getLocales().get(0);
        }
        return configuration.locale;
    }
}
