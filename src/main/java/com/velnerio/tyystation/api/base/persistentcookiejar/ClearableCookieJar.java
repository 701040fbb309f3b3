package com.velnerio.tyystation.api.base.persistentcookiejar;

import okhttp3.CookieJar;

/**
 * interface extending
 * @see okhttp3.CookieJar
 * adding methods to clear the cookies.
 */
public interface ClearableCookieJar extends CookieJar {

    /**
     * Clears all cookies from the Jar.
     */
    void clear();

    /**
     * Clears session cookies from the Jar.
     */
    void clearSession();
}
