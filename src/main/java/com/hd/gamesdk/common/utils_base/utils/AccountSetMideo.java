/*
 * Marks each uid in the SDK preferences under hd_account_ plus the uid, so a first login can be
 * told from a later one.
 */
package com.hd.gamesdk.common.utils_base.utils;

import android.content.Context;

import com.hd.gamesdk.common.utils_business.cache.SharePreferencesCache;

public class AccountSetMideo {
    /**
     * True the first time this uid logs in on this device, false after.
     */
    public static boolean ReportMideo(Context context, String uid) {
        String key = "hd_account_" + uid;
        if (!SharePreferencesCache.getString(key, "").isEmpty()) {
            return false;
        }
        // The mark is written before true is returned, so any later call for the same uid, even in
        // the same session, returns false.
        SharePreferencesCache.putString(key, "1");
        return true;
    }
}
