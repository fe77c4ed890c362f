// Stand-in for Toutiao's AppLog SDK (ad attribution), which can't be had here. It sends nothing:
// once init has run, each call is logged with its arguments through the ILogger of its InitConfig.
package com.bytedance.applog;

import android.content.Context;

import java.util.UUID;

public class AppLog {
    private static InitConfig config;
    private static boolean encryptAndCompress;
    private static String did = "";

    public static void setEncryptAndCompress(boolean enable) {
        encryptAndCompress = enable;
    }

    public static void init(Context context, InitConfig initConfig) {
        config = initConfig;
        did = UUID.randomUUID().toString();
        log("init appid=" + initConfig.appId + " channel=" + initConfig.channel
                + " encrypt=" + encryptAndCompress + " did=" + did);
    }

    public static void onResume(Context context) {
        log("onResume " + context);
    }

    public static void onPause(Context context) {
        log("onPause " + context);
    }

    public static String getDid() {
        return did;
    }

    public static void log(String msg) {
        if (config != null && config.logEnable && config.logger != null) {
            config.logger.log(msg, null);
        }
    }
}
