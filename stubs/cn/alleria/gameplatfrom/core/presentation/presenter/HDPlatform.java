// Stand-in for the HD game platform SDK (sign-in, billing, float window), which can't be had here.
// It signs in a guest account kept on this device, answers billing unpaid unless a test's own call
// sets it paid, and hands each answer as the platform's JSON to the callback given to init.
package cn.alleria.gameplatfrom.core.presentation.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import cn.alleria.gameplatfrom.core.module.framwork.HDCallback;
import cn.alleria.gameplatfrom.core.utils.HDLog;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class HDPlatform {
    private static final HDPlatform instance = new HDPlatform();
    private HDCallback callback;
    private boolean paid = false;
    private boolean floatShown = false;

    public static HDPlatform getInstance() {
        return instance;
    }

    public void init(Activity activity, HDCallback hdCallback) {
        HDLog.d("init: " + activity);
        callback = hdCallback;
        deliver("{\"callback_code\":100,\"state_code\":1}");
    }

    public void login(Activity activity) {
        SharedPreferences preferences = activity.getSharedPreferences("hd_platform_guest", Context.MODE_PRIVATE);
        String uid = preferences.getString("uid", "");
        if (uid.isEmpty()) {
            uid = "guest_" + UUID.randomUUID().toString().substring(0, 8);
            preferences.edit().putString("uid", uid).apply();
        }
        HDLog.d("login: " + uid);
        deliver("{\"callback_code\":101,\"state_code\":1,\"uid\":\"" + uid
                + "\",\"token\":\"" + UUID.randomUUID() + "\"}");
    }

    public void logout(Activity activity) {
        HDLog.d("logout");
        deliver("{\"callback_code\":102,\"state_code\":1}");
    }

    public void paymentPlatform(Activity activity, Bundle cashierDesk) {
        HDLog.d("paymentPlatform: " + cashierDesk);
        String orderId = "HD" + System.currentTimeMillis();
        try {
            JSONObject data = new JSONObject().put("uid", cashierDesk.getString("uid")).put("order_id", orderId);
            if (paid) {
                data.put("goodsprice", cashierDesk.getString("goodsprice")).put("paytype", "alipay");
            }
            deliver(new JSONObject().put("callback_code", 103).put("state_code", paid ? 1 : -1)
                    .put("order_id", orderId).put("data", data).toString());
        } catch (JSONException e) {
            HDLog.e(e);
        }
    }

    public void floatWindow(Activity activity, Bundle bundle) {
        floatShown = bundle.getBoolean("show_float_window");
        HDLog.d("floatWindow shown: " + floatShown);
    }

    public void userCenter(Context context, Bundle bundle) {
        HDLog.d("userCenter");
    }

    public void onPause(Activity activity) {
        HDLog.d("onPause: " + activity);
    }

    public void onResume(Activity activity) {
        HDLog.d("onResume: " + activity);
    }

    public void onStop(Activity activity) {
        HDLog.d("onStop: " + activity);
    }

    public void onDestroy(Activity activity) {
        HDLog.d("onDestroy: " + activity);
    }

    /** A test's own call: billing answers paid (true) or unpaid (false) from now on. */
    public void setPaid(boolean isPaid) {
        paid = isPaid;
    }

    /** A test's own call: hands a result to the init callback, as the platform would. */
    public void deliver(String result) {
        callback.onFinished(result);
    }

    public boolean isFloatShown() {
        return floatShown;
    }
}
