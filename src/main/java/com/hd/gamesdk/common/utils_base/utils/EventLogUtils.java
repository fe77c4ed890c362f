/*
 * Builds one JSON object per event from the event name, HDConfig's account and role fields at that
 * moment, and the given data. It writes the object as a debug line under the HDEventLog tag. The
 * fields are read when the event is logged, so an event after logout carries empty strings, and
 * the no-data form logs an empty object as data.
 */
package com.hd.gamesdk.common.utils_base.utils;

import com.hd.gamesdk.common.HDConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The SDK's event log: each event with its data and the current account, role and server.
 */
public class EventLogUtils {
    private static final String TAG = "HDEventLog";

    public static void SdkEventLog(String event) {
        SdkEventLog(event, new JSONObject());
    }

    public static void SdkEventLog(String event, JSONObject data) {
        try {
            JSONObject log = new JSONObject();
            log.put("event", event);
            log.put("uid", HDConfig.uid);
            log.put("role_id", HDConfig.Role_ID);
            log.put("role_name", HDConfig.RoleName);
            log.put("role_level", HDConfig.RoleLevel);
            log.put("server_id", HDConfig.ServerID);
            log.put("server_name", HDConfig.ServerName);
            log.put("data", data);
            LogUtils.d(TAG, log.toString());
        } catch (JSONException e) {
            LogUtils.e(TAG, event + ": " + e);
        }
    }
}
