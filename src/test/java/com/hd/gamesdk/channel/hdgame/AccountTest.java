/*
 * Checks login, logout and re-login through the example app's buttons and the platform's deliver
 * hook. It reads the results screen, HDConfig's fields and the log lines each plugin writes. Each
 * test starts from Harness.startApp, which clears the account fields and rebuilds the SDK, so no
 * test depends on another's login.
 */
package com.hd.gamesdk.channel.hdgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.alleria.gameplatfrom.core.presentation.presenter.HDPlatform;

import com.alleria.wild.MainActivity;
import com.alleria.wild.R;
import com.hd.gamesdk.common.HDConfig;
import com.hd.gamesdk.tool.reyun.TrackingIo_reyun;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private MainActivity app;

    @Before
    public void startApp() throws Exception {
        app = Harness.startApp();
    }

    @Test
    public void firstLoginRegistersAndShowsFloat() {
        Harness.click(app, R.id.login);
        // The first login creates a guest account; the uid is checked by its guest_ prefix only,
        // as the rest varies.
        assertTrue(Harness.screen(app).contains("\"callback_code\":101,\"state_code\":1,\"uid\":\"guest_"));
        assertTrue(HDConfig.uid.startsWith("guest_"));
        // One first login shows the float and fans out to the statistics, event and attribution
        // logs, each under its own tag.
        assertTrue(HDPlatform.getInstance().isFloatShown());
        assertTrue(Harness.logs("Jrtt_log").contains("register method=account success=true"));
        assertTrue(Harness.logs("HDEventLog").contains("\"event\":\"register\""));
        assertTrue(Harness.logs("Tracking").contains("register " + HDConfig.uid));
    }

    @Test
    public void logoutClearsAccountAndHidesFloat() {
        Harness.click(app, R.id.login);
        Harness.click(app, R.id.submit_role);
        Harness.click(app, R.id.logout);
        // The logout result must be the last line on screen, and the six account and role fields
        // joined must be empty.
        assertTrue(Harness.screen(app).endsWith("{\"callback_code\":102,\"state_code\":1}\n"));
        assertEquals("", HDConfig.uid + HDConfig.Role_ID + HDConfig.RoleName + HDConfig.RoleLevel
                + HDConfig.ServerID + HDConfig.ServerName);
        assertFalse(HDPlatform.getInstance().isFloatShown());
        // After logout the pay button is refused locally with the not-logged-in toast, as before
        // any login.
        Harness.click(app, R.id.pay);
        assertEquals("你还未登录账号!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void returningAccountLogsIn() {
        Harness.click(app, R.id.login);
        // Clearing the log after the first login leaves only what the second login writes, so a
        // register line there would mean the account was treated as new.
        ShadowLog.clear();
        Harness.click(app, R.id.login);
        assertTrue(Harness.logs("HDEventLog").contains("\"event\":\"login\""));
        assertTrue(Harness.logs("Tracking").contains("login " + HDConfig.uid));
        assertFalse(Harness.logs("Jrtt_log").contains("register"));
    }

    @Test
    public void reLoginClearsAndLogsInAgain() {
        Harness.click(app, R.id.login);
        Harness.click(app, R.id.submit_role);
        // Code 107 is pushed as if the platform asked for a re-login; the screen must show it
        // followed directly by a new successful login, with the role and server fields empty
        // again.
        HDPlatform.getInstance().deliver("{\"callback_code\":107,\"state_code\":1}");
        String screen = Harness.screen(app);
        assertTrue(screen.contains("{\"callback_code\":107,\"state_code\":1}\n{\"callback_code\":101,\"state_code\":1"));
        assertEquals("", HDConfig.Role_ID + HDConfig.ServerID);
        assertTrue(HDConfig.uid.startsWith("guest_"));
    }

    @Test
    public void failedLoginReachesGameUnchanged() {
        // A failed login result reaches the game word for word and leaves uid empty.
        HDPlatform.getInstance().deliver("{\"callback_code\":101,\"state_code\":-1,\"msg\":\"cancel\"}");
        assertTrue(Harness.screen(app).endsWith("{\"callback_code\":101,\"state_code\":-1,\"msg\":\"cancel\"}\n"));
        assertEquals("", HDConfig.uid);
    }

    @Test
    public void reyunInitsOnceAndNeedsAppKey() {
        String appKey = HDConfig.Hd_reyun_appkey;
        // With the app key emptied, a fresh instance reports nothing at all.
        HDConfig.Hd_reyun_appkey = "";
        TrackingIo_reyun reyun = new TrackingIo_reyun();
        ShadowLog.clear();
        reyun.TrackingRegister("u1");
        assertEquals("", Harness.logs("Tracking"));

        HDConfig.Hd_reyun_appkey = appKey;
        reyun.TrackingRegister("u1");
        reyun.TrackingLogin("u1");
        // Once the key is back, the first report initialises the plugin, logging debug mode and
        // then the key with channel 10, before the register and login lines.
        assertEquals("setDebugMode true", Harness.logs("Tracking").split("\n")[0]);
        assertTrue(Harness.logs("Tracking").split("\n")[1].startsWith("init appKey=" + appKey + " channelId=10"));
        assertTrue(Harness.logs("Tracking").endsWith("\nregister u1\nlogin u1"));
        // A new instance logs its login with no second init line, so initialisation is shared
        // across instances.
        new TrackingIo_reyun().TrackingLogin("u2");
        assertTrue(Harness.logs("Tracking").endsWith("\nlogin u2"));
    }
}
