/*
 * Runs the end-of-level results screen in one of two modes set by reset: a normal mode showing
 * score and best score, and a bonus mode that also shows two bonus rows and adds their value to
 * the score. update first polls the shared shop button, then runs the mode's tick. The tick
 * advances a staged reveal and returns -1 or the index of a pressed button. draw shows a panel
 * that grows during stage 0, adds one row per later stage, and then renders the shop button. The
 * stages restart from 0 only when reset runs.
 */
package com.MelnoTra.game.menu;

import com.MelnoTra.game.TinyRobots_New.R;
import com.MelnoTra.game.TinyRobots_New.GameSettings;
import com.MelnoTra.game.TinyRobots_New.GameLoop;
import com.MelnoTra.game.TinyRobots_New.FixedMath;
import com.MelnoTra.game.TinyRobots_New.SoundPlayer;
import com.MelnoTra.game.TinyRobots_New.GameLoop2;
import com.MelnoTra.game.TinyRobots_New.kMainRun;
import com.MelnoTra.game.TinyRobots_New.EggManager;

public class ResultMenu {
	/**
	 * Each button's x. reset subtracts 20, so the first button is at 235.
	 */
	static final int[] offsetsX = { 
		255, 255, 255 
	};
	
	/**
	 * Button y values. reset subtracts 20 and adds half of savedScroll, giving 198, 242 and 286
	 * when savedScroll is 0.
	 */
	static final int[] offsetsY = { 
		218, 262, 306 
	};
	
	/**
	 * In mode 0 these are frame 0 and rightIcons supply frame 2; mode 1 swaps the two. Only the
	 * third entries differ, so only the third button changes between modes.
	 */
	static final int[] leftIcons = { 
		R.drawable.act_gameres01, R.drawable.act_pausemenu00, R.drawable.act_gameres03,
	};
	
	static final int[] rightIcons = { 
		R.drawable.act_gameres01, R.drawable.act_pausemenu00, R.drawable.act_gameres02 
	};
	
	/**
	 * Digit images for the score row in both modes.
	 */
	static final int[] scoreDigits = { 
		R.drawable.act_gameres05, R.drawable.act_gameres06, R.drawable.act_gameres07,
		R.drawable.act_gameres08, R.drawable.act_gameres09, R.drawable.act_gameres0a, 
		R.drawable.act_gameres0b, R.drawable.act_gameres0c, R.drawable.act_gameres0d,  
		R.drawable.act_gameres0e, 
	};
	
	/**
	 * Digit images for the collectedItems row and its value in bonus mode.
	 */
	static final int[] bonusDigits = { 
		R.drawable.act_gameres13, R.drawable.act_gameres14, R.drawable.act_gameres15,
		R.drawable.act_gameres16, R.drawable.act_gameres17, R.drawable.act_gameres18, 
		R.drawable.act_gameres19, R.drawable.act_gameres1a, R.drawable.act_gameres1b,  
		R.drawable.act_gameres1c, 
	};
	
	/**
	 * Digit images for the activeCount row and its value in bonus mode.
	 */
	public static final int[] counterDigits = { 
		R.drawable.act_gameres1d, R.drawable.act_gameres1e, R.drawable.act_gameres1f,
		R.drawable.act_gameres20, R.drawable.act_gameres21, R.drawable.act_gameres22, 
		R.drawable.act_gameres23, R.drawable.act_gameres24, R.drawable.act_gameres25,  
		R.drawable.act_gameres26, 
	};
	
	/**
	 * Digit images for the best-score row in both modes.
	 */
	public static final int[] totalDigits = { 
		R.drawable.act_gameres29, R.drawable.act_gameres2a, R.drawable.act_gameres2b,
		R.drawable.act_gameres2c, R.drawable.act_gameres2d, R.drawable.act_gameres2e, 
		R.drawable.act_gameres2f, R.drawable.act_gameres30, R.drawable.act_gameres31,  
		R.drawable.act_gameres32,
	};
	
	/**
	 * 1 selects the bonus drawing and tick; 0 selects the normal ones.
	 */
	int mode;
	
	/**
	 * Reveal step. It moves on once stageTicks passes 15, and each step shows one more row.
	 */
	int stage;
	int stageTicks;
	
	/**
	 * Panel scale during stage 0. It rises by 0.05 per tick and is clamped at 1.
	 */
	float progress;
	
	final TouchButton[] buttons = new TouchButton[3];
	
