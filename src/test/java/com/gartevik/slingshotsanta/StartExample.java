package com.gartevik.slingshotsanta;

import com.gartevik.slingshotsanta.screen.MenuScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stats.StatsServer;

/**
 * The README's start example: launches the activity in Robolectric, lets frames run and prints the
 * screen it reached. The stats report goes to the stand-in server on this machine.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class StartExample {
    @Test
    public void start() throws Exception {
        StatsServer server = new StatsServer("version=1");
        System.setProperty("stats.url", server.url());
        Play.start();
        System.out.println("Screen reached: " + Play.game().screen.getClass().getSimpleName()
                + (Play.game().screen instanceof MenuScreen ? " (the main menu is up)" : ""));
        Play.stop();
        server.stop();
    }
}
