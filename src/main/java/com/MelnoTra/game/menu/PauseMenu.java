/*
 * Runs the pause screen: four buttons stacked on the right, a dark overlay, and the current level
 * drawn as two numbers. update is called each frame and returns -1 or the index of the chosen
 * action. Sound changes apply at once, but music changes wait one update through pendingToggle.
 * When no button was pressed, a tap in the middle band counts as button 0. Sound and music state
 * live in the renderer's settings, and the button frames are set from them.
 */
package com.MelnoTra.game.menu;

import com.MelnoTra.game.TinyRobots_New.GameLoop;
import com.MelnoTra.game.TinyRobots_New.GameLoop2;
import com.MelnoTra.game.TinyRobots_New.LevelRunner;
import com.MelnoTra.game.TinyRobots_New.R;
import com.MelnoTra.game.TinyRobots_New.FixedMath;
import com.MelnoTra.game.TinyRobots_New.SoundPlayer;

public class PauseMenu {
	static final int[] menuIconIds = {
		R.drawable.act_mainmenu04, R.drawable.act_pausemenu00, R.drawable.act_mainmenu05, 
		R.drawable.act_mainmenu06, R.drawable.act_mainmenu07, 
	};
	
	static final int[] digitIconIds = { 
		R.drawable.act_pausemenu03, R.drawable.act_pausemenu04, R.drawable.act_pausemenu05, 
		R.drawable.act_pausemenu06, R.drawable.act_pausemenu07, R.drawable.act_pausemenu08, 
		R.drawable.act_pausemenu09, R.drawable.act_pausemenu0a, R.drawable.act_pausemenu0b, 
		R.drawable.act_pausemenu0c, 
	};
	
	/**
	 * update returns indexes 0 and 1 unchanged; index 2 toggles sound and index 3 toggles music.
	 */
	final TouchButton[] buttons = new TouchButton[4];
	
	// set when the music button was pressed; the music is switched on the next update
	boolean pendingToggle = false;
	
	public PauseMenu() {
		int i;
		
		i = 0;
		while (i < 4) {
			this.buttons[i] = new TouchButton();
			i++;
		}
		
		this.layoutButtons();
	}
	
	/**
	 * Each button's layout y is y minus 20, and y steps by 50. With scrollY 0 the four buttons sit
	 * at -2, 48, 98 and 148, all at x 280.
	 */
	public void layoutButtons() {
		int y = 18 + FixedMath.scrollY;
		int i = 0;
		while (i < 4) {
			this.buttons[i].setFrames(PauseMenu.menuIconIds[i], 
										  R.drawable.act_mainmenu08, 
										  PauseMenu.menuIconIds[i], 0);
			
			this.buttons[i].setLayout(280, y - 20, 40, 40, 20, 20);
			this.buttons[i].layer = 4;
			i++;
			y += 50;
		}
		
		// These replace frames[2] of the sound and music buttons after setFrames. refreshButtons
		// and update choose selectedFrame 2 when that setting is off.
		this.buttons[3].frames[2] = R.drawable.act_mainmenu0b;
		this.buttons[2].frames[2] = R.drawable.act_mainmenu0a;
	}
	
	/**
	 * Draws one image 19 times at x 160, stepping y by 32 from -48, so the last copy sits at y
	 * 528.
	 */
	void drawOverlay(int layer) {
		int y = -48;
		int i = 0;
		
		while (i < 19) {
			 FixedMath.renderer.getGraphics().drawImage(R.drawable.act_pauseblack00, 160, y, layer);
			
			y += 32;
			i++;
		}
	}
	
	public void refreshButtons() {
		this.layoutButtons();
		
		// Frames come from the stored settings: 0 when on, 2 when off.
		this.buttons[3].selectedFrame =  
				(FixedMath.renderer.settings().isMusicOn() ? 0 : 2);
		
		this.buttons[2].selectedFrame = 
				(FixedMath.renderer.settings().isSoundOn() ? 0 : 2);
		
		// Drops a music toggle queued before this call, so the next update does not apply it.
		this.pendingToggle = false;
	}
	
