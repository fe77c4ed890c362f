/*
 * Counts payments per uid in the SDK preferences and measures the app's age in whole days since
 * first install.
 */
package com.hd.gamesdk.common.utils_base.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import com.hd.gamesdk.common.utils_business.cache.SharePreferencesCache;

public class DateUtils {
    private static final long DAY_MS = 24L * 60 * 60 * 1000;

    /**
     * A read followed by a write: a stored "0" becomes "1", then "2".
     */
    public static void recordpaycount(String uid) {
        SharePreferencesCache.putString("hd_paycount_" + uid, String.valueOf(Getpaycount(uid) + 1));
    }

    public static int Getpaycount(String uid) {
        // Throws NumberFormatException if anything other than a decimal integer is stored under
        // the key.
        return Integer.parseInt(SharePreferencesCache.getString("hd_paycount_" + uid, "0"));
    }

    /**
     * Whole days from the app's first install to now.
     */
    public static int dayBetween() {
        Context context = DcContextWrapper.getApplicationContext();
        try {
            long installed = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
            // The division truncates, so three days and one minute gives 3, and anything under 24
            // hours gives 0.
            return (int) ((System.currentTimeMillis() - installed) / DAY_MS);
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
