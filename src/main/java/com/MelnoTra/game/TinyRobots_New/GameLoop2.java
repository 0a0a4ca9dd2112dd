/*
 * Runs the whole game session: runGameLoop shows the logo, loads sounds, dialogs and player state,
 * then cycles through title, level-select and in-game phases until the title screen returns 2,
 * saving settings after each level result. The static menus and game state are shared with the
 * rest of the program through this class. Key and touch handlers forward events into the input
 * object of the renderer set in the constructor.
 */
package com.MelnoTra.game.TinyRobots_New;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.MelnoTra.game.menu.LevelLabel;
import com.MelnoTra.game.menu.MainMenu;
import com.MelnoTra.game.menu.MenuFlow;
import com.MelnoTra.game.menu.PauseMenu;
import com.MelnoTra.game.menu.PurchaseDialog;
import com.MelnoTra.game.menu.RateDialog2;
import com.MelnoTra.game.menu.RatePrompt;
import com.MelnoTra.game.menu.ResultMenu;
import com.MelnoTra.game.menu.ShopMenu;

import engine.core.Renderer;

public class GameLoop2 {

	public static Renderer gameView = null;

	public static final GameLoop gameState = new GameLoop();

	public final static MainMenu titleScreen = new MainMenu();
	public final static MenuFlow levelSelect = new MenuFlow();
	public final static PauseMenu pauseMenu = new PauseMenu();
	public final static ResultMenu resultMenu = new ResultMenu();
	public final static LevelLabel levelLabel = new LevelLabel();
	public final static ShopMenu shopMenu = new ShopMenu();

	/**
	 * Stores the renderer and registers paint slot 1 with the brightening filter built below.
	 */
	GameLoop2(Renderer gv) {
		gameView = gv;
		Paint paint = new Paint();

		// Color filter that adds 130 to the red, green and blue channels
		ColorMatrix cm = new ColorMatrix();
		float g = 130.0f;
		float mat1[] = { 1.0f, 0.0f, 0.0f, 0, g, 0.0f, 1.0f, 0.0f, 0, g, 0.0f,
				0.0f, 1.0f, 0, g, 0.0f, 0.0f, 0.0f, 1.0f, 0 };
		cm.set(mat1);
		paint.setColorFilter(new ColorMatrixColorFilter(cm));
		gv.paints.setPaint(1, paint);
	}

	/**
	 * Blocks until the player exits from the title screen; phase selects the screen (0 title, 1
	 * level select, 2 playing) and level carries the chosen level between phases.
	 */
	void runGameLoop() {
		gameView.getGraphics().drawImage(R.drawable.scr_logo, 0, 0);
		gameView.fadeIn(16);
		gameView.present();

		com.MoreGames.API.MoreGamesLoader.load(gameView.getContext());

		// The 3000 ms logo wait below counts from here, so the loading steps in between use up
		// part of it rather than adding to it.
		long logoStart = System.currentTimeMillis();
		gameView.getGraphics().playSound(0, R.raw.opeapp);

		SoundPlayer.loadSounds();
		RateDialog2.show();
		PurchaseDialog.initDialog();
		GameLoop.player.initGameState();
		GameLoop.player.effects.init();
		ShopMenu.layoutShopButton();
		pauseMenu.refreshButtons();
		RatePrompt.checkDate();

		// Show logo
		while (System.currentTimeMillis() - logoStart < 3000) {
			gameView.present();
		}

		gameView.fadeOut(16);
		gameView.getGraphics().unload(0, 0);
		FixedMath.setViewMode(2);

		boolean exitGame = false;
		int phase = 0, level = 0;
		while (!exitGame) {
			switch (phase) {
			case 0: // menu phase
				if (!FixedMath.adsEnabled) {
					FixedMath.setViewMode(0);
				}
				if (FixedMath.screenLayout == 0) {
					kMainRun.setAdVisible(true);
				}
				SoundPlayer.playBgm(SoundPlayer.bgmTracks[0],
						true);
				titleScreen.refresh();
				// A result of 2 from the title screen ends the loop; any other result opens level
				// select at the unlocked level.
				if (2 == titleScreen.run()) {
					exitGame = true;
				} else {
					levelSelect.open(0, FixedMath.unlockedLevel);
					if (FixedMath.screenLayout == 0) {
						kMainRun.setAdVisible(false);
					}
					phase = 1;
				}
				break;

			case 1: // level selection
				if (!FixedMath.adsEnabled) {
					FixedMath.setViewMode(0);
				}
				SoundPlayer.playBgm(SoundPlayer.bgmTracks[0],
						true);
				int selected = levelSelect.poll();
				// -1 means backing out of level select to the title.
				if (-1 == selected) {
					phase = 0;
				} else {
					GameLoop.initGameParams();
					gameView.fadeOut(32);
					level = selected;
					phase = 2;
				}
				break;

			case 2: // in game
				if (!FixedMath.adsEnabled) {
					FixedMath.setViewMode(1);
				}
				SoundPlayer.playBgm(SoundPlayer.bgmTracks[1],
						true);
				int outcome = LevelRunner.runLevel(level);
				// The low 16 bits of the outcome carry the result code; bit 0x10000 on a retry
				// skips resetting the game parameters and player state.
				switch (outcome & 0xffff) {
				case 0: // Retry
					if ((outcome & 0x10000) == 0) {
						// Normal retry
						GameLoop.initGameParams();
						GameLoop.player.initGameState();
					}
					phase = 2;
					break;
				case 1: // Pause option
					if (!FixedMath.adsEnabled) {
						FixedMath.setViewMode(0);
					}
					levelSelect.open(1, level);
					GameLoop.player.initGameState();
					phase = 1;
					break;
				case 2: // Clear
					// Below level 60 and off a multiple of 15, phase stays 2, so clearing level 4
					// starts level 5 at once.
					level = level + 1;
					if (level >= 60) {
						if (!FixedMath.adsEnabled) {
							FixedMath.setViewMode(0);
						}
						levelSelect.open(1, level - 1);
						phase = 1;
					} else {
						// unlockedLevel is raised to the highest level reached and capped at 60.
						if (level > FixedMath.unlockedLevel) {
							FixedMath.unlockedLevel = level;
						}
						if (FixedMath.unlockedLevel >= 60) {
							FixedMath.unlockedLevel = 60;
						}
					}
					// Each multiple of 15, such as 15 or 30, returns to level select; at 60 this
					// runs after the branch above, so open(0, 60) follows open(1, 59).
					if ((level % 15) == 0) {
						if (!FixedMath.adsEnabled) {
							FixedMath.setViewMode(0);
						}
						levelSelect.open(0, level);
						phase = 1;
					}
					break;
				default:
					break;
				}
				// Settings are saved after every in-game result, retries included.
				GameSettings.saveSettings();
				break;

			default:
				break;
			}
		}
		GameSettings.saveSettings();
		stopGame();
	}

