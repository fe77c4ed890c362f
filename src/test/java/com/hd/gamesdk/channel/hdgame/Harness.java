/*
 * Gives every test the same starting point and the same ways to drive and observe the app. reset
 * must run before an activity is built, because it nulls ProxySdk's singleton and restarts the
 * strategy server. startApp and init then block until the SDK's first result has arrived. Every
 * wait pumps the Robolectric main looper, which is where HttpRequestManager posts its callbacks.
 */
package com.hd.gamesdk.channel.hdgame;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import cn.alleria.gameplatfrom.core.presentation.presenter.HDPlatform;
import cn.alleria.gameplatfrom.core.utils.HDLog;

import com.alleria.wild.MainActivity;
import com.alleria.wild.R;
import com.hd.gamesdk.common.HDConfig;

import gameapi.StrategyServer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

/** Shared steps of the tests: a fresh SDK, the example app started as a game starts it, and the logs. */
final class Harness {
    private Harness() {
    }

    /** Clears what the SDK and the platform stand-in keep between runs, and serves this table. */
    static void reset(Properties strategies) throws Exception {
        // Reflection sets ProxySdk's private static instance field to null, so no SDK object from
        // an earlier test stays reachable through it.
        Field instance = ProxySdk.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        HDPlatform.getInstance().setPaid(false);
        HDLog.setDebug(true);
        // Only the account, role and server fields are cleared; the Hd_ ids and the pay strategy
        // fields keep whatever the last init or test left.
        HDConfig.uid = HDConfig.Role_ID = HDConfig.RoleName = HDConfig.RoleLevel = "";
        HDConfig.ServerID = HDConfig.ServerName = "";
        StrategyServer.start(strategies);
    }

    /** After a reset with the shipped table: the example app, resumed, once it has the init result. */
    static MainActivity startApp() throws Exception {
        reset(StrategyServer.shippedTable());
        MainActivity app = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> screen(app).contains("\"callback_code\":100"));
        return app;
    }

    /** Inits the SDK on this activity as a game does, and gives the first result it hands back. */
    static String init(Activity activity) {
        List<String> results = new ArrayList<>();
        // results::add keeps every result, and only the first is returned.
        ProxySdk.getInstance().initSDK(activity, results::add);
        waitFor(() -> !results.isEmpty());
        return results.get(0);
    }

    static String screen(MainActivity activity) {
        return ((TextView) activity.findViewById(R.id.results)).getText().toString();
    }

    static void click(MainActivity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling after the click runs what the click posted to the main looper before the test
        // inspects the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        // Fails the test after 15 seconds; until then each pass runs posted callbacks and yields
        // to the request thread.
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
    }

    static String logs(String tag) {
        // Joins every message logged under the tag with newlines, in logging order;
        // ShadowLog.clear empties the list between steps.
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.joining("\n"));
    }

    /**
     * The key pairs game and channel, as in 1001_10, and the value is the strategy JSON served for
     * it.
     */
    static Properties table(String gameAndChannel, String result) {
        Properties strategies = new Properties();
        strategies.setProperty(gameAndChannel, result);
        return strategies;
    }
}
