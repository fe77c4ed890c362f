/*
 * Declares the calls an attribution backend must accept: setup, a device id, registration and
 * login by account id, orders and payments with a currency and float amount, custom events, and
 * durations. TrackingIoPlugin forwards only the device id, register, login, app duration and exit.
 */
package com.hd.gamesdk.common.utils_base.parse.statistics;

import java.util.Map;

/**
 * An ad-attribution SDK's plugin: what the SDK reports to it.
 */
public abstract class ITrackingIoPlugin {
    public abstract void Trackinginit();

    public abstract String getDeviceId();

    public abstract void TrackingRegister(String accountId);

    public abstract void TrackingLogin(String accountId);

    public abstract void TrackingPayment(String transactionId, String paymentType, String currencyType, float currencyAmount);

    public abstract void TrackingsetOrder(String transactionId, String currencyType, float currencyAmount);

    public abstract void Trackingevent(String eventName, Map<String, Object> eventDetail);

    public abstract void TrackingsetPageDuration(String pageName, long minSecond);

    public abstract void TrackingsetAppDuration(long minSecond);

    public abstract void TrackingexitSdk();
}
