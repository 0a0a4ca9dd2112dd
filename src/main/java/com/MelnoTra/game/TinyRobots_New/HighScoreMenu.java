/*
 * Holds static state for the high-score screen: ten icon images, one touch button, a ButtonPanel
 * and a menuState value. initialize must run before the button is used, because it sets the
 * button's frames, layout and layer. TiltInput's gesture check hit-tests this same button.
 */
package com.MelnoTra.game.TinyRobots_New;

import com.MelnoTra.game.menu.TouchButton;

public class HighScoreMenu {

    public static final int[] highScoreIcons = new int[] {
            R.drawable.act_hightscore02,
            R.drawable.act_hightscore03,
            R.drawable.act_hightscore04,
            R.drawable.act_hightscore05,
            R.drawable.act_hightscore06,
            R.drawable.act_hightscore07,
            R.drawable.act_hightscore08,
            R.drawable.act_hightscore09,
            R.drawable.act_hightscore0a,
            R.drawable.act_hightscore0b
    };

    static final TouchButton button = new TouchButton();
    public static int menuState = 0;
    static int lastPressed = 0;
    static ButtonPanel panel = new ButtonPanel();

    static void initialize()
    {
        button.setFrames(R.drawable.act_lightningstormbtn00, R.drawable.act_lightningstormbtn00, R.drawable.act_lightningstormbtn00, 0);
        button.setLayout(0, 80 + 128, 60, 60, 20, 30);
        button.layer = 3;
        button.toggleState = 0;
        panel.init();
    }

    static void resetButtons()
    {
        // Only the toggle state is cleared; the panel and menuState are left as they are.
        button.toggleState = 0;
    }

    static void markReady()
    {
        menuState = 2;
    }
}
