/*
 * Walks a sprite back and forth across a band, stepping down each time it reaches a side.
 * scratchInts holds the state: [0] phase (0 walking, 1 dropping, 2 walking out), [2] left edge,
 * [3] top, [4] offset from left to the right turning point, [5] band height, [6] drop step in
 * 16.16, [7] y where the current drop began. resetWalker or setBounds fills these, then
 * updateWalker runs each frame, using fixedX/velocityX to walk and fixedY/velocityY to drop.
 */
package com.MelnoTra.game.TinyRobots_New;

public class WalkerMotion
{
	static final void resetWalker(final Sprite sprite) {
        sprite.motionType = 0;
        sprite.fixedX = sprite.posX << 16;
        sprite.fixedY = sprite.posY << 16;
        sprite.scratchInts[0] = 0;
        sprite.scratchInts[1] = 0;
        sprite.scratchInts[2] = 0;
        sprite.scratchInts[3] = 30;
        // Defaults: left 0, top 30, right turn at 320 minus hitOffsetX, height 300, drop step 48
        // pixels.
        sprite.scratchInts[4] = 320 - sprite.hitOffsetX;
        sprite.scratchInts[5] = 300;
        sprite.scratchInts[6] = 48 << 16;
    }
	
	static final void setFacing(final Sprite sprite, final int direction) {
        sprite.posY = sprite.scratchInts[3];
        sprite.fixedY = sprite.posY << 16;
        sprite.scratchInts[0] = 0;
        // 0 forces rightward, 1 leftward, any other value reverses; y returns to the top row and
        // walking restarts.
        if (direction == 0) {
            if (sprite.velocityX < 0) {
                sprite.velocityX = -sprite.velocityX;
            }
        }
        else if (direction == 1) {
            if (sprite.velocityX > 0) {
                sprite.velocityX = -sprite.velocityX;
            }
        }
        else {
            sprite.velocityX = -sprite.velocityX;
        }
    }
	
	static final void setBounds(final Sprite sprite, final int left, final int top, final int right,
            final int bottom) {
        sprite.scratchInts[2] = left;
        sprite.scratchInts[3] = top;
        sprite.scratchInts[4] = right - sprite.hitOffsetX;
        sprite.scratchInts[5] = bottom - sprite.hitOffsetY;
    }
	
	static final void updateWalker(final Sprite sprite) {
        int state = sprite.scratchInts[0];
        if (state == 0) {
            sprite.fixedX += sprite.velocityX;
            sprite.posX = sprite.fixedX >> 16;
            if (sprite.velocityX > 0 && sprite.posX >= sprite.scratchInts[2] + sprite.scratchInts[4]) {
                state = 1;
                sprite.posX = sprite.scratchInts[2] + sprite.scratchInts[4];
                sprite.fixedX = sprite.posX << 16;
            }
            else if (sprite.velocityX < 0 && sprite.posX < sprite.scratchInts[2]) {
                state = 1;
                sprite.posX = sprite.scratchInts[2];
                sprite.fixedX = sprite.posX << 16;
            }
            if (state == 1) {
                sprite.velocityX = -sprite.velocityX;
                sprite.scratchInts[7] = sprite.fixedY;
            }
        }
        else if (state == 1) {
            sprite.fixedY += sprite.velocityY;
            if (sprite.fixedY >= sprite.scratchInts[7] + sprite.scratchInts[6]) {
                sprite.fixedY = sprite.scratchInts[7] + sprite.scratchInts[6];
                // After a full step, the sprite goes to phase 2 if within one step of the bottom,
                // else back to walking.
                if (sprite.posY >= sprite.scratchInts[3] + sprite.scratchInts[5] - (sprite.scratchInts[6] >> 16)) {
                    state = 2;
                }
                else {
                    state = 0;
                }
            }
            sprite.posY = sprite.fixedY >> 16;
            if (sprite.posY >= sprite.scratchInts[3] + sprite.scratchInts[5]) {
                state = 2;
                sprite.posY = sprite.scratchInts[3] + sprite.scratchInts[5];
                sprite.fixedY = sprite.posY << 16;
            }
        }
        else {
            sprite.fixedX += sprite.velocityX;
            sprite.posX = sprite.fixedX >> 16;
            // Phase 2 walks until twice hitOffsetX past the right turn or hitOffsetX left of the
            // left edge, then reverses and restarts at the top.
            if ((sprite.velocityX > 0 && sprite.posX >= sprite.scratchInts[2] + sprite.scratchInts[4] + sprite.hitOffsetX + sprite.hitOffsetX) || (sprite.velocityX < 0 && sprite.posX < sprite.scratchInts[2] - sprite.hitOffsetX)) {
                state = 0;
            }
            if (state == 0) {
                setFacing(sprite, -1);
            }
        }
        sprite.scratchInts[0] = state;
    }
}
