/*
 * Robolectric tests that drive ProxySdk through MainActivity and through a bare Activity, then
 * check what reaches HDConfig, the screen and the logs of the stub SDKs. The tests cover three
 * behaviours. Role data must merge over earlier submissions. The exit dialog must pass each button
 * back to the game. Lifecycle calls must reach the platform, AppLog and Tracking only once
 * Harness.init has run.
 */
package com.hd.gamesdk.channel.hdgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.alleria.wild.MainActivity;
import com.alleria.wild.R;
import com.hd.gamesdk.common.HDConfig;

import gameapi.StrategyServer;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class RoleExitLifecycleTest {

    @Test
    public void roleInfoKeepsNonEmptyValuesAndLogsFlag() throws Exception {
        MainActivity app = Harness.startApp();
        Harness.click(app, R.id.submit_role);
        assertEquals("10001 Alleria 1 1 S1", HDConfig.Role_ID + " " + HDConfig.RoleName + " " + HDConfig.RoleLevel
                + " " + HDConfig.ServerID + " " + HDConfig.ServerName);
        // The uid in the rolebuild event must be empty, since no login has run in this test.
        assertTrue(Harness.logs("HDEventLog").contains("\"event\":\"rolebuild\",\"uid\":\"\",\"role_id\":\"10001\""));

        HashMap<String, Object> levelUp = new HashMap<>();
        levelUp.put("RoleLevel", "2");
        levelUp.put("RoleName", "");
        levelUp.put("CurrentFlag", "2");
        // This submission carries only the changed keys. The empty RoleName must not overwrite
        // Alleria, RoleLevel 2 must replace 1, and ServerID must keep its earlier value.
        ProxySdk.getInstance().submitUserInfo(app, levelUp);
        assertEquals("10001 Alleria 2 1", HDConfig.Role_ID + " " + HDConfig.RoleName + " " + HDConfig.RoleLevel
                + " " + HDConfig.ServerID);
        // With CurrentFlag 2 the event logged must be levelup rather than rolebuild.
        assertTrue(Harness.logs("HDEventLog").contains("\"event\":\"levelup\""));
    }

    @Test
    public void exitDialogForwardsEachButton() throws Exception {
        MainActivity app = Harness.startApp();
        Harness.click(app, R.id.exit);
        clickExitDialog(DialogInterface.BUTTON_NEGATIVE);
        // Cancelling must leave the activity running and add a final line to the screen text.
        assertTrue(Harness.screen(app).endsWith("exit cancelled\n"));
        assertFalse(app.isFinishing());

        Harness.click(app, R.id.exit);
        // Each click on exit shows a fresh dialog, so the latest one here is the second, and its
        // message must be the exit prompt.
        assertEquals("确定要退出游戏吗？", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        clickExitDialog(DialogInterface.BUTTON_POSITIVE);
        assertTrue(app.isFinishing());
    }

    @Test
    public void lifecycleIsForwardedOnlyAfterInit() throws Exception {
        Harness.reset(StrategyServer.shippedTable());
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        Activity activity = controller.get();
        // Before init nothing is forwarded, so the HDPlatform log must stay empty.
        ProxySdk.getInstance().onResume(activity);
        assertEquals("", Harness.logs("HDPlatform"));

        Harness.init(activity);
        ProxySdk.getInstance().onCreate(activity);
        ProxySdk.getInstance().onResume(activity);
        ProxySdk.getInstance().onPause(activity);
        // The sleep puts at least 20 ms between resume and pause, which is why the duration
        // checked below must be at least 20.
        Thread.sleep(20);
        ProxySdk.getInstance().onDestroy(activity);
        assertTrue(Harness.logs("HDPlatform").endsWith("onResume: " + activity + "\nonPause: " + activity
                + "\nonDestroy: " + activity));
        // AppLog must see only the resume and the pause; no destroy entry may follow them.
        assertTrue(Harness.logs("Jrtt_log").endsWith("onResume " + activity + "\nonPause " + activity));
        String[] reyun = Harness.logs("Tracking").split("\n");
        // The line before last holds the duration, for example "appDuration 23", which gives 23
        // once the prefix is cut. The last line must be exitSdk.
        long onlineTime = Long.parseLong(reyun[reyun.length - 2].substring("appDuration ".length()));
        assertTrue(onlineTime >= 20 && onlineTime < 60000);
        assertEquals("exitSdk", reyun[reyun.length - 1]);
    }

    /**
     * Clicks the given button on the newest dialog, then runs everything queued on the main
     * looper, so the game's response has happened before the caller asserts.
     */
    private static void clickExitDialog(int which) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
