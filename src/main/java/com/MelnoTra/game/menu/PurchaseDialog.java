/*
 * A modal tip dialog drawn over the shop, made only of static state. It shows one of four tips,
 * each built from three stacked images chosen by tipIndex, with two buttons. The first button asks
 * GameLoop2.shopMenu to launch the purchase tied to that tip; the second closes the dialog.
 * initDialog must run first to create the buttons, and then handleInput and render are called each
 * frame. After a launch starts, the dialog stays visible with waitingForHost set until the shop
 * menu's pendingLaunch goes false, and then it hides.
 */
package com.MelnoTra.game.menu;

import com.MelnoTra.game.TinyRobots_New.FixedMath;
import com.MelnoTra.game.TinyRobots_New.GameLoop2;
import com.MelnoTra.game.TinyRobots_New.R;
import com.MelnoTra.game.TinyRobots_New.ScreenChanger;
import com.MelnoTra.game.TinyRobots_New.SoundPlayer;

public class PurchaseDialog {
	/**
	 * Selects the column read from every tip array below. Each array has four entries, so the
	 * value must stay from 0 to 3. It also decides which item button 0 buys in handleInput.
	 */
	public static int tipIndex;
	public static final int[] tipIconsFirst = new int[] { 
		R.drawable.act_menu_inapppurchase_tip00, 
		R.drawable.act_menu_inapppurchase_tip06, 
		R.drawable.act_menu_inapppurchase_tip03,
		R.drawable.act_menu_inapppurchase_tip200
	};
	public static final int[] tipIconsSecond = new int[] { 
		R.drawable.act_menu_inapppurchase_tip01, 
		R.drawable.act_menu_inapppurchase_tip07, 
		R.drawable.act_menu_inapppurchase_tip04,
		R.drawable.act_menu_inapppurchase_tip201
	};
	public static final int[] tipIconsThird = new int[] { 
		R.drawable.act_menu_inapppurchase_tip02, 
		R.drawable.act_menu_inapppurchase_tip08, 
		R.drawable.act_menu_inapppurchase_tip05,
		R.drawable.act_menu_inapppurchase_tip202
	};
	/**
	 * Y positions of each tip's three images, given per tip. When drawn they are shifted down by
	 * half of FixedMath.savedScroll, as the buttons are.
	 */
	public static final int[] tipTopY = new int[] { 159, 159, 159, 159 };
	public static final int[] tipMidY = new int[] { 213, 215, 215, 213 };
	public static final int[] tipBottomY = new int[] { 264, 264, 268, 264 };
	public static  int pendingAction = 0;
	public static  boolean visible = false;
	/**
	 * Set after button 0 starts a purchase. While it is set, the dialog stays up until
	 * shopMenu.pendingLaunch drops.
	 */
	public static  boolean waitingForHost = false;
	/**
	 * Filled by initDialog; until then, every other method here would hit null entries.
	 */
	public static final TouchButton[] buttons = new TouchButton[2];

	public static final void initDialog() {
		pendingAction = 0;
		tipIndex = 0;
		visible = false;
		for (int i = 0; i < buttons.length; i++) {
			buttons[i] = new TouchButton();
			buttons[i].layer = 4;
		}
		// Layout runs last because it calls setFrames and setLayout on the buttons created just
		// above.
		layoutButtons();
	}

	/**
	 * Also clears the launch flag on the shared shop menu, so the next handleInput finds no launch
	 * to wait for.
	 */
	public static final void dismiss(final boolean visible) {
		GameLoop2.shopMenu.pendingLaunch = false;
		waitingForHost = false;
		pendingAction = 0;
		PurchaseDialog.visible = false;
	}

	public static final void layoutButtons() {
		GameLoop2.shopMenu.pendingLaunch = false;
		waitingForHost = false;
		buttons[0].setFrames(R.drawable.act_menu_inapppurchase_tip09, R.drawable.act_help_rate07,
				R.drawable.act_menu_inapppurchase_tip09, 0);
		// Both buttons are 80 by 32 at y 294 plus half of savedScroll. With savedScroll at 40 that
		// gives y 314, at x 72 and x 177.
		buttons[0].setLayout(72, (FixedMath.savedScroll >> 1) + 294, 80, 32, 0, 0);
		buttons[1].setFrames(R.drawable.act_menu_inapppurchase_tip0a, R.drawable.act_help_rate07,
				R.drawable.act_menu_inapppurchase_tip0a, 0);
		buttons[1].setLayout(177, (FixedMath.savedScroll >> 1) + 294, 80, 32, 0, 0);
	}

	public static final void handleInput() {
        if (visible)
        {
            int action = -1;
            // Hides the dialog on the first frame after the shop menu's listener callbacks clear
            // pendingLaunch. No button is polled in that frame.
            if (waitingForHost && !GameLoop2.shopMenu.pendingLaunch)
            {
                waitingForHost = false;
                visible = false;
                return;
            }
            // Both buttons are polled every frame, and a poll value of 2 counts as a press. If
            // both report a press in the same frame, the higher index wins.
            for (int i = 0; i < 2; i++)
            {
                if (buttons[i].poll() != 2)
                {
                    continue;
                }
                SoundPlayer.play(R.raw.a_btn);
                switch (i)
                {
                    case 0:
                        action = i;
                        break;

                    default:
                        action = i;
                        break;
                }
            }

            switch (action)
            {
                case 0:
                    ScreenChanger.setListener(GameLoop2.shopMenu);
                    // Tip 0 buys item 1, tip 1 buys item 0 and tip 2 buys item 6; tip 3 starts no
                    // launch.
                    if (tipIndex == 0)
                    {
                        GameLoop2.shopMenu.launchPackage(1);
                    } else
                    if (tipIndex == 1)
                    {
                        GameLoop2.shopMenu.launchPackage(0);
                    } else
                    if (tipIndex == 2)
                    {
                        GameLoop2.shopMenu.launchPackage(6);
                    }
                    // launchPackage sets pendingLaunch only for a valid index. So the dialog
                    // closes at once when no purchase started, and otherwise it waits for the
                    // host.
                    waitingForHost = GameLoop2.shopMenu.pendingLaunch;
                    if (!waitingForHost)
                    {
                        visible = false;
                    }
                    return;

                case 1:
                    visible = false;
                    return;
            }
        }
    }

    public static final void render() {
        if (visible)
        {
            int y = -48;
            // Nineteen strips, each 32 px high and starting at y -48, cover y -48 to 560 behind
            // the dialog.
            for (int i = 0; i < 19; i++)
            {
                FixedMath.renderer.getCanvas().drawImage(R.drawable.act_pauseblack00, 160, y, 4);
                y += 32;
            }
            FixedMath.renderer.getCanvas().drawImage(R.drawable.act_help_rate03, 164, (FixedMath.savedScroll >> 1) + 224, 4);
            FixedMath.renderer.getCanvas().drawImage(tipIconsFirst[tipIndex], 164, tipTopY[tipIndex] + (FixedMath.savedScroll >> 1), 4);
            FixedMath.renderer.getCanvas().drawImage(tipIconsSecond[tipIndex], 164, tipMidY[tipIndex] + (FixedMath.savedScroll >> 1), 4);
            FixedMath.renderer.getCanvas().drawImage(tipIconsThird[tipIndex], 164, tipBottomY[tipIndex] + (FixedMath.savedScroll >> 1), 4);
            for (int j = 0; j < 2; j++)
            {
                buttons[j].render();
            }

        }
    }
}
