/*
 * Shows a rating prompt over the game, using static state only. show builds three buttons and
 * makes the prompt visible when choice is 0 and unlockedLevel is at least 15. isDue counts calls
 * while the prompt is visible, handleInput hides it on any press and records the answer in choice,
 * and draw paints it only while visible. The left button also opens the store page.
 */
package com.MelnoTra.game.menu;

import android.content.Intent;
import android.net.Uri;

import com.MelnoTra.game.TinyRobots_New.R;
import com.MelnoTra.game.TinyRobots_New.FixedMath;
import com.MelnoTra.game.TinyRobots_New.SoundPlayer;

public class RateDialog2 {
	/**
	 * Within this class, shownCount only grows, and only in isDue.
	 */
	public static int shownCount = 0;
	public static int showThreshold = 3;

	public static boolean visible = false;

	public static int choice = 0;

	/**
	 * Entries stay null until show has run once; relayout reuses them without creating new ones.
	 */
	public static final TouchButton[] buttons = new TouchButton[3];

	/**
	 * Rebuilds the buttons and sets visible only while choice is 0 and unlockedLevel is at least 15.
	 * Each call draws a new threshold as randomInt(3) + 3.
	 */
	public static final void show() {
		// Cleared first, so a show call that fails the check below leaves the prompt hidden.
		visible = false;

		for (int i = 0; i < 3; i++) {
			buttons[i] = new TouchButton();
			buttons[i].layer = 4;
		}

		buttons[0].setFrames(R.drawable.act_help_rate05,
				R.drawable.act_help_rate07, R.drawable.act_help_rate05, 0);
		// Buttons are 80 wide at x 40, 125 and 210. Button 1 is on the left, button 0 in the
		// middle and button 2 on the right.
		buttons[0].setLayout(125, 294 + (FixedMath.savedScroll >> 0x1), 80, 32,
				0, 0);

		buttons[1].setFrames(R.drawable.act_help_rate04,
				R.drawable.act_help_rate07, R.drawable.act_help_rate04, 0);
		buttons[1].setLayout(40, 294 + (FixedMath.savedScroll >> 0x1), 80, 32,
				0, 0);

		buttons[2].setFrames(R.drawable.act_help_rate06,
				R.drawable.act_help_rate07, R.drawable.act_help_rate06, 0);
		buttons[2].setLayout(210, 294 + (FixedMath.savedScroll >> 0x1), 80, 32,
				0, 0);

		if (choice == 0 && FixedMath.unlockedLevel >= 15) {
			visible = true;
		}

		showThreshold = FixedMath.randomInt(3) + 3;
	}

	/**
	 * Keeps the existing button objects and leaves visible and showThreshold unchanged. Only
	 * frames and positions are rebuilt, against the current savedScroll.
	 */
	public static final void relayout() {
		buttons[0].setFrames(R.drawable.act_help_rate05,
				R.drawable.act_help_rate07, R.drawable.act_help_rate05, 0);
		buttons[0].setLayout(125, 294 + (FixedMath.savedScroll >> 0x1), 80, 32,
				0, 0);

		buttons[1].setFrames(R.drawable.act_help_rate04,
				R.drawable.act_help_rate07, R.drawable.act_help_rate04, 0);
		buttons[1].setLayout(40, 294 + (FixedMath.savedScroll >> 0x1), 80, 32,
				0, 0);

		buttons[2].setFrames(R.drawable.act_help_rate06,
				R.drawable.act_help_rate07, R.drawable.act_help_rate06, 0);
		buttons[2].setLayout(210, 294 + (FixedMath.savedScroll >> 0x1), 80, 32,
				0, 0);
	}

	/**
	 * Counts a call only while visible. With showThreshold 3, the third such call returns true,
	 * and so does every later one.
	 */
	public static final boolean isDue() {
		if (visible) {
			shownCount++;

			if (shownCount >= showThreshold) {
				return true;
			}
		}

		return false;
	}

	public static final void handleInput() {
		int result;

		if (!visible) {
			return;
		}

		result = -1;
		int i = 0;

		while (i < 3) {
			if (buttons[i].poll() == 2) {
				SoundPlayer.play(R.raw.a_btn);

				// Button 0 leaves choice at 0, so a later show can make the prompt visible again.
				// Buttons 1 and 2 both end with choice 1, which keeps the prompt hidden on later
				// shows.
				choice = i;

				switch (i) {
				case 0:
					result = i;
					break;
				case 1:
					openStorePage();
					result = i;
					break;
				case 2:
					choice = 1;
					result = i;
					break;
				default:
					result = i;
					break;
				}
			}
			i++;
		}

		// Any press, whatever the button, hides the prompt.
		switch (result) {
		case 0:
			visible = false;
			break;
		case 1:
			visible = false;
			break;
		case 2:
			visible = false;
			break;
		default:
			break;
		}
	}

	
	public static final void draw() {
		int n;

		if (visible) {
			n = -48;
			int i = 0;

			while (i < 19) {
				// Uses the same 19-image overlay as the pause screen at fixed y positions. Only
				// the panels and buttons follow savedScroll.
				FixedMath.renderer.getGraphics().drawImage(
						R.drawable.act_pauseblack00, 160, n, 4);
				n += 32;
				i++;
			}

			FixedMath.renderer.getGraphics().drawImage(R.drawable.act_help_rate03, 164,
					224 + (FixedMath.savedScroll >> 0x1), 4);

			FixedMath.renderer.getGraphics().drawImage(R.drawable.act_help_rate02, 75,
					153 + (FixedMath.savedScroll >> 0x1), 4);

			FixedMath.renderer.getGraphics().drawImage(R.drawable.act_help_rate00, 156,
					159 + (FixedMath.savedScroll >> 0x1), 4);

			FixedMath.renderer.getGraphics().drawImage(R.drawable.act_help_rate01, 74,
					225 + (FixedMath.savedScroll >> 0x1), 4);

			n = 0;
			while (n < 3) {
				buttons[n].render();
				n++;
			}
		}
	}

	public static void openStorePage() {

		Uri uri = Uri.parse("market://details?id=com.MelnoTra.game.TinyRobots_New");
		Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
		// Launched as a new task through the renderer's context. The game state is saved after the
		// activity starts.
		goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		FixedMath.renderer.getContext().startActivity(goToMarket);

		FixedMath.renderer.saveState();
		FixedMath.renderer.saveState();
		FixedMath.renderer.saveState();
	}
}
