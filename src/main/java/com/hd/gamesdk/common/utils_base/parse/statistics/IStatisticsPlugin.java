/*
 * Declares the calls a statistics backend must accept: media and statistics setup, resume and
 * pause, role and game events, and registration and payment results with a success flag.
 * StatisticsPlugin forwards only part of these; the role, game and exit events have no forwarder
 * there.
 */
package com.hd.gamesdk.common.utils_base.parse.statistics;

import android.content.Context;

import org.json.JSONObject;

/**
 * A statistics SDK's plugin: what the SDK reports to it.
 */
public abstract class IStatisticsPlugin {
    public abstract void initMedia(Context mActivity);

    public abstract void initStatistics(Context mActivity);

    public abstract void eventOnResume(Context mActivity);

    public abstract void eventOnPause(Context mActivity);

    public abstract void createRoleEvent();

    public abstract void enterGameEvent();

    public abstract void roleUpEvent();

    public abstract void exitGameEvent();

    public abstract void registerEvent(String method, boolean is_success);

    public abstract void payEvent(JSONObject js, boolean is_success);
}