	/**
	 * Returns false for home, call, end-call, camera and menu keys and true for all others; volume
	 * keys change the volume and reapply it to the sound player, and every other key goes to the
	 * renderer's input.
	 */
	public boolean handleKeyDown(int keyCode) {
		boolean bDiscard = true;

		switch (keyCode) {
		case KeyEvent.KEYCODE_HOME:
		case KeyEvent.KEYCODE_CALL:
		case KeyEvent.KEYCODE_ENDCALL:
		case KeyEvent.KEYCODE_CAMERA:
		case KeyEvent.KEYCODE_MENU:
			bDiscard = false;
			break;
		case KeyEvent.KEYCODE_VOLUME_UP:
			gameView.audio().adjustVolume(0);
			SoundPlayer.applyVolume();
			break;
		case KeyEvent.KEYCODE_VOLUME_DOWN:
			gameView.audio().adjustVolume(1);
			SoundPlayer.applyVolume();
			break;
		default:
			gameView.getInput().keyPressed(keyCode);
			break;
		}
		return bDiscard;
	}

	public boolean handleKeyUp(int keyCode) {
		boolean bDiscard = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_HOME:
		case KeyEvent.KEYCODE_CALL:
		case KeyEvent.KEYCODE_ENDCALL:
		case KeyEvent.KEYCODE_VOLUME_UP:
		case KeyEvent.KEYCODE_VOLUME_DOWN:
		case KeyEvent.KEYCODE_CAMERA:
		case KeyEvent.KEYCODE_MENU:
			bDiscard = false;
			break;
		default:
			gameView.getInput().keyReleased(keyCode);
			break;
		}
		return bDiscard;
	}

	public boolean handleTouch(MotionEvent event, int x, int y) {
		int action = event.getAction();
		// Touch y is shifted by cameraTop, 48 on the scaled layout, to match the logical drawing
		// area; actions other than down, move and up are ignored but still reported as handled.
		y -= FixedMath.cameraTop;
		switch (action) {

		case MotionEvent.ACTION_DOWN:
			gameView.getInput().touchDown(x, y);
			break;
		case MotionEvent.ACTION_MOVE:
			gameView.getInput().touchMove(x, y);
			break;
		case MotionEvent.ACTION_UP:
			gameView.getInput().touchUp(x, y);
			break;
		}

		return true;
	}

	public void stopGame() {
		gameView.getGraphics().releaseAll();
		gameView.getGraphics().release(16);
	}
}
