/*
 * Makes a sprite hop in place a set number of times and then hand it over to DropMotion. initJump
 * starts phase 1 with an upward speed and stores the floor (420 minus hitOffsetY), a 50-pixel fall
 * limit, the last landing y, the hop count and a hop limit of 3 in scratch slots 2 to 6.
 * setJumpDelay switches to phase 0 so the sprite waits first. updateJump runs the phases in order:
 * wait, rise, fall, rest.
 */
package com.MelnoTra.game.TinyRobots_New;

public class JumpMotion {
    static final int jumpSpeed = FixedMath.floatToFixed(-3.5F);
    static final int riseAccel = FixedMath.floatToFixed(0.4F);
    static final int fallAccel = FixedMath.floatToFixed(0.6F);
    static final int maxFallSpeed = FixedMath.floatToFixed(6.0F);

    public static void updateJump(Sprite e) {
        int phase = e.scratchInts[0];
        int[] s = e.scratchInts;
        if (phase == 0) {
            // Phase 0 counts slot 7 down by one per update and starts rising once it reaches zero.
            if (s[7] > 0) {
                s[7]--;
            } else {
                s[7] = 0;
                phase++;
            }

        } else if (phase == 1) {
            e.fixedY += e.velocityY;
            e.posY = e.fixedY >> 16;
            e.velocityY += riseAccel;
            // The rise ends when the speed is no longer negative: from -3.5 at 0.4 per update,
            // that takes 9 updates.
            if (e.velocityY >= 0) {
                phase++;
            }

        } else if (phase == 2) {
            e.fixedY += e.velocityY;
            e.posY = e.fixedY >> 16;
            e.velocityY += fallAccel;
            // Landing happens at the floor or at 50 pixels below the previous landing y (slot 4
            // plus slot 3), whichever comes first, and the jump speed is reloaded for the next
            // hop.
            if (e.posY >= s[2]) {
                e.posY = s[2];
                e.fixedY = e.posY << 16;
                e.velocityY = jumpSpeed;
                phase++;
                s[1] = 0;
            } else if (e.posY >= s[4] + s[3]) {
                e.posY = s[4] + s[3];
                e.fixedY = e.posY << 16;
                e.velocityY = jumpSpeed;
                phase++;
                s[1] = 0;
            } else if (e.velocityY >= maxFallSpeed) {
                e.velocityY = maxFallSpeed;
            }

        } else if (phase == 3) {
            // After 3 hops, or once the sprite is on the floor, phase 3 hands the sprite to
            // DropMotion.
            if (s[5] >= s[6] || e.posY >= s[2]) {
                phase++;
                if (s[8] == 0) {
                    DropMotion.initDrop(e);
                } else {
                    DropMotion.initDrop(e);
                }
            }

            // The rest lasts 36 updates, while slot 1 counts up to 35. The hop count then rises,
            // the current y becomes the reference for the 50-pixel limit, and phase 1 begins
            // again.
            if (35 > s[1]) {
                s[1]++;
            } else {
                s[5]++;
                s[4] = e.posY;
                e.velocityY = jumpSpeed;
                s[1] = 0;

                phase = 1;
            }
        }

        s[0] = phase;
    }

    public static void initJump(Sprite e, int startDir) {
        int[] s = e.scratchInts;
        e.motionType = 3;
        // Only the low bit of startDir is kept.
        s[8] = startDir & 1;
        e.velocityY = jumpSpeed;
        s[7] = 0;
        s[0] = 1;
        s[1] = 0;
        s[3] = 50;
        s[2] = 420 - e.hitOffsetY;
        s[4] = e.posY;
        s[5] = 0;
        s[6] = 3;
    }

    public static final void setJumpDelay(Sprite e, int delay) {
        e.scratchInts[7] = delay;
        e.scratchInts[0] = 0;
    }
}
