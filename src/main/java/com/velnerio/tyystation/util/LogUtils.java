package com.velnerio.tyystation.util;

import android.util.Log;

/**
 * Logging under one tag. Messages are passed through String.valueOf, since callers log
 * getLocalizedMessage(), which can be null.
 */
public class LogUtils {

    private static final String TAG = "tyystation";

    /**
     * Info level, so failures logged through sf do not appear under an error-level logcat filter.
     */
    public static void sf(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void v(String msg) {
        Log.v(TAG, String.valueOf(msg));
    }
}
