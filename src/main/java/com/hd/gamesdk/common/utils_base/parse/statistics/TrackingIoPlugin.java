/*
 * Owns one TrackingIo_reyun for the process and passes calls through, returning its device id
 * unchanged. The tests show that implementation skipping every report while
 * HDConfig.Hd_reyun_appkey is empty. They also show it initialising itself once, on the first
 * report after a key is set.
 */
package com.hd.gamesdk.common.utils_base.parse.statistics;

import com.hd.gamesdk.tool.reyun.TrackingIo_reyun;

/**
 * Holds the ad-attribution plugin (Reyun) and forwards the SDK's reports to it.
 */
public class TrackingIoPlugin {
    private static final TrackingIoPlugin instance = new TrackingIoPlugin();
    private final ITrackingIoPlugin plugin = new TrackingIo_reyun();

    public static TrackingIoPlugin getInstance() {
        return instance;
    }

    public String getDeviceId() {
        return plugin.getDeviceId();
    }

    public void TrackingRegister(String accountId) {
        plugin.TrackingRegister(accountId);
    }

    public void TrackingLogin(String accountId) {
        plugin.TrackingLogin(accountId);
    }

    public void TrackingsetAppDuration(long minSecond) {
        plugin.TrackingsetAppDuration(minSecond);
    }

    public void TrackingexitSdk() {
        plugin.TrackingexitSdk();
    }
}
