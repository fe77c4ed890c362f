/*
 * Reads device and channel identifiers through the cached application. Every method needs that
 * application to be cached first, getGUID included, since it goes through SharePreferencesCache.
 */
package com.hd.gamesdk.common.utils_base.utils;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.hd.gamesdk.common.utils_business.cache.SharePreferencesCache;

import java.util.UUID;

public class DeviceUtil {
    public static String getChannelId() {
        // The channel id is read from hd_config.properties and is "" when the key is absent.
        return HdPropertiesUtil.getString(DcContextWrapper.getApplicationContext(), "channelid");
    }

    /**
     * "" when the system refuses the IMEI, as it does without READ_PHONE_STATE.
     */
    public static String getImei() {
        try {
            TelephonyManager manager = (TelephonyManager) DcContextWrapper.getApplicationContext()
                    .getSystemService(Context.TELEPHONY_SERVICE);
            String imei = manager.getDeviceId();
            return imei == null ? "" : imei;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getAndroidId() {
        return Settings.Secure.getString(DcContextWrapper.getApplicationContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

    /**
     * A UUID made on the first call and kept afterwards.
     */
    public static String getGUID(Context context) {
        String guid = SharePreferencesCache.getString("hd_guid", "");
        // The UUID is generated once and stored under hd_guid; if the SDK preferences are cleared,
        // the next call yields a new one.
        if (guid.isEmpty()) {
            guid = UUID.randomUUID().toString();
            SharePreferencesCache.putString("hd_guid", guid);
        }
        return guid;
    }
}
