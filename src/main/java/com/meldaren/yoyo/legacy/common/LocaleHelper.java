package com.meldaren.yoyo.legacy.common;

import android.content.Context;

import java.util.Locale;

/**
 * Keeps the locale the user chose, as "ll_CC" (language and region code, e.g. "en_US"), in the
 * package-named preferences. Until one is chosen the device's default locale is used.
 */
public class LocaleHelper {

    private static final String LOCALE_KEY = "locale";

    public static void saveLocale(Context context, String locale) {
        context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit()
                .putString(LOCALE_KEY, locale)
                .apply();
    }

    /**
     * True once a locale was chosen.
     */
    public static boolean hasLocale(Context context) {
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).contains(LOCALE_KEY);
    }

    /**
     * Sent as the "locale" header or field, and split at "_" by callers that need the country.
     */
    public static String getLocaleString(Context context) {
        String locale = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE)
                .getString(LOCALE_KEY, null);
        if (locale == null) {
            Locale defaultLocale = Locale.getDefault();
            locale = defaultLocale.getLanguage() + "_" + defaultLocale.getCountry();
        }
        return locale;
    }

    public static Locale getLocale(Context context) {
        String[] parts = getLocaleString(context).split("_", 2);
        return new Locale(parts[0], parts.length > 1 ? parts[1] : "");
    }
}
