package com.velnerio.tyystation.api.base.persistentcookiejar.cache;

import java.util.Collection;

import okhttp3.Cookie;

/**
 * Strategy definition of a cookie cache.
 */
public interface CookieCache extends Iterable<Cookie> {

    /**
     * Adds every cookie in the collection to the cache; how duplicates of an existing cookie are
     * handled is left to the implementation.
     */
    void addAll(Collection<Cookie> cookies);

    /**
     * Clears all the cookies from the cache.
     */
    void clear();

}
