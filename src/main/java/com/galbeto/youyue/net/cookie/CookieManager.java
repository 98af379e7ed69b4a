/*
 * Keeps cookies in memory per exact host name, so two different hosts, subdomains included, each
 * get only their own list. A save merges with what is stored, and on every save or load, cookies
 * whose expiry time has passed are dropped.
 */
package com.galbeto.youyue.net.cookie;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * Keeps the cookies each host sets, in memory only, and sends them back to that host. A new
 * cookie replaces the one of the same name, and expired cookies are not sent.
 */
public class CookieManager implements CookieJar {

    private final Map<String, List<Cookie>> cookies = new HashMap<>();

    public CookieManager(Context context) {
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> newCookies) {
        // New cookies come first, followed by each old cookie whose name none of them uses.
        // Example: stored {a, b} and new {b', c} give [b', c, a].
        List<Cookie> kept = new ArrayList<>(newCookies);
        // Reading the old cookies through loadForRequest means expired ones are dropped on every
        // save.
        for (Cookie old : loadForRequest(url)) {
            boolean replaced = false;
            for (Cookie cookie : newCookies) {
                replaced |= cookie.name().equals(old.name());
            }
            if (!replaced) {
                kept.add(old);
            }
        }
        cookies.put(url.host(), kept);
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> live = new ArrayList<>();
        List<Cookie> stored = cookies.get(url.host());
        if (stored != null) {
            for (Cookie cookie : stored) {
                // A cookie counts as live only while its expiry time is strictly later than now.
                if (cookie.expiresAt() > System.currentTimeMillis()) {
                    live.add(cookie);
                }
            }
        }
        return live;
    }
}