	public ResultMenu() {
		for (int i = 0; i < 3; i++) {
			this.buttons[i] = new TouchButton();
		}

		this.reset(0);
	}
	
	/**
	 * Only buttons 0 and 1 are polled here, though drawNormal renders all three. progress reaches
	 * 1 after about 20 ticks, and stageTicks starts counting on that tick, so stage 0 ends around
	 * the 35th tick. Stage 1 takes 16 more ticks, and there is no case for stage 2, so the reveal
	 * stops there.
	 */
	int tickNormal() {
		int pressedButton = -1;
				
		for (int i = 0; i < 2; i++) {
			if (this.buttons[i].poll() == 2) {
				SoundPlayer.play(R.raw.a_btn);
				pressedButton = i;
			}
		}  
		
		switch (this.stage) {
			case 0:
				this.progress += 0.05f;
				
				if (this.progress >= 1.0f) {
					this.progress = 1.0f;
					
					this.stageTicks++;
				}
				
				if (this.stageTicks > 15) {
					this.stageTicks = 0;
					this.stage++;
					
					SoundPlayer.play(R.raw.a_resnum);
				}
				break;
			case 1:
				this.stageTicks++;
				
				if (this.stageTicks > 15) {
					this.stageTicks = 0;
					this.stage++;
					SoundPlayer.play(R.raw.a_resnum);
				}
				break;
		}
		
		return pressedButton;
	}
	
	/**
	 * Re-lays out the buttons and the shared shop button against the current savedScroll, and
	 * restarts the reveal from stage 0.
	 */
	public void reset(int mode) {
		// Any mode other than 1 falls back to 0.
		if (mode == 1) {
			this.mode = 1;
		} else {
			this.mode = 0;
		}
		
		this.stage = 0;
		
		this.stageTicks = 0;
		this.progress = 0.0f;
		
		for (int i = 0; i < 3; i++) {
			// Every button gets x 235. y follows savedScroll as it was when reset ran, so the
			// positions do not track later scrolling.
			this.buttons[i].setLayout(
					offsetsX[i] - 20, 
					(offsetsY[i] - 20) + (FixedMath.savedScroll >> 1), 
					40, 
					40, 
					20, 
					20);
			
			this.buttons[i].layer = 4;
			
			if (this.mode == 1) {
				this.buttons[i].setFrames(
						rightIcons[i], 
						R.drawable.act_mainmenu08, 
						leftIcons[i], 
						0);
			} else {
				this.buttons[i].setFrames(leftIcons[i], 
										  R.drawable.act_mainmenu08, 
										  rightIcons[i], 
										  0);
			}
		}
		
		// The shop button is shared with ShopMenu. It is laid out again here and then moved up 48
		// when ads are enabled with screenLayout 0.
		ShopMenu.layoutShopButton();
		
		if (FixedMath.adsEnabled) {
			if (FixedMath.screenLayout == 0) {
				ShopMenu.shopButton.touchY -= 48;
			}
		}
	}
	
	void drawNormal() {
		this.drawOverlay(4);
		
		if (this.stage != 0) {
			FixedMath.renderer.getGraphics().drawImage(R.drawable.act_gameres0f, 160, 242 + 
					(FixedMath.savedScroll >> 1), 4);
		 
			FixedMath.renderer.getGraphics().drawImage(R.drawable.act_gameres00, 87, 199 + 
					(FixedMath.savedScroll >> 1), 4);
		
			for (int i = 0; i < 3; i++) {
				this.buttons[i].render();
			}
		} else {    
			// panel grows in while the first stage runs
			FixedMath.renderer.getGraphics().drawImageTransformed(
					R.drawable.act_gameres0f, 
					160, 
					242 + (FixedMath.savedScroll >> 1), 
					4,
					0.0f, 
					this.progress);
		
			// Buttons appear only once the panel reaches full size. tickNormal still polls them
			// while they are hidden.
			if (this.progress >= 1.0f) {
				FixedMath.renderer.getGraphics().drawImage(R.drawable.act_gameres00, 87, 
						199 + (FixedMath.savedScroll >> 1), 4);
				
				for (int i = 0; i < 3; i++) {
					this.buttons[i].render();
				}
			}
		}
				
		// The score row appears from stage 1 and the best-score row from stage 2, matching the two
		// steps tickNormal walks through.
		if (this.stage >= 1) {
			FixedMath.renderer.getGraphics().drawImage(R.drawable.act_gameres04, 
					81, 243 + (FixedMath.savedScroll >> 1), 4);
			
			FixedMath.drawDigits(scoreDigits, GameLoop.player.stats.score, 
					 215, 249 + (FixedMath.savedScroll >> 1), 10, 7, 4, 1);
		}
		
		if (this.stage >= 2) {
			FixedMath.renderer.getGraphics().drawImage(R.drawable.act_gameres28, 
					100, 285 + (FixedMath.savedScroll >> 1), 4);
			
			FixedMath.drawDigits(totalDigits, GameSettings.bestScore, 
					215, 289 + (FixedMath.savedScroll >> 1), 9, 7, 4, 1);
		}
	}
	
