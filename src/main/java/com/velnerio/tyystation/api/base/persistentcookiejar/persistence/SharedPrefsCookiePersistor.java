/*
 * Stores each cookie as one string entry in a private SharedPreferences file, keyed by name,
 * domain and path, and rebuilds cookies by parsing those strings. saveAll and removeAll each batch
 * their edits into one editor, and apply() writes them asynchronously.
 */
package com.velnerio.tyystation.api.base.persistentcookiejar.persistence;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * Keeps cookies in SharedPreferences: the key names the cookie, the value is "url\tSet-Cookie
 * text", which Cookie.parse reads back.
 */
public class SharedPrefsCookiePersistor implements CookiePersistor {

    private final SharedPreferences prefs;

    public SharedPrefsCookiePersistor(Context context) {
        prefs = context.getSharedPreferences("CookiePersistence", Context.MODE_PRIVATE);
    }

    @Override
    public List<Cookie> loadAll() {
        List<Cookie> cookies = new ArrayList<>();
        for (Object value : prefs.getAll().values()) {
            // The limit of 2 splits only at the first tab, so later tabs in the cookie text
            // survive. A value with no tab gives one part and is skipped, as are URLs and cookies
            // that fail to parse.
            String[] parts = String.valueOf(value).split("\t", 2);
            HttpUrl url = parts.length == 2 ? HttpUrl.parse(parts[0]) : null;
            Cookie cookie = url == null ? null : Cookie.parse(url, parts[1]);
            if (cookie != null) {
                cookies.add(cookie);
            }
        }
        return cookies;
    }

    @Override
    public void saveAll(Collection<Cookie> cookies) {
        SharedPreferences.Editor editor = prefs.edit();
        for (Cookie cookie : cookies) {
            editor.putString(key(cookie), (cookie.secure() ? "https://" : "http://") + cookie.domain() + cookie.path() + "\t" + cookie);
        }
        editor.apply();
    }

    @Override
    public void removeAll(Collection<Cookie> cookies) {
        SharedPreferences.Editor editor = prefs.edit();
        for (Cookie cookie : cookies) {
            editor.remove(key(cookie));
        }
        editor.apply();
    }

    @Override
    public void clear() {
        prefs.edit().clear().apply();
    }

    private static String key(Cookie cookie) {
        return cookie.name() + "|" + cookie.domain() + "|" + cookie.path();
    }
}
