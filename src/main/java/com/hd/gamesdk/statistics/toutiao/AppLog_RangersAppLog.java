/*
 * Wires the host SDK's statistics hooks to the AppLog SDK. Every hook does nothing unless
 * isOpenNewJRTT finds HDConfig.Hd_Toutiao_ID non-empty. initStatistics must run before the other
 * hooks, because it builds the InitConfig from properties and calls AppLog.init. The resume and
 * pause hooks forward the activity lifecycle, and resume also caches the device id. payEvent reads
 * the payinfo JSON and picks a reporting rule from HDConfig.HD_PAY_TT_TYPE. It then sends the
 * purchase through setPayUtil, or skips it.
 */
package com.hd.gamesdk.statistics.toutiao;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.ILogger;
import com.bytedance.applog.InitConfig;
import com.bytedance.applog.game.GameReportHelper;
import com.hd.gamesdk.common.HDConfig;
import com.hd.gamesdk.common.utils_base.parse.statistics.IStatisticsPlugin;
import com.hd.gamesdk.common.utils_base.utils.DateUtils;
import com.hd.gamesdk.common.utils_base.utils.EventLogUtils;
import com.hd.gamesdk.common.utils_base.utils.HdPropertiesUtil;
import com.hd.gamesdk.common.utils_base.utils.LogUtils;
import com.hd.gamesdk.common.utils_business.cache.SharePreferencesCache;

import org.json.JSONObject;

/**
 * 统计 今日头条
 */
public class AppLog_RangersAppLog extends IStatisticsPlugin {
    private static final String TAG = "AppLog_RangersAppLog";

    /**
     * Only logs; no media SDK is set up here.
     */
    @Override
    public void initMedia(Context mActivity) {
        if (isOpenNewJRTT()) {
            LogUtils.e(TAG, " initMedia");
        }
    }

    @Override
    public void initStatistics(Context mActivity) {
        if (isOpenNewJRTT()) {
            LogUtils.d(TAG, "initStatistics");

            try {
                // The app id and channel come from the properties file, not from
                // HDConfig.Hd_Toutiao_ID, which only switches the feature on; an empty "pkg" value
                // makes the channel "official".
                String appid_jrtt = HdPropertiesUtil.getString(mActivity, "tt_appid");
                String pkg = HdPropertiesUtil.getString(mActivity, "pkg");
                if (TextUtils.isEmpty(pkg)) {
                    pkg = "official";
                }
                //初始化InitConfig，填写app ID和Channel
                InitConfig config = new InitConfig(appid_jrtt, pkg);
                config.setUriConfig(0);//国内上报
                //用户可以根据需要参考隐私合规建议，增加逻辑根据用户点击隐私协议的不同情况来设置不同回传内容
                config.setImeiEnable(false);//读取imei
                config.setAutoTrackEnabled(true);//是否开启全埋点
                config.setLogEnable(true);//是否开启log
                config.setEnablePlay(true);//是否上报游戏
                // Sends the SDK's internal log lines, with any throwable, to Logcat under tag
                // "Jrtt_log" at debug level.
                config.setLogger(new ILogger() {
                    @Override
                    public void log(String msg, Throwable e) {
                        Log.d("Jrtt_log", msg, e);
                    }
                });
                config.setMacEnable(false);
                config.setAndroidIdEnabled(true);
                //开启日志加密
                AppLog.setEncryptAndCompress(true);
                //初始化
                AppLog.init(mActivity, config);

                LogUtils.d( "调用头条激活");
            } catch (Exception e) {
                // Any exception during setup is swallowed with only a debug log, so the host app
                // keeps running when init fails.
                LogUtils.d( "处理莫名其妙的闪退");
            }
        }
    }

    @Override
    public void eventOnResume(Context mActivity) {
        if (isOpenNewJRTT())
            try {
                AppLog.onResume(mActivity);
                // Refreshes the cached device id on each resume; until the first resume it stays
                // "".
                did = AppLog.getDid();

                LogUtils.d("调用头条onResume");
            } catch (Exception e) {
                e.printStackTrace();
            }
    }