	/**
	 * Draws the same 19 images, 32 apart from y -48, as the pause screen.
	 */
	void drawOverlay(int layer) {
		int y = -48;
		
		for (int i = 0; i < 19; i++) {
			FixedMath.renderer.getGraphics().drawImage(R.drawable.act_pauseblack00, 160, y, layer);     
			y += 32;
		}
	}	
	
	/**
	 * Polls all three buttons and walks stages 0 to 5. Each stage after 0 lasts 16 ticks. The
	 * bonus is added as stage 2 ends, and the step from 4 to 5 plays no sound.
	 */
	int tickBonus() {
		int pressedButton = -1;

		for (int i = 0; i < 3; i++) {
			if (this.buttons[i].poll() == 2) {
				SoundPlayer.play(R.raw.a_btn);
				pressedButton = i;
			}
		} 

		switch (this.stage) {
			case 0:
				this.progress += 0.05f;
				
				if (this.progress >= 1.0f) {
					this.progress = 1.0f;
					
					this.stageTicks++;
				} 
				
				if (this.stageTicks > 15) {
					this.stageTicks = 0;
					this.stage++;
					
					SoundPlayer.play(R.raw.a_resnum);
				}
				break;
			case 1:
				this.stageTicks++;

				if (this.stageTicks > 15) {
					this.stageTicks = 0;
					this.stage++;
					
					SoundPlayer.play(R.raw.a_resnum);
				}
				break;
			case 2:
				this.stageTicks++;

				if (this.stageTicks > 15) {
					this.stageTicks = 0;
					this.stage++;
					
					SoundPlayer.play(R.raw.a_resnum);
					
					// Adds 600 per EggManager.activeCount plus 300 per collectedItems: 2 and 5 add
					// 1200 + 1500 = 2700. bestScore is raised when the new score beats it.
					GameLoop.player.stats.score += (600 * EggManager.activeCount) + (300 * GameLoop.player.collectedItems);
					
					if (GameLoop.player.stats.score > GameSettings.bestScore) {
						GameSettings.bestScore = GameLoop.player.stats.score;
					}
				}
				break;
			case 3:
				this.stageTicks++;

				if (this.stageTicks > 15) {
					this.stageTicks = 0;
					
					this.stage++;
					
					SoundPlayer.play(R.raw.a_resnum);
				}
				break;
			case 4:
				this.stageTicks++;

				if (this.stageTicks > 15) {
					this.stageTicks = 0;
					
					this.stage++;
				}
				break;
		}

		// leaving before the bonus was counted still grants it
		if ((this.stage < 3) && (pressedButton != -1)) {
			// The switch above runs first. On the tick that moves stage to 3, this branch is
			// skipped, so the bonus is counted once.
			GameLoop.player.stats.score += (600 * EggManager.activeCount) + (300 * GameLoop.player.collectedItems);
		 
			if (GameLoop.player.stats.score > GameSettings.bestScore) {
				GameSettings.bestScore = GameLoop.player.stats.score;
			}
		}
		
		return pressedButton;
	}

