package com.meldaren.yoyo.legacy.common;

import android.util.Log;

import com.ixsavan.yoyo.BuildConfig;

/**
 * Debug and info lines go to the log in debug builds only; errors always do.
 */
public class Logger {

    public static void i(String tag, String message) {
        if (BuildConfig.DEBUG) {
            Log.i(tag, message);
        }
    }

    public static void d(String tag, String message) {
        if (BuildConfig.DEBUG) {
            Log.d(tag, message);
        }
    }

    public static void e(String tag, Throwable throwable) {
        Log.e(tag, throwable.getMessage(), throwable);
    }
}
