/*
 * Contract for durable cookie storage: load all stored cookies, save or remove batches, or wipe
 * everything.
 */
package com.velnerio.tyystation.api.base.persistentcookiejar.persistence;

import java.util.Collection;
import java.util.List;

import okhttp3.Cookie;

public interface CookiePersistor {

    List<Cookie> loadAll();

    void saveAll(Collection<Cookie> cookies);

    void removeAll(Collection<Cookie> cookies);

    void clear();
}
