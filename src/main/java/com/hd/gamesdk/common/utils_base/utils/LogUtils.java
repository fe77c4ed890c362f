/*
 * Writes to Android's log at debug or error level; the one-argument forms use the tag HDGameSdk,
 * the two-argument forms the caller's tag.
 */
package com.hd.gamesdk.common.utils_base.utils;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "HDGameSdk";

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