	/** Set while the game is paused; LevelRunner runs this menu until it is cleared. */
	public boolean paused;

	/** Opens the menu over the game. */
	public void pause() {
		this.paused = true;
		this.refreshButtons();
	}

	/**
	 * Polls the buttons in index order. If two report a press in one call, the higher index is
	 * returned.
	 */
	public int update() {
		int selectedButton;
		
		selectedButton = -1;
		
		// Applies a music press from the previous call, reading the setting again here. The button
		// frame was already switched when the button was pressed.
		if (this.pendingToggle) {
			if (FixedMath.renderer.settings().isMusicOn()) {
				SoundPlayer.stopMusic();
				
				FixedMath.renderer.settings().setMusicOn(false);
			} else {
				FixedMath.renderer.settings().setMusicOn(true);
				SoundPlayer.playBgm(SoundPlayer.bgmTracks[1], true);
			}
		}
		// Cleared on every call, so a queued toggle is applied only once.
		this.pendingToggle = false;
	
		int i = 0;
		while (i < 4) {
			if (this.buttons[i].poll() == 2) {
				SoundPlayer.play(R.raw.a_btn);

				switch (i) {
					case 1:
					case 0:
						selectedButton = i;
						break;
					case 2:
						if (FixedMath.renderer.settings().isSoundOn()) {
							FixedMath.renderer.settings().setSoundOn(false);
							
							this.buttons[i].selectedFrame = 2;
							selectedButton = i;
						} else {
							FixedMath.renderer.settings().setSoundOn(true);
							this.buttons[i].selectedFrame = 0;
							selectedButton = i;
						}
						break;
					case 3:
						// Only queues the change. The frame is set now to the state the next
						// update will switch to.
						this.pendingToggle = true;
						
						if (FixedMath.renderer.settings().isMusicOn()) {
							this.buttons[i].selectedFrame = 2;
							selectedButton = i;
						} else {
							this.buttons[i].selectedFrame = 0;
							selectedButton = i;
						}
						break;
						default:
							selectedButton = i;
						break;
				}
			}
			i++;
		}
		
		// a tap in the middle band of the screen resumes the game
		if ((selectedButton < 0) && (GameLoop2.gameView.getInput().hasTap())) {
			GameLoop2.gameView.getInput().consumeTap();
			
			// tapY is measured relative to savedScroll. With savedScroll 40 and an up position of
			// 200, tapY is 160, which is inside the band, so 0 is returned. The bounds are
			// exclusive, so 120 and 320 fall outside.
			int tapY = GameLoop2.gameView.getInput().getUpY() - FixedMath.savedScroll;
			
			if (tapY > 120 && tapY < 320) {
				selectedButton = 0;
			}
		}
		return selectedButton;
	}
	
	public void draw() {
		int n;
		
		this.drawOverlay(4);
		
		n = 0;
		while (n < 4) {
			this.buttons[n].render();
			n++;
		}
		
		 // Labels and level numbers shift by half of savedScroll. The buttons instead use scrollY,
		 // taken when they are laid out.
		 FixedMath.renderer.getGraphics().drawImage(R.drawable.act_pausemenu01, 
				74, (FixedMath.savedScroll >> 1) + 156, 4);
		
		 FixedMath.renderer.getGraphics().drawImage(R.drawable.act_pausemenu02, 
				112, (FixedMath.savedScroll >> 1) + 226, 4);
		
		// The level is shown as two numbers. levelIndex 17 draws 2 and 3 (17 / 15 + 1 and 17 % 15 +
		// 1).
		int level = LevelRunner.levelIndex;
		FixedMath.drawDigits(PauseMenu.digitIconIds, level / 15 + 1, 
				 130, (FixedMath.savedScroll >> 1) + 310, 10, 1, 4, 1);
		
		
		 FixedMath.renderer.getGraphics().drawImage(R.drawable.act_pausemenu0d, 
				160, (FixedMath.savedScroll >> 1) + 310, 4);
		
		 FixedMath.drawDigits(PauseMenu.digitIconIds, level % 15 + 1, 
				205, (FixedMath.savedScroll >> 1) + 310, 20, 2, 4, 0);
	}
}
