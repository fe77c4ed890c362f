/*
 * Checks the pay path from the button to the cashier request and the reports after it. It then
 * drives AppLog_RangersAppLog.payEvent directly across every pay-report strategy. Payments fail by
 * default because reset marks the platform unpaid, and setPaid(true) makes the next one succeed.
 */
package com.hd.gamesdk.channel.hdgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import cn.alleria.gameplatfrom.core.presentation.presenter.HDPlatform;

import com.alleria.wild.MainActivity;
import com.alleria.wild.R;
import com.hd.gamesdk.common.HDConfig;
import com.hd.gamesdk.common.utils_base.utils.DateUtils;
import com.hd.gamesdk.statistics.toutiao.AppLog_RangersAppLog;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PayTest {
    private MainActivity app;

    @Before
    public void startApp() throws Exception {
        app = Harness.startApp();
    }

    @Test
    public void payIsRefusedBeforeLogin() {
        Harness.click(app, R.id.pay);
        assertEquals("你还未登录账号!", ShadowToast.getTextOfLatestToast());
        // A refused payment never reaches the platform's cashier call.
        assertFalse(Harness.logs("HDPlatform").contains("paymentPlatform"));
    }

    @Test
    public void paySendsCashierAndReportsPaidPurchase() {
        Harness.click(app, R.id.login);
        Harness.click(app, R.id.pay);
        String cashier = Harness.logs("HDPlatform");
        // The cashier request carries the product and role from the example app's maps, the Reyun
        // key with channel 10, and platform id tt.
        assertTrue(cashier.contains("goodsid=gem_60") && cashier.contains("goodsprice=6") && cashier.contains("roleid=10001"));
        assertTrue(cashier.contains("\"ry_key\":\"" + HDConfig.Hd_reyun_appkey + "\",\"channelid\":\"10\""));
        assertTrue(cashier.contains("\"platformid\":\"tt\""));
        assertTrue(Harness.screen(app).contains("\"callback_code\":103,\"state_code\":-1"));
        // A failed payment must produce no purchase report.
        assertFalse(Harness.logs("Jrtt_log").contains("purchase"));

        HDPlatform.getInstance().setPaid(true);
        Harness.click(app, R.id.pay);
        assertTrue(Harness.screen(app).contains("\"callback_code\":103,\"state_code\":1"));
        assertTrue(Harness.logs("HDEventLog").contains("\"event\":\"recharge_pay_success\""));
        // One successful payment raises this uid's stored pay count to 1.
        assertEquals(1, DateUtils.Getpaycount(HDConfig.uid));
        // strategy 1 of the shipped table reports the condition m = 6 as the amount
        assertTrue(Harness.logs("Jrtt_log").contains("purchase type=钻石 name=60钻石 id=gem_60 num=1 channel=alipay"
                + " currency=¥ success=true amount=6"));
    }

    @Test
    public void purchaseReportFollowsStrategy() throws Exception {
        // Backdating first install by three days and one minute makes dayBetween return 3.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).firstInstallTime =
                System.currentTimeMillis() - 3 * 24 * 3600 * 1000L - 60000;
        assertEquals(3, DateUtils.dayBetween());
        // Strategy 1 against an install age of 3: n of 4 gives nothing, while n of 3 reports the
        // condition 8 instead of the price 30.
        assertPurchase(1, 4, "8", "30", -1);
        assertPurchase(1, 3, "8", "30", 8);
        // Strategy 2 reports the real price, 30, for n of 3 but nothing for n of 2.
        assertPurchase(2, 2, "", "30", -1);
        assertPurchase(2, 3, "", "30", 30);
        // Strategy 4 with condition 10_98 drops 6.5 and reports 98.9 as 98, and a condition
        // without the underscore lets 6 through.
        assertPurchase(4, 0, "10_98", "6.5", -1);
        assertPurchase(4, 0, "10_98", "98.9", 98);
        assertPurchase(4, 0, "10", "6", 6);
        // Strategy 5 with c of 0 reports while u1's pay count is 0 and stops once recordpaycount
        // has raised it to 1.
        assertPurchase(5, 0, "0", "6", 6);
        DateUtils.recordpaycount("u1");
        assertPurchase(5, 0, "0", "6", -1);
        // Strategy 6 gives nothing for n of 4 at age 3; with n of 0 its calls alternate,
        // reporting, then not, then reporting again.
        assertPurchase(6, 4, "", "6", -1);
        assertPurchase(6, 0, "", "6", 6);
        assertPurchase(6, 0, "", "6", -1);
        assertPurchase(6, 0, "", "6", 6);
        // An unknown strategy number reports the plain price whatever n and the condition are.
        assertPurchase(3, 9, "x", "12", 12);
    }

    private static void assertPurchase(int type, int dayN, String condition, String price, int amount)
            throws Exception {
        HDConfig.HD_PAY_TT_TYPE = type;
        HDConfig.HD_PAY_DAY_N = dayN;
        HDConfig.HD_PAY_TT_CONDITION = condition;
        ShadowLog.clear();
        // payEvent gets only uid and goodsprice, bypassing the SDK and the platform.
        new AppLog_RangersAppLog().payEvent(new JSONObject().put("uid", "u1").put("goodsprice", price), true);
        String log = Harness.logs("Jrtt_log");
        // The message names the strategy inputs, so a failing assertion shows which case it was.
        assertEquals(type + " " + dayN + " " + condition, amount >= 0, log.contains("purchase"));
        if (amount >= 0) {
            assertTrue(log, log.endsWith(" amount=" + amount));
        }
    }
}
