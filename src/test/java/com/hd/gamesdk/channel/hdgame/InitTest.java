/*
 * Checks that init hands back its result and copies the fetched pay strategy into HDConfig. It
 * covers the shipped table and single-entry tables built per case.
 */
package com.hd.gamesdk.channel.hdgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.hd.gamesdk.common.HDConfig;

import gameapi.StrategyServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InitTest {

    @Test
    public void initHandsResultAndStoresStrategy() throws Exception {
        String screen = Harness.screen(Harness.startApp());
        // Nothing but the init result is on screen after start-up.
        assertEquals("{\"callback_code\":100,\"state_code\":1}\n", screen);
        // The shipped table gives strategy 1 with condition 6.
        assertEquals(1, HDConfig.HD_PAY_TT_TYPE);
        assertEquals("6", HDConfig.HD_PAY_TT_CONDITION);
        assertTrue(Harness.logs("Jrtt_log").contains("init appid=164782 channel=tt_example"));
    }

    @Test
    public void eachStrategyStoresItsFieldsAndUnknownGameLeavesThem() throws Exception {
        // Strategy 4 stores x and y joined as 3_10, strategy 5 stores c, and strategy 6 stores
        // only n, so its condition stays the 1 left by the case before.
        assertStrategy("1001_10", "{\"strategy\":4,\"x\":3,\"y\":10,\"n\":2}", 4, 2, "3_10");
        assertStrategy("1001_10", "{\"strategy\":5,\"c\":1,\"n\":3}", 5, 3, "1");
        assertStrategy("1001_10", "{\"strategy\":6,\"n\":7}", 6, 7, "1");
        // The table has no entry for game 9 and channel 9, yet init still succeeds, and the
        // previous case's values stay because reset does not clear them.
        assertStrategy("9_9", "{\"strategy\":2,\"n\":1}", 6, 7, "1");
    }

    @Test
    public void failedRequestReportsInitFailure() throws Exception {
        Harness.reset(StrategyServer.shippedTable());
        // With the server stopped the request fails, and init reports state -1 with an empty data
        // object.
        StrategyServer.stop();
        assertEquals("{\"callback_code\":100,\"state_code\":-1,\"data\":{}}", init());
    }

    private static void assertStrategy(String gameAndChannel, String result, int type, int dayN, String condition)
            throws Exception {
        Harness.reset(Harness.table(gameAndChannel, result));
        assertEquals("{\"callback_code\":100,\"state_code\":1}", init());
        assertEquals(type, HDConfig.HD_PAY_TT_TYPE);
        assertEquals(dayN, HDConfig.HD_PAY_DAY_N);
        assertEquals(condition, HDConfig.HD_PAY_TT_CONDITION);
    }

    private static String init() {
        return Harness.init(Robolectric.buildActivity(Activity.class).setup().get());
    }
}
