/*
 * Wraps the private "config" preferences file; each instance is a fresh view over the same file.
 */
package com.velnerio.tyystation.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * String values in the app's shared preferences file.
 */
public class SPUtils {

    private static final String FILE_NAME = "config";
    private final SharedPreferences mSp;

    private SPUtils(Context context) {
        mSp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Returns a new wrapper on every call; within a process Android hands back the same
     * SharedPreferences object for a given file name.
     */
    public static SPUtils getInstance(Context context) {
        return new SPUtils(context);
    }

    public String getString(String key, String defValue) {
        return mSp.getString(key, defValue);
    }

    public void putString(String key, String value) {
        // apply updates memory at once and writes to disk in the background, so a following
        // getString already sees the value.
        mSp.edit().putString(key, value).apply();
    }

    public void remove(String key) {
        mSp.edit().remove(key).apply();
    }
}
