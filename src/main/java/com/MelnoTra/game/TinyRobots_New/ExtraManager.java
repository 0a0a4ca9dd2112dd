package com.MelnoTra.game.TinyRobots_New;

import com.MelnoTra.game.menu.TouchButton;

/** Manages the player's extras: their count, the button that uses one
 * and the icon that flies to the player when it is used.
 * 
 * - extraCount			= 3 on the start. 	(Shown up to 999)
 * - useExtra()			extraCount -= 1
 * - addExtra()			extraCount += amount */
public class ExtraManager
{
	public static final int[] digitImages = 
	{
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
	public static int extraCount = 0;
	static final ShieldSprite shield = new ShieldSprite();
	static int cooldown = 0;
	
	static void init()
	{
		button.setFrames(R.drawable.act_extraprotect00, R.drawable.act_extraprotect00, R.drawable.act_extraprotect00, 0);
	    button.setLayout(0, 298, 60, 60, 20, 30);
	    button.layer = 3;
	    button.toggleState = 0;
	}

	/** Adds extras; negative amounts are ignored. */
	public static void addExtra(int extra)
	{
		if (extra < 0)
		{
		    return;
		}
		extraCount += extra;
	}

	/** Resets the button's toggle state. */
	static void resetButton()
	{
	    button.toggleState = 0;
	}

	/** Applies one extra to the player and uses it up. */
	static void useExtra()
	{
	    if (extraCount > 0)
	    {
	      GameLoop.player.applyProtect();
	      SoundPlayer.play(R.raw.a_user_getbullet);
	      extraCount -= 1;
	    }
	    else
	    {
	      extraCount = 0;
	    }
	}

	/** Updates the extra button state.
	 * Ticks the cooldown timer, moves the flying icon and
	 * starts a new one when the button is released.
	 */
	static void update()
	{
		// With no extras left nothing below runs, including the flying icon.
		if (extraCount <= 0)
		{
			extraCount = 0;
			button.toggleState = 0;
			return;
		}
		
		if (cooldown > 0)
		{
			cooldown--;
		}
		else if (cooldown < 0)
		{
			cooldown = 0;
		}
		else if (cooldown > 40)
		{
			cooldown = 40;
		}
	
		followPlayer();

		// A new icon starts only after the 40-update cooldown and on a release, meaning poll
		// returns 2 while toggleState is 2.
		if (cooldown == 0)
		{
			int event = button.poll();

			if (event == 2 && button.toggleState == 2)
			{
				button.toggleState = 0;

				// Blocked while an icon is already flying or while player.status is 1 or 2.
				if (!shield.active && GameLoop.player.status != 1
						&& GameLoop.player.status != 2)
				{
					spawnShield();
					cooldown = 40;
				}
			}
		}
	}

	static void draw()
	{
		drawShield();
		button.render();

		// The digit count and x position change with the value; anything above 999 shows as 999.
		if (extraCount < 10)
		{
			FixedMath.drawDigits(digitImages, extraCount, 12, 345, 11, 1, 3, 1);
		}
		else if (extraCount < 100)
		{
			FixedMath.drawDigits(digitImages, extraCount, 17, 345, 11, 2, 3, 1);
		}
		else if (extraCount < 1000)
		{
			FixedMath.drawDigits(digitImages, extraCount, 29, 345, 11, 3, 3, 1);
		}
		else
		{
			FixedMath.drawDigits(digitImages, 999, 29, 345, 11, 3, 3, 1);
		}
	}

	static void spawnShield()
	{
		shield.resetShield();
		shield.active = true;
		shield.x = GameLoop.player.x 
				      + GameLoop.player.offsetX;
		shield.y = GameLoop.player.y 
				      + GameLoop.player.offsetY;
	    // Starts at 30, 328 and heads for the player's position at the moment of release.
	    shield.setPosition(30, 328);
	    MotionUtil.clearMotion(shield);
	    MotionUtil.startTimedMove(shield, shield.x, shield.y, 301465);
	}

	static void followPlayer()
	{
		if (shield.active)
		{
	      MotionUtil.updateMotion(shield);
	      if (shield.motionType  == 0)
	      {
	        // The extra is spent when the flight ends, not on release. useExtra spends nothing
	        // when the count is 0.
	        useExtra();
	        shield.active = false;
	      }
	      
	    // The offset adds up the player's movement since launch. The icon is drawn following the
	    // player, while the move itself still aims at the old target.
	    shield.offsetX += ( GameLoop.player.x + 
	    		           GameLoop.player.offsetX)  - shield.x;
	    shield.offsetY += ( GameLoop.player.y + 
	    		           GameLoop.player.offsetY) - shield.y;
	    shield.x = GameLoop.player.x + GameLoop.player.offsetX;
	    shield.y = GameLoop.player.y + GameLoop.player.offsetY;
		}
	}

	static void drawShield()
	{
		if (shield.active)
		{
		  FixedMath.renderer.getCanvas().drawImage(Assets.protectImages[0], shield.posX + shield.offsetX,
		  shield.posY + shield.offsetY, 0);
		}
	}

	/**
	 * Sets the starting count of extras.
	 */
	static void giveStartExtras()
	{
		extraCount = 3;
	}
}
