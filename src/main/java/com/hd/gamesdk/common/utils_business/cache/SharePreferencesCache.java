/*
 * Reads and writes strings in the hd_gamesdk preferences of the cached application, fetching them
 * on every call, so it throws until the application is cached. putString uses apply, so a
 * following getString already sees the new value.
 */
package com.hd.gamesdk.common.utils_business.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.hd.gamesdk.common.utils_base.cache.ApplicationCache;

/**
 * The SDK's SharedPreferences in the game's application.
 */
public class SharePreferencesCache {
    private static SharedPreferences preferences() {
        return ApplicationCache.getInstance().getApplication().getSharedPreferences("hd_gamesdk", Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue) {
        return preferences().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }
}
