/*
 * Runs the example app for a person to look at rather than to assert on. It serves the shipped
 * strategy table, builds the activity through its whole start-up, and pumps the main looper until
 * text appears or 15 seconds pass. It then prints the title and every child of the results view's
 * parent, with buttons in brackets and the results view as it stands.
 */
package com.alleria.wild;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import gameapi.StrategyServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The host's part: starts the strategy server, launches the example app under Robolectric and
 * prints its screen once the SDK has handed it the init result. Run it with -Dtest=Launcher.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    public void launch() throws Exception {
        StrategyServer.start(StrategyServer.shippedTable());
        MainActivity app = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView results = app.findViewById(R.id.results);
        long end = System.currentTimeMillis() + 15000;
        // Idling runs the posted HTTP callback and yielding gives the request thread time; on
        // timeout the screen is printed anyway instead of failing.
        while (results.length() == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        ViewGroup screen = (ViewGroup) results.getParent();
        StringBuilder shown = new StringBuilder("==== " + app.getTitle() + " ====\n");
        for (int i = 0; i < screen.getChildCount(); i++) {
            // The cast assumes every child of the layout is a TextView, buttons included.
            TextView view = (TextView) screen.getChildAt(i);
            shown.append(view == results ? view.getText() : "[" + view.getText() + "]\n");
        }
        System.out.println(shown);
        StrategyServer.stop();
    }
}
