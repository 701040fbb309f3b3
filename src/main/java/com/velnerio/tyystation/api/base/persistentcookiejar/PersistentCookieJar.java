package com.velnerio.tyystation.api.base.persistentcookiejar;

import com.velnerio.tyystation.api.base.persistentcookiejar.cache.CookieCache;
import com.velnerio.tyystation.api.base.persistentcookiejar.persistence.CookiePersistor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * Cookie jar that keeps every cookie in memory and writes the persistent ones (those with an
 * expiry) through the persistor, so they are read back when a new jar is built after a restart.
 */
public class PersistentCookieJar implements ClearableCookieJar {

    private final CookieCache cache;
    private final CookiePersistor persistor;

    public PersistentCookieJar(CookieCache cache, CookiePersistor persistor) {
        this.cache = cache;
        this.persistor = persistor;
        // Stored cookies are loaded first, so requests right after a restart carry the saved
        // session.
        cache.addAll(persistor.loadAll());
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        // Every cookie enters memory, but only ones with an expiry are written to storage. Session
        // cookies are lost on restart.
        cache.addAll(cookies);
        List<Cookie> persistent = new ArrayList<>();
        for (Cookie cookie : cookies) {
            if (cookie.persistent()) {
                persistent.add(cookie);
            }
        }
        persistor.saveAll(persistent);
    }

    /**
     * Returns the live cookies that match the url; expired ones are dropped from memory and storage.
     */
    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> expired = new ArrayList<>();
        List<Cookie> matching = new ArrayList<>();
        for (Iterator<Cookie> it = cache.iterator(); it.hasNext(); ) {
            Cookie cookie = it.next();
            // Compared with the wall clock. OkHttp gives session cookies a far-future expiry, so
            // only clearSession or clear removes them.
            if (cookie.expiresAt() < System.currentTimeMillis()) {
                expired.add(cookie);
                // Removal goes through the cache iterator, which must support remove.
                it.remove();
            } else if (cookie.matches(url)) {
                matching.add(cookie);
            }
        }
        // Expired cookies are also deleted from storage, so loadAll cannot bring them back.
        persistor.removeAll(expired);
        return matching;
    }

    @Override
    public synchronized void clearSession() {
        cache.clear();
        // Reloading from storage keeps the persistent cookies and drops the memory-only session
        // ones.
        cache.addAll(persistor.loadAll());
    }

    @Override
    public synchronized void clear() {
        cache.clear();
        // Wipes both memory and storage; the next request carries no cookies.
        persistor.clear();
    }
}
