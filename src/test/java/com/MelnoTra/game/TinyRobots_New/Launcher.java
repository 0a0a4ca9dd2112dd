package com.MelnoTra.game.TinyRobots_New;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start command (not part of the test run): starts kMainRun under Robolectric, plays the steps
 * given in -Dsteps, saves each screen as target/screen-N.png and names each activity a step
 * started outside the game's screen (more games, checkout, web pages). Steps, separated by spaces:
 * wait:MILLIS, tap:X:Y, drag:X1:Y1:X2:Y2, key:CODE (Android key code, 4 is back), in game
 * coordinates of the 320x576 screen. -Dunlocked=N opens the levels up to index N (59 opens all).
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    @Test
    public void run() throws Exception {
        GameDriver game = GameDriver.start();
        FixedMath.unlockedLevel = Integer.getInteger("unlocked", FixedMath.unlockedLevel);
        int shot = 0;
        game.save("screen-" + shot++);
        for (String step : System.getProperty("steps", "wait:4000").trim().split("\\s+")) {
            String[] a = step.split(":");
            switch (a[0]) {
                case "wait": game.frames(Integer.parseInt(a[1]) / 40); break;
                case "tap": game.tap(Integer.parseInt(a[1]), Integer.parseInt(a[2])); break;
                case "drag": game.drag(Integer.parseInt(a[1]), Integer.parseInt(a[2]), Integer.parseInt(a[3]), Integer.parseInt(a[4]), 8); break;
                case "key": game.key(Integer.parseInt(a[1])); break;
                default: throw new IllegalArgumentException("unknown step " + step);
            }
            game.save("screen-" + shot++);
            System.out.println("screen-" + (shot - 1) + ".png after " + step);
            for (Intent started; (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                System.out.println("  started " + started);
            }
        }
        game.finish();
    }
}
