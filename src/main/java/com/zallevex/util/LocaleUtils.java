/*
 * Applies a locale to a context's configuration and reads the primary locale back out, using the
 * older single locale field below API 24.
 */
package com.zallevex.util;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;

import java.util.Locale;

public class LocaleUtils {

    /**
     * Returns a context whose resources resolve in the given locale, for attachBaseContext. The
     * locale also becomes the JVM default, as LocaleManager.applyLocale does.
     */
    public static Context applyLocale(Context context, Locale locale) {
        Locale.setDefault(locale);
        // The configuration is copied, so the given context keeps its own; only the returned
        // context resolves in the new locale.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        // Layout direction follows the locale, e.g. right-to-left for Arabic.
        configuration.setLayoutDirection(locale);
        return context.createConfigurationContext(configuration);
    }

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
