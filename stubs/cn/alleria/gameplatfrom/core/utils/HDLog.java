// Stand-in for the HD game platform SDK, which can't be had here: its log, to android.util.Log.
package cn.alleria.gameplatfrom.core.utils;

import android.util.Log;

public class HDLog {
    private static final String TAG = "HDPlatform";
    private static boolean debug = false;

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    public static void d(String msg) {
        if (debug) {
            Log.d(TAG, msg);
        }
    }

    public static void e(Throwable e) {
        Log.e(TAG, String.valueOf(e), e);
    }
}