    @Override
    public void eventOnPause(Context mActivity) {
        if (isOpenNewJRTT()) {
            AppLog.onPause(mActivity);
            LogUtils.d("调用头条onPause");
        }
    }

    /**
     * The four game-flow hooks below are empty, so those events are never reported to AppLog.
     */
    @Override
    public void createRoleEvent() {

    }

    @Override
    public void enterGameEvent() {

    }

    @Override
    public void roleUpEvent() {

    }

    @Override
    public void exitGameEvent() {

    }

    /**
     * Written only in eventOnResume and read only by registerEvent's log line.
     */
    String did = "";

    @Override
    public void registerEvent(String method, boolean is_success) {
        if (isOpenNewJRTT()) {
            LogUtils.d("new jrtt uploadRegisterEvent" + "---" + method + "---" + is_success + "---" + did);
            // Sends the registration method and result; did does not take part in the report.
            GameReportHelper.onEventRegister(method, is_success);
            LogUtils.d("调用头条注册");
        }
    }

    @Override
    public void payEvent(JSONObject js, boolean is_success) {
        if (isOpenNewJRTT()) {
            try {
                // Missing keys keep these defaults; uid falls back to "0", so the pay count for
                // type 5 is then looked up for uid "0".
                String uid = "0", paytype = "", goodsprice = "", ProductId = "", productName = "";
                if (js.has("uid"))
                    uid = js.optString("uid");
                if (js.has("paytype"))
                    paytype = js.optString("paytype");
                if (js.has("goodsprice"))
                    goodsprice = js.optString("goodsprice");
                if (js.has("ProductId"))
                    ProductId = js.optString("ProductId");
                if (js.has("productName"))
                    productName = js.optString("productName");
                // An empty or missing goodsprice makes parseDouble throw, and the outer catch
                // prints the trace with nothing reported.
                double money = Double.parseDouble(goodsprice);
                // Truncates rather than rounds: "6.8" gives 6 and "0.99" gives 0.
                int price = (int) money;
                int hdPayTtType = HDConfig.HD_PAY_TT_TYPE;

                int hdPayDayN = HDConfig.HD_PAY_DAY_N;
                String hdPayTtCondition = HDConfig.HD_PAY_TT_CONDITION;
                int paycount = DateUtils.Getpaycount(uid);
                // nowtime is compared against HD_PAY_DAY_N to decide whether a purchase falls
                // inside the reporting window.
                int nowtime = DateUtils.dayBetween();
                    // Each branch returns after reporting or deliberately skipping. If a branch's
                    // inner try throws, for example on a bad condition string, it falls through to
                    // the unconditional report after the chain.
                    if (hdPayTtType == 1) {
                        // Types 1, 4, 5 and 6 report only when nowtime >= hdPayDayN; with
                        // hdPayDayN 3, nowtime 2 skips and nowtime 3 reports.
                        if (nowtime < hdPayDayN)
                            return;

                        try {
                            int conditionAmount = Integer.parseInt(hdPayTtCondition);
                            // Reports the configured condition amount instead of the paid price:
                            // with condition "6", a 30 purchase is reported as 6.
                            setPayUtil(js, "钻石", productName, ProductId, 1, paytype, "¥", is_success, conditionAmount);
                            LogUtils.d("头条上报:  " + hdPayTtType + "金额:  " + price);
                            return;
                        } catch (Exception e) {

                        }
                    } else if (hdPayTtType == 2) {
                        // Type 2 uses the opposite window: it reports only while nowtime <=
                        // hdPayDayN.
                        if (hdPayDayN < nowtime)
                            return;

                        try {
                            setPayUtil(js, "钻石", productName, ProductId, 1, paytype, "¥", is_success, price);
                            LogUtils.d("头条上报: " + hdPayTtType + "金额:  " + price);
                            return;
                        } catch (Exception e) {

                        }
                    } else if (hdPayTtType == 4) {
                        if (nowtime < hdPayDayN)
                            return;

                        try {
                            // The condition is "start_end" with inclusive bounds. With "6_98", a
                            // price of 30 reports and 128 skips. A value without "_" throws on
                            // CONDITION[1] and lands in the fallback report.
                            String[] CONDITION = hdPayTtCondition.split("_");
                            int start = Integer.parseInt(CONDITION[0]);
                            int end = Integer.parseInt(CONDITION[1]);
                            if (price < start || price > end) {
                                return;
                            }
                            setPayUtil(js, "钻石", productName, ProductId, 1, paytype, "¥", is_success, price);
                            LogUtils.d("头条上报: " + hdPayTtType + "金额:  " + price);
                            return;
                        } catch (Exception e) {

                        }
                    } else if (hdPayTtType == 5) {
                        if (nowtime < hdPayDayN)
                            return;
                        try {
                            // Reports while the uid's paycount is at most the condition: with "3",
                            // paycount 3 reports and 4 skips.
                            if (paycount > Integer.parseInt(hdPayTtCondition))
                                return;
                            setPayUtil(js, "钻石", productName, ProductId, 1, paytype, "¥", is_success, price);
                            LogUtils.d("头条上报: " + hdPayTtType + "金额:  " + price);
                            return;
                        } catch (Exception e) {

                        }
                    } else if (hdPayTtType == 6) {
                        try {
                            if (nowtime < hdPayDayN) {
                                return;
                            } else {
                                //拿到付费状态 如果为0 则调用付费 付费后 设置付费状态为1 如果为1则跳过并重置为0
                                String hd_pay_method = SharePreferencesCache.getString("hd_pay_method", "0");
                                if (hd_pay_method.equals("0")) {
                                    SharePreferencesCache.putString("hd_pay_method", "1");
                                    setPayUtil(js, "钻石", productName, ProductId, 1, paytype, "¥", is_success, price);
                                    LogUtils.d("头条上报: " + hdPayTtType + "金额:  " + price);
                                } else {
                                    SharePreferencesCache.putString("hd_pay_method", "0");
                                }
                                return;
                            }
                        } catch (Exception e) {

                        }
                    } else {
                        // Types 0, 3 and any other value report the truncated price with no window
                        // or condition check.
                        try {
                            setPayUtil(js, "钻石", productName, ProductId, 1, paytype, "¥", is_success, price);
                            LogUtils.d("头条上报: " + hdPayTtType + "金额:  " + price);
                            return;
                        } catch (Exception e) {

                        }
                    }
                // Reached only when a branch's inner try threw. With type 1 and condition "abc",
                // the real price is reported here instead.
                LogUtils.e("参数错误不影响上报");
                setPayUtil(js, "钻石", productName, ProductId, 1, paytype, "¥", is_success, price);
                LogUtils.d("头条上报10: " + hdPayTtType + "金额:  " + price);

            } catch (Exception e) {
                e.printStackTrace();
            }


        }
    }

    /**
     * event参数描述
     *
     * @param data         JSONObject类型的payinfo
     * @param diamond      虚拟币名称(name)(diamond 钻石)
     * @param describe     要购买的商品(ProductName)
     * @param productId    商品ID
     * @param amount       购买数量
     * @param payType      支付方式
     * @param currencySymbol 货币符号 ¥
     * @param is_success   是否成功
     * @param money        付费金额
     */
    public void setPayUtil(JSONObject data, String diamond, String describe, String productId, int amount,
                           String payType, String currencySymbol, boolean is_success, int money) {
        // Logs the full payinfo as "recharge_tt" before the purchase report, so the record is made
        // even if the report call throws.
        EventLogUtils.SdkEventLog("recharge_tt", data);
        GameReportHelper.onEventPurchase(diamond, describe, productId, amount, payType, currencySymbol, is_success, money);
    }

    /**
     * Also logs on every positive check, so each gated call writes a debug line.
     */
    private static boolean isOpenNewJRTT() {
        String toutiaoID = HDConfig.Hd_Toutiao_ID;
        if (!TextUtils.isEmpty(toutiaoID)) {
            LogUtils.d("new toutiao is open");
            return true;
        } else {
            return false;
        }
    }
}
