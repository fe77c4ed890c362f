/*
 * Returns the application cached by initSDK, or null before that.
 */
package com.hd.gamesdk.common.utils_base.utils;

import android.content.Context;

import com.hd.gamesdk.common.utils_base.cache.ApplicationCache;

public class DcContextWrapper {
    public static Context getApplicationContext() {
        return ApplicationCache.getInstance().getApplication();
    }
}