	/**
	 * Rows appear by stage. Stage 1 shows activeCount and 600 times it, and stage 2 shows
	 * collectedItems and 300 times it. Stage 3 shows the score, which by then includes the bonus,
	 * and stage 4 shows bestScore.
	 */
	void drawBonus() {
		this.drawOverlay(4);
		
		if (this.stage != 0) {
			FixedMath.renderer.getGraphics().drawImage(R.drawable.act_gameres0f, 160, 242 + 
				  (FixedMath.savedScroll >> 1), 4);

			FixedMath.renderer.getGraphics().drawImage(R.drawable.act_gameres10, 125, 189 +
									(FixedMath.savedScroll >> 1), 4);

			for (int i = 0; i < 3; i++) {
				this.buttons[i].render();
			}
		} else {
			FixedMath.renderer.getGraphics().drawImageTransformed(R.drawable.act_gameres0f, 160, 242 +  
				(FixedMath.savedScroll >> 1), 4, 0.0F, this.progress);

			// As in drawNormal, buttons appear only once the panel reaches full size, though
			// tickBonus polls them throughout.
			if (this.progress >= 1.0f) {
				FixedMath.renderer.getGraphics().drawImage(R.drawable.act_gameres10, 125, 
					189 + (FixedMath.savedScroll >> 1), 4);
				
				for (int i = 0; i < 3; i++) {
					this.buttons[i].render();
				}
			}
		}
	
		if (this.stage >= 1) {
			FixedMath.renderer.getGraphics().drawImage(R.drawable.act_gameres11, 
					98, 237 + (FixedMath.savedScroll >> 1), 4);

			FixedMath.renderer.getGraphics().drawImage(R.drawable.act_gameres27, 
					116, 237 + (FixedMath.savedScroll >> 1), 4);
			
			FixedMath.drawDigits(counterDigits, EggManager.activeCount, 
					129, 237 + (FixedMath.savedScroll >> 1), 10, 1, 4, 0);

			FixedMath.renderer.getGraphics().drawImage(R.drawable.act_resmenulifemark00, 
					141, 240 + (FixedMath.savedScroll >> 1), 4);
			
			FixedMath.drawDigits(counterDigits, EggManager.activeCount * 600, 
					215, 237 + (FixedMath.savedScroll >> 1), 10, 4, 4, 1);
		}

		if (this.stage >= 2) {
			FixedMath.renderer.getGraphics().drawImage(R.drawable.act_gameres12, 
					90, 251 + (FixedMath.savedScroll >> 1), 4);

			FixedMath.drawDigits(bonusDigits, GameLoop.player.collectedItems, 128, 
					257 + (FixedMath.savedScroll >> 1), 10, 7, 4, 1);
			
			FixedMath.drawDigits(bonusDigits, GameLoop.player.collectedItems * 300, 215, 
					257 + (FixedMath.savedScroll >> 1), 10, 7, 4, 1);
		}
		
		if (this.stage >= 3) {
			FixedMath.renderer.getGraphics().drawImage(R.drawable.act_gameres04, 81, 
					271 + (FixedMath.savedScroll >> 1), 4);

			FixedMath.drawDigits(scoreDigits, GameLoop.player.stats.score, 
					215, 277 + (FixedMath.savedScroll >> 1), 10, 7, 4, 1);
		}

		if (this.stage >= 4) {
			FixedMath.renderer.getGraphics().drawImage(R.drawable.act_gameres28, 
					100, 292 + (FixedMath.savedScroll >> 1), 4);
			
			FixedMath.drawDigits(totalDigits, GameSettings.bestScore, 215, 
					296 + (FixedMath.savedScroll >> 1), 9, 7, 4, 1);
		}
	}

	/**
	 * The shop opens only when the poll returns 2 and toggleState is 2; toggleState returns to 0
	 * before the shop starts. The mode's tick then runs on the same call, so its stages keep
	 * advancing.
	 */
	public int update() {
		int selectedButton;

		if (ShopMenu.shopButton.poll() == 2)  {
			if (ShopMenu.shopButton.toggleState == 2) {
				ShopMenu.shopButton.toggleState = 0;

				SoundPlayer.play(R.raw.a_btn);

				// The current view mode is saved, the shop is shown, then the mode is restored.
				// With adsEnabled set and screenLayout 0, the ad is hidden around the call instead.
				int viewMode = FixedMath.viewMode;

				if (!FixedMath.adsEnabled) {
					FixedMath.setViewMode(0);
				} else if (FixedMath.screenLayout == 0) {
					kMainRun.setAdVisible(false);
				}

				GameLoop2.shopMenu.start();
				
				if (!FixedMath.adsEnabled) {
					FixedMath.setViewMode(viewMode);
				} else if (FixedMath.screenLayout == 0) {
					kMainRun.setAdVisible(true);
				}
			}
		}

		// The mode picks which tick runs; the shop button is handled before it in both modes.
		if (this.mode == 1) {
			selectedButton = this.tickBonus();
		} else {
			selectedButton = this.tickNormal();
		}

		return selectedButton;
	}

	public void draw() {
		if (this.mode == 1) {
			this.drawBonus();
		} else {
			this.drawNormal();
		}
		
		// Drawn last in both modes, after the mode's panel and buttons.
		ShopMenu.shopButton.render();
	}
}
