/*
 * Replacement for OkGo's persistent cookie store (no registry serves the library): keeps the
 * cookies that servers set in SharedPreferences, so they last across starts, and sends the
 * unexpired ones that match back with each request.
 */
package com.lzy.okgo.cookie.store;

import android.content.Context;
import android.content.SharedPreferences;

import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public class PersistentCookieStore implements CookieJar {

    private final SharedPreferences prefs =
            OkGo.getContext().getSharedPreferences("okgo_cookies", Context.MODE_PRIVATE);

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        SharedPreferences.Editor editor = prefs.edit();
        for (Cookie cookie : cookies) {
            String key = cookie.domain() + "|" + cookie.path() + "|" + cookie.name();
            // The URL rebuilds the cookie when read back; its own Set-Cookie text keeps the rest.
            editor.putString(key, url + "\n" + cookie);
        }
        editor.apply();
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> matching = new ArrayList<>();
        SharedPreferences.Editor editor = prefs.edit();
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            String[] stored = String.valueOf(entry.getValue()).split("\n", 2);
            HttpUrl origin = HttpUrl.parse(stored[0]);
            Cookie cookie = origin == null ? null : Cookie.parse(origin, stored[1]);
            if (cookie == null || cookie.expiresAt() < System.currentTimeMillis()) {
                editor.remove(entry.getKey());
            } else if (cookie.matches(url)) {
                matching.add(cookie);
            }
        }
        editor.apply();
        return matching;
    }
}
