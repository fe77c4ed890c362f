/*
 * Wires the host SDK's tracking hooks to the Tracking SDK. Each reporting hook is gated on a
 * non-empty HDConfig.Hd_reyun_appkey. Trackinginit builds InitParameters from HDConfig and the
 * channel id, initialises the SDK and sets reyun_init. Register and login start init lazily when
 * it has not happened yet. Payment, order, event and duration calls only check the key, so they
 * rely on an earlier init.
 */
package com.hd.gamesdk.tool.reyun;

import android.text.TextUtils;

import com.hd.gamesdk.common.HDConfig;
import com.hd.gamesdk.common.utils_base.cache.ApplicationCache;
import com.hd.gamesdk.common.utils_base.parse.statistics.ITrackingIoPlugin;
import com.hd.gamesdk.common.utils_base.utils.DeviceUtil;
import com.hd.gamesdk.common.utils_base.utils.LogUtils;
import com.reyun.tracking.sdk.InitParameters;
import com.reyun.tracking.sdk.Tracking;

import java.util.Map;

/**
 * 统计 热云
 */
public class TrackingIo_reyun extends ITrackingIoPlugin {
    /**
     * Set only after a successful Trackinginit and never cleared; Trackinginit itself does not
     * read it, so calling it again initialises again.
     */
    private boolean reyun_init = false;

    @Override
    public void Trackinginit() {
        if (isOpenNewReyun()) {
            Tracking.setDebugMode(true);
            InitParameters initParams = new InitParameters();
            initParams.appKey = HDConfig.Hd_reyun_appkey;//热云的appKey
            initParams.channelId = DeviceUtil.getChannelId();//渠道号
            // The certificate asset is named after the configured package: "com.a.b" gives
            // "com.a.b.cert.pem".
            initParams.assetFileName = HDConfig.Hd_Packagename + ".cert.pem";//为证书名称
            initParams.oaidLibraryString = "msaoaidsec";//为安全包的名称
            Tracking.initWithKeyAndChannelId(ApplicationCache.getInstance().getApplication(), initParams);//初始化
            // Stays false if initWithKeyAndChannelId throws, so later register and login calls try
            // init again.
            reyun_init = true;
        }
    }

    @Override
    public String getDeviceId() {
        // Not gated by the app key check, unlike the reporting hooks.
        return Tracking.getDeviceId();
    }

    /**
     * Initialises lazily. Without an app key init never happens and the call is dropped. After a
     * late init the retry sends the same accountId.
     */
    @Override
    public void TrackingRegister(String accountId) {
        if (!reyun_init) {
            Trackinginit();
            //未能初始化时不再重试，避免无限递归
            if (reyun_init)
                TrackingRegister(accountId);
        } else {
            if (isOpenNewReyun())
                Tracking.setRegisterWithAccountID(accountId);//用于追踪游戏用户的注册行为
        }
    }

    /**
     * Same lazy init as TrackingRegister, and the retry sends the same accountId.
     */
    @Override
    public void TrackingLogin(String accountId) {
        if (!reyun_init) {
            Trackinginit();
            //未能初始化时不再重试，避免无限递归
            if (reyun_init)
                TrackingLogin(accountId);
        } else {
            if (isOpenNewReyun())
                Tracking.setLoginSuccessBusiness(accountId);//用于追踪游戏用户的账号登录行为
        }
    }

    @Override
    public void TrackingPayment(String transactionId, String paymentType, String currencyType, float currencyAmount) {
        // Unlike register and login, this does not call Trackinginit, so it assumes init already
        // ran.
        if (isOpenNewReyun())
            Tracking.setPayment(transactionId, paymentType, currencyType, currencyAmount);//用于追踪游戏用户的付费行为
    }

    @Override
    public void TrackingsetOrder(String transactionId, String currencyType, float currencyAmount) {
        if (isOpenNewReyun())
            Tracking.setOrder(transactionId, currencyType, currencyAmount);//用于追踪游戏用户的下单行为
    }

    @Override
    public void Trackingevent(String eventName, Map<String, Object> eventDetail) {
        if (isOpenNewReyun())
            Tracking.setEvent(eventName, eventDetail);//用于记录自定义事件
    }

    @Override
    public void TrackingsetPageDuration(String pageName, long minSecond) {
        if (isOpenNewReyun())
            Tracking.setPageDuration(pageName, minSecond);
    }

    @Override
    public void TrackingsetAppDuration(long minSecond) {
        if (isOpenNewReyun())
            Tracking.setAppDuration(minSecond);
    }

    @Override
    public void TrackingexitSdk() {
        if (isOpenNewReyun())
            Tracking.exitSdk();
    }

    /**
     * Logs on every positive check, so each gated call writes a debug line.
     */
    private static boolean isOpenNewReyun() {
        String reyunId = HDConfig.Hd_reyun_appkey;
        if (!TextUtils.isEmpty(reyunId)) {
            LogUtils.d("new reyun is open");
            return true;
        } else {
            return false;
        }
    }

}
