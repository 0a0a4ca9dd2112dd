/*
 * Holds the HUD's score, weapon level and lives, polls the pause button and draws it all each
 * frame. handleInput copies level and lives from GameLoop.player, keeps maxLives as the highest
 * lives seen, drives the blinking weapon icon and turns a release on the button into a pause.
 * render then draws the score popups, the weapon icon unless it is blinked off, the life icons,
 * the score digits and the button. addScore adds the points for a slot index and queues its popup
 * in scoreDisplay.
 */
package com.MelnoTra.game.TinyRobots_New;

import com.MelnoTra.game.menu.TouchButton;

public class ScoreBoard
{
	static final int[] propImages = 
	{
		R.drawable.act_prop01,
		R.drawable.act_prop02,
		R.drawable.act_prop03,
		R.drawable.act_prop04,
		R.drawable.act_01prop01
	};
	
	static final int[] digitImages = 
	{
			R.drawable.act_gameinf_num00,
			R.drawable.act_gameinf_num01,
			R.drawable.act_gameinf_num02,
			R.drawable.act_gameinf_num03,
			R.drawable.act_gameinf_num04,
			R.drawable.act_gameinf_num05,
			R.drawable.act_gameinf_num06,
			R.drawable.act_gameinf_num07,
			R.drawable.act_gameinf_num08,
			R.drawable.act_gameinf_num09
	};
	
	public int score;
	public int level;
	public int lives;
	public int maxLives;
	public final TouchButton button;
	public final FrameTimer scoreDisplay;
	int blinkFrame;
	int blinkPhase;
	
	public ScoreBoard()
	{
	    button = new TouchButton();
	    scoreDisplay = new FrameTimer(12);
		init();
	}

	void init()
	{
		score = 0;
		level = 0;
		// Starting lives rise with Difficulty.difficulty, and maxLives starts at the same value.
		lives = Difficulty.difficulty + 3;
		maxLives = Difficulty.difficulty + 3;
		
	    button.setFrames(R.drawable.act_gameinf01, R.drawable.act_mainmenu08, R.drawable.act_gameinf01, 0);
	    button.setLayout(275, FixedMath.scrollY - 5, 50, 50, 25, 25);
	    button.layer = 3;
	    scoreDisplay.clear();
	}

	/**
	 * Only slots 0 to 10 count; any other value adds nothing and shows no popup.
	 */
	public final void addScore(int slot, int x, int y)
	{
		if (slot >= 11 || slot < 0)
		{
			return;
		}
		
		score += FrameTimer.slotPoints[slot];
		scoreDisplay.add(FrameTimer.boomScoreImages, x, y, 20, slot, slot + 1, 3);
	}

	/**
	 * Copies level and lives from the player and lays out the button again; unlike init, all three
	 * frames become act_gameinf01.
	 */
	void refresh()
	{
		level = GameLoop.player.level;
		lives = GameLoop.player.lives;
	    button.setFrames(R.drawable.act_gameinf01, R.drawable.act_gameinf01, R.drawable.act_gameinf01, 0);
	    button.setLayout(275, FixedMath.scrollY - 5, 50, 50, 25, 25);
	    button.layer = 3;
	    
		if (lives > maxLives)
		{
			maxLives = lives;
		}
	}

	void handleInput()
	{
		scoreDisplay.advanceFrames();
		
		level = GameLoop.player.level;
		lives = GameLoop.player.lives;
		
		if (lives > maxLives)
		{
			maxLives = lives;
		}

		// In the last 100 distance units of a weapon level its icon blinks. The blink restarts
		// exactly at length - 100, and after that the phase flips every 6 updates.
		if (level != 0 && GameLoop.player.distance == GameWorld.weaponDurations[level] - 100)
		{
			blinkFrame = 0;
			blinkPhase = 0;
		}
		else if (level != 0 && GameLoop.player.distance > GameWorld.weaponDurations[level] - 100)
		{
			blinkFrame++;
			if (blinkFrame >= 6)
			{
				blinkFrame = 0;
				blinkPhase++;
			}
			
			if (blinkPhase > 1)
			{
				blinkPhase = 0;
			}
		}
		else
		{
			blinkFrame = 0;
			blinkPhase = 0;
		}

		// Later events win: a release overrides a move, which overrides a press; -1 means no touch
		// this update.
		int touchX;
		int touchY;
		int touchType;

		if (GameLoop2.gameView.getInput().isTouchDown())
		{
			touchX = GameLoop2.gameView.getInput().getDownX();
			touchY = GameLoop2.gameView.getInput().getDownY();
			touchType = 0;
		}
		else
		{
			touchX = -1;
			touchY = -1;
			touchType = -1;
		}

		if (GameLoop2.gameView.getInput().isTouchMoved())
		{
			touchX = GameLoop2.gameView.getInput().getMoveX();
			touchY = GameLoop2.gameView.getInput().getMoveY();
			touchType = 1;
		}

		if (GameLoop2.gameView.getInput().isTouchUp())
		{
			touchX = GameLoop2.gameView.getInput().getUpX();
			touchY = GameLoop2.gameView.getInput().getUpY();
			touchType = 2;
		}

		if (button.hitTest(touchX, touchY, 0, 0))
		{
			// A press or drag over the button shows it pressed; a release over it plays a sound,
			// sets FixedMath.ticks to 1 and pauses.
			if (touchType == 0 || touchType == 1)
			{
				button.state = 1;
			}
			else if (touchType == 2)
			{
			    SoundPlayer.play(R.raw.a_btn);
			    button.state = 0;
			    FixedMath.ticks = 1;
			    GameLoop2.pauseMenu.pause();
			}
		}
		else if (touchType > -1)
		{
			// Any touch event off the button releases it.
			button.state = 0;
		}
	}

	void render()
	{
		scoreDisplay.draw();

	    FixedMath.renderer.getCanvas().drawImage(R.drawable.act_gameinf00, 170, FixedMath.scrollY + 20, 3);

	    // blinkPhase 1 hides the weapon icon, which produces the blink set up in handleInput.
	    if (blinkPhase == 0)
	    {
	    	FixedMath.renderer.getCanvas().drawImage(propImages[level], 172, FixedMath.scrollY + 20, 3);
	    }

	    // Draws one icon per life slot (maxLives), 28 px apart starting at x 18; the first lives
	    // icons are full. With lives 2 and maxLives 4, full icons go at 18 and 46 and empty ones at 74
	    // and 102.
	    int i = 18;
	    for (int j = 0; j < maxLives; j++)
	    {
	      if (lives > j) {
	    	  FixedMath.renderer.getCanvas().drawImage(R.drawable.act_gameinf02, i, FixedMath.scrollY + 10, 3);
	      }
	      else {
	    	  FixedMath.renderer.getCanvas().drawImage(R.drawable.act_gameinf03, i, FixedMath.scrollY + 10, 3);
	      }
	      i += 28;
	    }
	    
	    FixedMath.drawDigits(digitImages, score, 270, FixedMath.scrollY + 20, 12, 7, 3, 0);
	    button.drawFrame();
	    // While the button is pressed, frame 1 is drawn over it at its touch position plus draw
	    // offset.
	    if (button.state == 1) {
	      GameLoop2.gameView.getCanvas().drawImage(button.frames[1], button.touchX + button.drawX, button.touchY + button.drawY, button.layer);
	    }
	}

	  public void resetScore()
	  {
	    score = 0;
	  }
}
