// Stand-in for the Reyun tracking SDK (ad attribution), which can't be had here. It sends nothing:
// each call is logged with its arguments under the tag "Tracking".
package com.reyun.tracking.sdk;

import android.content.Context;
import android.util.Log;

import java.util.Map;
import java.util.UUID;

public class Tracking {
    private static final String TAG = "Tracking";
    private static String deviceId = "";

    public static void setDebugMode(boolean debug) {
        Log.d(TAG, "setDebugMode " + debug);
    }

    public static void initWithKeyAndChannelId(Context context, InitParameters parameters) {
        deviceId = UUID.randomUUID().toString();
        Log.d(TAG, "init appKey=" + parameters.appKey + " channelId=" + parameters.channelId + " assetFileName="
                + parameters.assetFileName + " oaidLibrary=" + parameters.oaidLibraryString + " deviceId=" + deviceId);
    }

    public static String getDeviceId() {
        return deviceId;
    }

    public static void setRegisterWithAccountID(String accountId) {
        Log.d(TAG, "register " + accountId);
    }

    public static void setLoginSuccessBusiness(String accountId) {
        Log.d(TAG, "login " + accountId);
    }

    public static void setPayment(String transactionId, String paymentType, String currencyType, float currencyAmount) {
        Log.d(TAG, "payment " + transactionId + " " + paymentType + " " + currencyType + " " + currencyAmount);
    }

    public static void setOrder(String transactionId, String currencyType, float currencyAmount) {
        Log.d(TAG, "order " + transactionId + " " + currencyType + " " + currencyAmount);
    }

    public static void setEvent(String eventName, Map<String, Object> eventDetail) {
        Log.d(TAG, "event " + eventName + " " + eventDetail);
    }

    public static void setPageDuration(String pageName, long duration) {
        Log.d(TAG, "pageDuration " + pageName + " " + duration);
    }

    public static void setAppDuration(long duration) {
        Log.d(TAG, "appDuration " + duration);
    }

    public static void exitSdk() {
        Log.d(TAG, "exitSdk");
    }
}
