/*
 * Owns one AppLog_RangersAppLog for the whole process and passes each call straight through to it,
 * so the rest of the SDK sees only this singleton. The plugin is built when this class first
 * loads, before any context exists, so a context reaches it only through initMedia, initStatistics
 * and the resume and pause events. The tests show payEvent deciding from the pay strategy in
 * HDConfig whether a purchase is logged.
 */
package com.hd.gamesdk.common.utils_base.parse.statistics;

import android.content.Context;

import com.hd.gamesdk.statistics.toutiao.AppLog_RangersAppLog;

import org.json.JSONObject;

/**
 * Holds the statistics plugin (Toutiao AppLog) and forwards the SDK's reports to it.
 */
public class StatisticsPlugin {
    private static final StatisticsPlugin instance = new StatisticsPlugin();
    private final IStatisticsPlugin plugin = new AppLog_RangersAppLog();

    public static StatisticsPlugin getInstance() {
        return instance;
    }

    public void initMedia(Context context) {
        plugin.initMedia(context);
    }

    public void initStatistics(Context context) {
        plugin.initStatistics(context);
    }

    public void eventOnResume(Context context) {
        plugin.eventOnResume(context);
    }

    public void eventOnPause(Context context) {
        plugin.eventOnPause(context);
    }

    public void registerEvent(String method, boolean is_success) {
        plugin.registerEvent(method, is_success);
    }

    public void payEvent(JSONObject js, boolean is_success) {
        plugin.payEvent(js, is_success);
    }
}
