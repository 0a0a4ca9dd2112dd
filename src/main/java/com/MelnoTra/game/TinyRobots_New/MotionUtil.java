/*
 * Moves a Sprite using 16.16 positions in fixedX/fixedY and parameters packed in scratchInts. Mode
 * 2 in scratchInts[0] runs an eased move whose offset follows the sine of an angle advancing by
 * scratchInts[6] per frame until 90 degrees. Any other mode moves straight at velocityX/Y toward
 * the target in scratchInts[1..2]. A start method fills scratchInts, updateMotion runs per frame,
 * arrival sets motionType to 0, and a linear move in mode 1 then calls ArcMotion.initArc.
 */
package com.MelnoTra.game.TinyRobots_New;

public class MotionUtil
{
	/**
	 * Mode 0 in scratchInts[0] selects the linear path in updateMotion, which sets motionType back
	 * to 0 on arrival.
	 */
	public static final void clearMotion(Sprite sprite) {
		sprite.motionType = 1;
		sprite.scratchInts[0] = 0;
	}
	
	/**
	 * Stores the 16.16 start, the pixel offset to the target, angle 0 and a step in 16.16 degrees
	 * (rad * 57.3 approximates degrees); e.g. rad 0.1 gives about 5.73 degrees, passing 90 after
	 * 16 frames.
	 */
	public static final void startAngledMove(final Sprite actor, final int targetX, final int targetY,
            final float rad) {
        actor.scratchInts[0] = 2;
        actor.scratchInts[1] = actor.posX << 16;
        actor.scratchInts[2] = actor.posY << 16;
        actor.scratchInts[3] = targetX - actor.posX;
        actor.scratchInts[4] = targetY - actor.posY;
        actor.scratchInts[5] = 0;
        actor.scratchInts[6] = (int) (rad * 57.3 * 65536.0);
    }
	
	/**
	 * Same layout as startAngledMove, but angleStep is the raw 16.16-degree step.
	 */
	public static final void startTimedMove(final Sprite sprite, final int targetX, final int targetY, final int angleStep) {
        sprite.scratchInts[0] = 2;
        sprite.scratchInts[1] = sprite.posX << 16;
        sprite.scratchInts[2] = sprite.posY << 16;
        sprite.scratchInts[3] = targetX - sprite.posX;
        sprite.scratchInts[4] = targetY - sprite.posY;
        sprite.scratchInts[5] = 0;
        sprite.scratchInts[6] = angleStep;
    }
	
	/**
	 * Velocity is pixel distance times speed, so any move takes about 65536 / speed frames:
	 * distance 100 at speed 655 goes about 1 pixel per frame for about 100 frames. fixedX and
	 * fixedY must already hold the current position.
	 */
	public static final void startLinearMove(final Sprite actor, final int targetX, final int targetY,
            final int speed, final int moveType) {
        actor.scratchInts[0] = moveType;
        actor.scratchInts[1] = targetX << 16;
        actor.scratchInts[2] = targetY << 16;
        actor.velocityX = (targetX - (actor.fixedX >> 16)) * speed;
        actor.velocityY = (targetY - (actor.fixedY >> 16)) * speed;
    }
	
	public static final void updateMotion(final Sprite actor) {
        if (actor.scratchInts[0] == 2) {
            updateAngledMove(actor);
        }
        else {
            final int targetFixedX = actor.scratchInts[1];
            final int targetFixedY = actor.scratchInts[2];
            actor.fixedX += actor.velocityX;
            actor.fixedY += actor.velocityY;
            // Each axis snaps to its target once passed; an axis with zero velocity is never
            // snapped, so arrival needs it to start on target.
            if ((actor.velocityX > 0 && actor.fixedX >= targetFixedX) || (actor.velocityX < 0 && actor.fixedX <= targetFixedX)) {
                actor.fixedX = targetFixedX;
            }
            if ((actor.velocityY > 0 && actor.fixedY >= targetFixedY) || (actor.velocityY < 0 && actor.fixedY <= targetFixedY)) {
                actor.fixedY = targetFixedY;
            }
            actor.posX = actor.fixedX >> 16;
            actor.posY = actor.fixedY >> 16;
            if (actor.fixedX == targetFixedX && actor.fixedY == targetFixedY) {
                actor.motionType = 0;
                if (actor.scratchInts[0] == 1) {
                    ArcMotion.initArc(actor, 0, 0);
                }
            }
        }
    }
	
	public static final boolean updateAngledMove(final Sprite sprite) {
        boolean finished = true;
        final int[] scratchInts = sprite.scratchInts;
        final int n = 5;
        scratchInts[n] += sprite.scratchInts[6];
        // 90 degrees in 16.16 fixed point
        if (sprite.scratchInts[5] >= 5898240) {
            sprite.motionType = 0;
        }
        else {
            sprite.fixedX = sprite.scratchInts[1] + sprite.scratchInts[3] * FixedMath.sinFixed(sprite.scratchInts[5]);
            sprite.fixedY = sprite.scratchInts[2] + sprite.scratchInts[4] * FixedMath.sinFixed(sprite.scratchInts[5]);
            sprite.posX = sprite.fixedX >> 16;
            sprite.posY = sprite.fixedY >> 16;
            finished = false;
        }
        return finished;
    }
}
