/*
 * Sprite with its own position, offsets and active flag, all cleared by resetShield.
 */
package com.MelnoTra.game.TinyRobots_New;

class ShieldSprite extends Sprite
{
	int x;
	int y;
	int offsetX;
	int offsetY;
	boolean active;
	
	ShieldSprite()
	{
		resetShield();
	}

	void resetShield()
	{
		reset();
		x = 0;
		y = 0;
		active = false;
		offsetX = 0;
		offsetY = 0;
	}
}
