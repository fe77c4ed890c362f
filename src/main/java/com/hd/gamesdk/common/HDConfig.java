/*
 * Keeps the SDK's shared state in public static fields that other classes read and write directly.
 * load fills the ids from the properties file and the package name. The account and role fields
 * hold the current login, and the HD_PAY fields hold the pay-report strategy. Every field starts
 * as "" or 0, and a key missing from the file stays "".
 */
package com.hd.gamesdk.common;

import android.content.Context;

import com.hd.gamesdk.common.utils_base.utils.HdPropertiesUtil;

/**
 * The SDK's settings: the ids from hd_config.properties, the logged-in account and role, and the
 * pay-report strategy that init fetches.
 */
public class HDConfig {
    private static final HDConfig instance = new HDConfig();

    public static String Hd_Game_ID = "";
    public static String Hd_Toutiao_ID = "";
    public static String Hd_reyun_appkey = "";
    public static String Hd_Gdt_ID = "";
    public static String Hd_QuickHand_ID = "";
    public static String Hd_platformid = "";
    public static String Hd_Packagename = "";

    public static String uid = "";
    public static String Role_ID = "";
    public static String RoleName = "";
    public static String RoleLevel = "";
    public static String ServerID = "";
    public static String ServerName = "";

    public static int HD_PAY_TT_TYPE = 0;
    public static int HD_PAY_DAY_N = 0;
    public static String HD_PAY_TT_CONDITION = "";

    public static HDConfig getInstance() {
        return instance;
    }

    public void load(Context context) {
        Hd_Game_ID = HdPropertiesUtil.getString(context, "gameid");
        Hd_Toutiao_ID = HdPropertiesUtil.getString(context, "tt_appid");
        Hd_reyun_appkey = HdPropertiesUtil.getString(context, "reyun_appkey");
        Hd_Gdt_ID = HdPropertiesUtil.getString(context, "gdt_appid");
        Hd_QuickHand_ID = HdPropertiesUtil.getString(context, "ks_appid");
        Hd_platformid = HdPropertiesUtil.getString(context, "platformid");
        // The package name comes from the context rather than the properties file, so it is set
        // even when the file is missing.
        Hd_Packagename = context.getPackageName();
    }
}
