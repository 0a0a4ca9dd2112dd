/*
 * Shows a two-page panel over the menu. setVisible(true) opens it at page 0, stepRate() turns the
 * page on each touch release while it is open, and the second release closes it. draw() renders
 * the current page.
 */
package com.MelnoTra.game.menu;

import com.MelnoTra.game.TinyRobots_New.FixedMath;
import com.MelnoTra.game.TinyRobots_New.R;

public class RateDialog {
    public static boolean rateDone = false;
    public static boolean rateVisible = false;
    /**
     * 0 or 1 while open; it reaches 2 only just before setVisible(false) resets it.
     */
    public static int rateStep = 0;

    public static void stepRate() {
        if (rateVisible) {
            if (FixedMath.renderer.getInput().isTouchUp()) {
                rateStep++;

                if (rateStep > 1) {
                    setVisible(false);
                }
            }
        }
    }

    /**
     * Resets rateStep in both directions, so reopening always starts at page 0.
     */
    public static void setVisible(boolean v) {
        rateVisible = v;
        rateStep = 0;
    }

    public static void draw() {
        if (rateVisible) {
            switch (rateStep) {
                case 0:
                    FixedMath.renderer.getGraphics().drawImage(R.drawable.act_help_rate03, 160, 240, 4);
                    FixedMath.renderer.getGraphics().drawImage(R.drawable.act_help_rate08, 162, 240, 4);
                    break;
                case 1:
                    FixedMath.renderer.getGraphics().drawImage(R.drawable.act_help_rate03, 160, 240, 4);
                    FixedMath.renderer.getGraphics().drawImage(R.drawable.act_help_accumulaiton00, 162, 236, 4);
                    break;
            }
        }
    }
}
