/*
 * Runs as a single test that is meant to be launched by hand with system properties; it asserts
 * nothing and prints one block of state after the start and after each tap. Each block shows the
 * current screen, the three gameStage fields, coins, kills, the banner, the list sizes on the
 * field once play has begun, any activity started since the last block, and whether the activity
 * is finishing.
 */
package com.CytaBex.PlantvsGhost;

import com.CytaBex.PlantvsGhost.fruitzombie.FruitZombie;
import com.CytaBex.PlantvsGhost.screen.HelpScreen;
import com.CytaBex.PlantvsGhost.screen.PlayScreen;
import android.content.Intent;
import android.view.View;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: opens the game, taps -Dtaps="x,y x,y ..." (game units, 800x480, y up) with -Dwait
 * ms after each, and prints what the game shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartGame {
    @Test
    public void play() throws Exception {
        Device device = new Device();
        // Without -Dwait, each tap is followed by 1000 ms of frames.
        long wait = Long.parseLong(System.getProperty("wait", "1000"));
        print(device, "start");
        for (String tap : System.getProperty("taps", "").trim().split("\\s+")) {
            // With no -Dtaps, no tap runs and only the start block is printed.
            if (tap.isEmpty()) continue;
            // Each tap must be written as x,y with no spaces; a missing comma or a number that
            // cannot be parsed throws and ends the run.
            String[] xy = tap.split(",");
            device.tap(Float.parseFloat(xy[0]), Float.parseFloat(xy[1]));
            device.idle(wait);
            print(device, "tap " + tap);
        }
        // Stops the frame thread; the activity is left running.
        device.close();
    }

    static void print(Device device, String what) {
        MainActivity activity = device.activity;
        System.out.println("== " + what + ": " + device.game().getScreen().getClass().getSimpleName()
                + ", FruitZombie.gameStage " + FruitZombie.gameStage + ", PlayScreen.gameStage " + PlayScreen.gameStage
                + ", HelpScreen.gameStage " + HelpScreen.gameStage);
        System.out.println("   coins " + FruitZombie.coins + ", zombies killed " + FruitZombie.count_zombie
                + ", banner " + (activity.adView.getVisibility() == View.VISIBLE ? "shown" : "hidden"));
        // The field lists are read only once arrayFruits exists; the other three lists are then
        // read without a check.
        if (FruitZombie.arrayFruits != null)
            System.out.println("   field: " + FruitZombie.arrayFruits.size() + " fruits, " + FruitZombie.arrayZombies.size()
                    + " zombies, " + FruitZombie.arrayBombs.size() + " bombs, " + FruitZombie.arrayCoins.size() + " coins");
        // getNextStartedActivity removes the intent from the queue, so each started activity is
        // printed only once.
        Intent started = shadowOf(activity).getNextStartedActivity();
        if (started != null)
            System.out.println("   started: " + started + (started.getExtras() != null ? " " + started.getExtras() : ""));
        System.out.println("   finishing: " + activity.isFinishing());
    }
}
