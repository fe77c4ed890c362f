/*
 * Bridges a game to the HDPlatform channel SDK through one shared ProxySdk object. initSDK loads
 * configuration and statistics, then registers a single callback. That callback decodes each
 * platform result by callback_code and state_code, updates the shared HDConfig statics and local
 * fields, reports events, and forwards the raw result string to the game's listener. login,
 * logout, pay and the lifecycle methods hand their calls to HDPlatform, and the outcomes come back
 * later through that callback. initSDK must run first, and pay needs mUID, which only a successful
 * login (101) or payment (103) result sets.
 */
package com.hd.gamesdk.channel.hdgame;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import cn.alleria.gameplatfrom.core.module.framwork.HDCallback;
import cn.alleria.gameplatfrom.core.presentation.presenter.HDPlatform;
import cn.alleria.gameplatfrom.core.utils.HDLog;

import com.hd.gamesdk.common.HDConfig;
import com.hd.gamesdk.common.utils_base.cache.ApplicationCache;
import com.hd.gamesdk.common.utils_base.interfaces.AccountCallBackLister;
import com.hd.gamesdk.common.utils_base.interfaces.ExitCallBackLister;
import com.hd.gamesdk.common.utils_base.net.RequestFactory;
import com.hd.gamesdk.common.utils_base.net.request.IRequestManager;
import com.hd.gamesdk.common.utils_base.net.request.RequestCallback;
import com.hd.gamesdk.common.utils_base.parse.statistics.StatisticsPlugin;
import com.hd.gamesdk.common.utils_base.parse.statistics.TrackingIoPlugin;
import com.hd.gamesdk.common.utils_base.utils.AccountSetMideo;
import com.hd.gamesdk.common.utils_base.utils.DateUtils;
import com.hd.gamesdk.common.utils_base.utils.DcContextWrapper;
import com.hd.gamesdk.common.utils_base.utils.DeviceUtil;
import com.hd.gamesdk.common.utils_base.utils.EventLogUtils;
import com.hd.gamesdk.common.utils_base.utils.LogUtils;
import com.hd.gamesdk.common.utils_business.cache.SharePreferencesCache;
import com.hd.gamesdk.common.utils_ui.ToastUtils;
import com.hd.gamesdk.common.utils_ui.dialog.ExitDialog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ProxySdk {
    /**
     * Holds the single object handed out by getInstance, so every field below is shared by all
     * callers.
     */
    private static ProxySdk instance = null;
    /**
     * User id from the latest successful login or payment result. It is emptied by a successful
     * logout (102) or code 107, and pay refuses to run while it is empty.
     */
    private String mUID = "";
    /**
     * Token taken from a successful login (101) result.
     */
    private String mtoken = "";
    /**
     * Wall-clock milliseconds recorded by onCreate; onDestroy subtracts it to get the session
     * length.
     */
    private long startTime;
    /**
     * Set by initSDK before the platform's init result arrives. onCreate, onStart, onPause,
     * onResume and onStop return early while it is false.
     */
    private boolean init_status = false;
    /**
     * Product id and name from the most recent pay call. They are attached to the analytics
     * payment event when a successful 103 result arrives, and a second pay before that result
     * overwrites them.
     */
    private String productId = "";
    private String productName = "";

    /**
     * Creates the object on the first call and returns the same one afterwards.
     */
    public static ProxySdk getInstance() {
        if (instance == null) {
            instance = new ProxySdk();
        }
        return instance;
    }


    /**
     * The application cache and HDConfig are filled before the statistics plugins start and before
     * HDPlatform.init, and the callback below reads HDConfig fields such as Hd_Game_ID.
     * init_status becomes true at once, not when init succeeds. The same callback also receives
     * the results of later login, payment and logout calls, told apart by callback_code.
     */
    public void initSDK(Activity context, AccountCallBackLister accountCallBackLister) {
        LogUtils.d("start init sdk");
        HDLog.setDebug(true);
        ApplicationCache.getInstance().setApplication(context.getApplication());
        HDConfig.getInstance().load(context);
        StatisticsPlugin.getInstance().initMedia(context);
        StatisticsPlugin.getInstance().initStatistics(context);
        init_status = true;
        HDPlatform.getInstance().init(context, new HDCallback() {
            @Override
            public void onFinished(String result) {
                try {
                    // result is a JSON string. A missing callback_code or state_code, or any other
                    // exception in the handling below, lands in the catch at the end. That catch
                    // only logs, so the listener gets nothing for that event.
                    JSONObject obj = new JSONObject(result);
                    int callback_code = obj.getInt("callback_code");
                    int state_code = obj.getInt("state_code");
                    // the full result may carry the login token, so only the codes are logged
                    HDLog.d("callback_code: " + callback_code + ", state_code: " + state_code);
                    // Codes without a case here are dropped and never reach the listener.
                    switch (callback_code) {
                        // Init result. On success the payment reporting strategy is fetched first,
                        // so the game hears that init finished only after HDConfig holds the
                        // strategy or the request has failed.
                        case 100:
                            if (state_code == 1) {
                                IRequestManager requestManager = RequestFactory.getRequestManager();
                                Map<String, Object> params = new HashMap<>();
                                params.put("gameid", HDConfig.getInstance().Hd_Game_ID);
                                params.put("channelid", DeviceUtil.getChannelId());
                                // The query carries the game id from HDConfig and the device's
                                // channel id.
                                requestManager.get("https://platform.gameapi.example/GameAPI/callback/strategy", params, new RequestCallback() {
                                            @Override
                                            public void onSuccess(Object object) {

                                                try {
                                                    JSONObject json = new JSONObject(object.toString());
                                                    // A missing status counts as 99. Any non-zero status
                                                    // leaves the HDConfig strategy fields as they were.
                                                    int status = json.has("status") ? json.getInt("status") : 99;
                                                    if (status == 0) {
                                                        JSONObject result = json.getJSONObject("result");
                                                        // A missing strategy is stored as 99, which matches
                                                        // no branch below. Each branch reads its numbers
                                                        // with optInt, so an absent key becomes 0.
                                                        int strategy = result.has("strategy") ? result.getInt("strategy") : 99;
                                                        HDConfig.HD_PAY_TT_TYPE = strategy;
                                                        if (strategy == 1) {
                                                            int m = result.optInt("m");
                                                            int n = result.optInt("n");
                                                            HDConfig.HD_PAY_DAY_N = n;
                                                            // Strategy 1 stores m alone as the condition: m=30,
                                                            // n=7 gives HD_PAY_TT_CONDITION "30" and
                                                            // HD_PAY_DAY_N 7.
                                                            HDConfig.HD_PAY_TT_CONDITION = "" + m;
                                                        } else if (strategy == 2) {
                                                            int n = result.optInt("n");
                                                            HDConfig.HD_PAY_DAY_N = n;
                                                        } else if (strategy == 3) {
                                                            // strategy 3 carries no extra parameters
                                                        } else if (strategy == 4) {
                                                            int x = result.optInt("x");
                                                            int y = result.optInt("y");
                                                            int n = result.optInt("n");
                                                            HDConfig.HD_PAY_DAY_N = n;
                                                            // Strategy 4 joins two numbers with an underscore:
                                                            // x=3, y=5 gives the condition "3_5".
                                                            HDConfig.HD_PAY_TT_CONDITION = x + "_" + y;
                                                        } else if (strategy == 5) {
                                                            int c = result.optInt("c");
                                                            int n = result.optInt("n");
                                                            HDConfig.HD_PAY_DAY_N = n;
                                                            HDConfig.HD_PAY_TT_CONDITION = "" + c;
                                                        } else if (strategy == 6) {
                                                            int n = result.optInt("n");
                                                            HDConfig.HD_PAY_DAY_N = n;
                                                        }

                                                    }

                                                } catch (JSONException e) {
                                                    // A parse error is only logged; the listener below
                                                    // is still called.
                                                    LogUtils.e("回传策略接口错误: " + object.toString());
                                                }
                                                // result here is the outer init string, because the
                                                // JSONObject of the same name is scoped to the
                                                // status branch. The game therefore receives the
                                                // platform's original init result whatever the
                                                // strategy response held.
                                                accountCallBackLister.onAccountEventCallBack(result);
                                            }

                                            @Override
                                            public void onFailure(int errCode, String message) {
                                                LogUtils.e("初始化回调数据失败:  " + message);
                                                // On request failure the game gets a made-up init
                                                // result with state_code -1 in place of the
                                                // platform's own, so it sees init as failed.
                                                accountCallBackLister.onAccountEventCallBack("{\"callback_code\":100,\"state_code\":-1,\"data\":{}}");

                                            }
                                        }
                                );
                            } else {
                                // A failed init is passed on unchanged, without fetching the
                                // strategy.
                                accountCallBackLister.onAccountEventCallBack(result);
                            }

                            break;
                        case 101:
                            if (state_code == 1) {
                                LogUtils.d("login callback success");
                                // Login result. getString throws when uid or token is absent,
                                // which skips every step below.
                                mUID = obj.getString("uid");
                                mtoken = obj.getString("token");
                                if (!TextUtils.isEmpty(mUID))
                                    HDConfig.uid = mUID;
                                // The boolean from ReportMideo picks between registration
                                // reporting and login reporting; true is handled as a new account.
                                boolean isNewAccount = AccountSetMideo.ReportMideo(context, mUID);
                                if (isNewAccount) {
                                    StatisticsPlugin.getInstance().registerEvent("account", isNewAccount);
                                    EventLogUtils.SdkEventLog("register");
                                    TrackingIoPlugin.getInstance().TrackingRegister(mUID);
                                } else {
                                    EventLogUtils.SdkEventLog("login");
                                    TrackingIoPlugin.getInstance().TrackingLogin(mUID);
                                }
                                // The floating window is shown before the game is notified.
                                showFloat(context,true);
                                accountCallBackLister.onAccountEventCallBack(result);
                            } else if (state_code == -1) {
                                // Only state codes 1 and -1 are forwarded for login; any other
                                // value reaches no listener.
                                accountCallBackLister.onAccountEventCallBack(result);
                            }

                            break;
                        // Payment result. On success the listener is called first, then the
                        // payment is logged, counted for the uid and reported with the product
                        // kept from pay().
                        case 103:
                            if (state_code == 1) {
                                JSONObject body = obj.getJSONObject("data");
                                mUID = body.getString("uid");
                                accountCallBackLister.onAccountEventCallBack(result);
                                EventLogUtils.SdkEventLog("recharge_pay_success", body);
                                DateUtils.recordpaycount(mUID);
                                // These keys go into the parsed body only, after the listener has
                                // already received the unchanged result string.
                                body.put("ProductId", productId);
                                body.put("productName", productName);
                                StatisticsPlugin.getInstance().payEvent(body, true);

                            } else {
                                // A failed payment still needs data and order_id to be present. If
                                // either is missing, getJSONObject or getString throws and the
                                // listener is not called.
                                JSONObject body = obj.getJSONObject("data");
                                String orderId = obj.getString("order_id");
                                accountCallBackLister.onAccountEventCallBack(result);
                            }
                            break;
                        // Logout result. Success clears the role and server values that
                        // submitUserInfo kept in HDConfig, clears the uid in both places and hides
                        // the floating window, so pay refuses until the next login.
                        case 102:
                            if (state_code == 1) {
                                HDConfig.Role_ID = "";
                                HDConfig.RoleName = "";
                                HDConfig.RoleLevel = "";
                                HDConfig.ServerID = "";
                                HDConfig.ServerName = "";
                                HDConfig.uid = "";
                                mUID = "";
                                showFloat(context,false);
                                accountCallBackLister.onAccountEventCallBack(result);
                            } else {
                                accountCallBackLister.onAccountEventCallBack(result);
                            }

                            break;
                        // Handled like a successful logout, then login is started again. The
                        // listener sees this result before the new login's 101 result arrives.
                        case 107:
                            if (state_code == 1) {
                                HDConfig.Role_ID = "";
                                HDConfig.RoleName = "";
                                HDConfig.RoleLevel = "";
                                HDConfig.ServerID = "";
                                HDConfig.ServerName = "";
                                HDConfig.uid = "";
                                mUID = "";
                                showFloat(context,false);
                                accountCallBackLister.onAccountEventCallBack(result);
                                login(context);
                            } else {
                                accountCallBackLister.onAccountEventCallBack(result);
                            }

                            break;
                    }
                } catch (Exception e) {
                    HDLog.e(e);
                }
            }
        });
    }

    /**
     * Returns immediately; the outcome arrives later as a 101 result in the initSDK callback.
     */
    public void login(Activity activity) {
        LogUtils.d("start login ");
        HDPlatform.getInstance().login(activity);
    }

    public void switchAccount(Activity activity) {
    }

    /**
     * Shows the SDK's exit dialog and passes each of its three outcomes to the caller's listener
     * unchanged.
     */
    public void exit(Activity activity, ExitCallBackLister exitCallBackLister) {
        LogUtils.d("start exit");
        new ExitDialog(activity, new ExitCallBackLister() {
            @Override
            public void onExitDialogSuccess() {
                exitCallBackLister.onExitDialogSuccess();
            }

            @Override
            public void onExitDialogCancel() {
                exitCallBackLister.onExitDialogCancel();
            }

            @Override
            public void onNotExitDialog() {
                exitCallBackLister.onNotExitDialog();
            }
        }).show();
    }

    public void logout(Activity activity) {
        LogUtils.d("start logout");
        // The outcome arrives as a 102 result in the initSDK callback.
        HDPlatform.getInstance().logout(activity);
    }

    /**
     * Needs a prior successful login; otherwise a toast is shown and nothing is sent. Every payMap
     * value read here must be a String or null. A value of another type makes the cast throw
     * ClassCastException, which the JSONException handler does not catch.
     */
    public void pay(Activity context, HashMap<String, Object> payMap) {
        LogUtils.d("start pay");
        if (TextUtils.isEmpty(mUID)) {
            ToastUtils.showToast(context, "你还未登录账号!");
            return;
        }
        try {

            // Kept in fields so the 103 result handler can attach them to the analytics payment
            // event.
            productId = (String) payMap.get("ProductId");// 商品ID
            productName = (String) payMap.get("ProductName");// 商品名
            String ProductDesc = (String) payMap.get("ProductDesc");// 商品描述
            String RoleLevel = (String) payMap.get("RoleLevel"); // 角色等级
            String Role_ID = (String) payMap.get("Role_ID"); // 游戏角色ID
            String RoleName = (String) payMap.get("RoleName"); // 游戏角色名
            String ServerID = (String) payMap.get("ServerID"); // 区服信息
            String ServerName = (String) payMap.get("ServerName"); // 游戏服名称
            String orderId = (String) payMap.get("orderId"); // 游戏发货透传信息字段
            String NotifyUrl = (String) payMap.get("NotifyUrl"); // 游戏发货回调地址
            String Extension = (String) payMap.get("Extension");
            String PushInfo = (String) payMap.get("PushInfo"); // 运营活动信息字段
            String Money = (String) payMap.get("Money");
            // The platform's payment call gets its order data as string entries in this Bundle.
            // The uid comes from the logged-in account, not from payMap.
            Bundle cashierDeskBundle = new Bundle();
            cashierDeskBundle.putString("uid", mUID);
            cashierDeskBundle.putString("goodsid", productId);
            cashierDeskBundle.putString("goodsname", productName);
            cashierDeskBundle.putString("goodsprice", Money);
            cashierDeskBundle.putString("areaid", ServerID);

            // Device and attribution identifiers are gathered into one JSON object, which is
            // serialized and sent under the areaname key.
            JSONObject reyunParams = new JSONObject();
            reyunParams.put("ry_key", HDConfig.Hd_reyun_appkey);//应用key
            reyunParams.put("channelid", DeviceUtil.getChannelId());
            reyunParams.put("ry_deviceid", TrackingIoPlugin.getInstance().getDeviceId());

            reyunParams.put("imei", DeviceUtil.getImei());//IMEI
            // OAID is read from SharePreferencesCache under is_string_oaid, with an empty string
            // as the fallback value.
            reyunParams.put("oaid", SharePreferencesCache.getString("is_string_oaid", ""));//OAID

            reyunParams.put("androidid", DeviceUtil.getAndroidId());//androidID
            // A JSONException while adding the GUID is replaced by an empty guid, so it does not
            // abort the order.
            try {
                reyunParams.put("guid", DeviceUtil.getGUID(DcContextWrapper.getApplicationContext()));//GUID
            } catch (JSONException e) {
                reyunParams.put("guid", "");//GUID
            }
            String toutiaoappid = HDConfig.Hd_Toutiao_ID;
            String gdtappid = HDConfig.Hd_Gdt_ID;
            String kuaishouappid = HDConfig.Hd_QuickHand_ID;
            // platformid comes from the first non-empty id in this order. With Hd_Toutiao_ID empty
            // and both Hd_Gdt_ID and Hd_QuickHand_ID set, it is "gdt". When all three are empty,
            // HDConfig.Hd_platformid is used as it is.
            if (!TextUtils.isEmpty(toutiaoappid)) {
                reyunParams.put("platformid", "tt");
            } else if (!TextUtils.isEmpty(gdtappid)) {
                reyunParams.put("platformid", "gdt");
            } else if (!TextUtils.isEmpty(kuaishouappid)) {
                reyunParams.put("platformid", "ks");
            } else {
                reyunParams.put("platformid", HDConfig.Hd_platformid);
            }


            cashierDeskBundle.putString("areaname", reyunParams.toString());//热云参数
            cashierDeskBundle.putString("roleid", Role_ID);
            cashierDeskBundle.putString("rolename", RoleName);
            cashierDeskBundle.putString("pushinfo", PushInfo);
            cashierDeskBundle.putString("pay_call_back_url", NotifyUrl);
            // Success or failure of the payment comes back later through the initSDK callback with
            // code 103.
            HDPlatform.getInstance().paymentPlatform(context, cashierDeskBundle);
        } catch (JSONException e) {
            // Any other JSONException while building reyunParams aborts the order with a toast,
            // and nothing reaches the platform.
            ToastUtils.showToast(context, "下单失败");
        }
    }

    /**
     * Records the current role in the shared HDConfig statics. Only non-empty values overwrite, so
     * keys left out keep the values from an earlier call until a successful logout or code 107
     * clears them.
     */
    public void submitUserInfo(Activity activity, HashMap<String, Object> gameRoleParams) {
        LogUtils.d(" start submitUserInfo");
        String Role_ID = gameRoleParams.containsKey("Role_ID") ? (String) gameRoleParams.get("Role_ID") : "";
        String RoleName = gameRoleParams.containsKey("RoleName") ? (String) gameRoleParams.get("RoleName") : "";
        String RoleLevel = gameRoleParams.containsKey("RoleLevel") ? (String) gameRoleParams.get("RoleLevel") : "";
        String ServerID = gameRoleParams.containsKey("ServerID") ? (String) gameRoleParams.get("ServerID") : "";
        String ServerName = gameRoleParams.containsKey("ServerName") ? (String) gameRoleParams.get("ServerName") : "";
        if (!TextUtils.isEmpty(Role_ID)) {
            HDConfig.Role_ID = Role_ID;
        }
        if (!TextUtils.isEmpty(RoleName)) {
            HDConfig.RoleName = RoleName;
        }
        if (!TextUtils.isEmpty(RoleLevel)) {
            HDConfig.RoleLevel = RoleLevel;
        }
        if (!TextUtils.isEmpty(ServerID)) {
            HDConfig.ServerID = ServerID;
        }
        if (!TextUtils.isEmpty(ServerName)) {
            HDConfig.ServerName = ServerName;
        }

        // CurrentFlag "1" logs rolebuild and "2" logs levelup; any other value, or a missing key,
        // logs nothing.
        String CurrentFlag = gameRoleParams.containsKey("CurrentFlag") ? (String) gameRoleParams.get("CurrentFlag") : ""; // 当前节点
        if (!TextUtils.isEmpty(CurrentFlag)) {
            if (CurrentFlag.equals("1")) {
                EventLogUtils.SdkEventLog("rolebuild");
            } else if (CurrentFlag.equals("2")) {
                EventLogUtils.SdkEventLog("levelup");
            }
        }

        String CreateRoleTime = gameRoleParams.containsKey("CreateRoleTime") ? (String) gameRoleParams.get("CreateRoleTime") : ""; // 角色创建时间
        String GameRolePower = gameRoleParams.containsKey("GameRolePower") ? (String) gameRoleParams.get("GameRolePower") : "";// 角色战力
    }


    /***
     * 生命周期
     *
     *
     **/
    public void onCreate(Activity context) {
        // Nothing is recorded for a null activity or before initSDK has run.
        if (context == null || !init_status) {
            return;
        }
        LogUtils.d("onCreate: " + context);
        startTime = System.currentTimeMillis();
    }

    public void onStart(Activity context) {
        if (context == null || !init_status) {
            return;
        }
        LogUtils.d("onStart: " + context);
    }


    public void onPause(Activity context) {
        if (context == null || !init_status) {
            return;
        }
        LogUtils.d("onPause: " + context);
        // Pause and resume go to both the platform and the statistics plugin, while onStop informs
        // only the platform.
        HDPlatform.getInstance().onPause(context);
        StatisticsPlugin.getInstance().eventOnPause(context);
    }

    public void onResume(Activity context) {
        if (context == null || !init_status) {
            return;
        }
        LogUtils.d("onResume: " + context);
        HDPlatform.getInstance().onResume(context);
        StatisticsPlugin.getInstance().eventOnResume(context);
    }

    public void onStop(Activity context) {
        if (context == null || !init_status) {
            return;
        }
        LogUtils.d("onStop: " + context);
        HDPlatform.getInstance().onStop(context);
    }

    public void onDestroy(Activity context) {
        // Unlike the other lifecycle methods, this one is not gated by init_status, so the
        // duration and exit are reported even if initSDK never ran.
        if (context == null) {
            return;
        }
        LogUtils.d("onDestroy: " + context);
        long endTime = System.currentTimeMillis();
        // Example: onCreate at 1,000,000 ms and onDestroy at 1,600,000 ms give 600,000 ms. That
        // value is reported as the app duration before the tracking exit call.
        long onlineTime = endTime - startTime;
        LogUtils.d("APP在线时间：" + onlineTime + " 毫秒");
        TrackingIoPlugin.getInstance().TrackingsetAppDuration(onlineTime);
        TrackingIoPlugin.getInstance().TrackingexitSdk();
        HDPlatform.getInstance().onDestroy(context);
    }

    /**
     * Asks the platform to show (true) or hide (false) its floating window. It is called with true
     * after login and with false after a logout or code 107.
     */
    public void showFloat(Activity context, boolean showstatus) {
        LogUtils.d(" start showFloat");
        Bundle mbundle = new Bundle();
        mbundle.putBoolean("show_float_window", showstatus);
        HDPlatform.getInstance().floatWindow(context, mbundle);

    }

    private void userCenter(Context context) {
        HDPlatform.getInstance().userCenter(context, null);
    }
}
