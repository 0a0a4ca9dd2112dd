/*
 * Makes a sprite rise briefly while jittering sideways, then fall under gravity until it rests at
 * y = 420. initDrop sets motionType 2 and a small upward speed, and stores the phase, the rise
 * total and the starting x in scratch slots 0, 2 and 3. updateDrop advances one step per call.
 */
package com.MelnoTra.game.TinyRobots_New;

public class DropMotion {
    static final int riseSpeed = FixedMath.floatToFixed(-0.4F);
    static final int riseLimit = FixedMath.intToFixed(-5);
    static final int gravity = FixedMath.floatToFixed(0.3F);
    static final int maxSpeed = FixedMath.floatToFixed(8.0F);

    static final void initDrop(Sprite e) {
        int[] s = e.scratchInts;
        e.motionType = 2;
        e.velocityX = 0;
        e.velocityY = riseSpeed;
        s[0] = 0;
        s[1] = 0;
        s[2] = 0;
        s[3] = e.posX;
    }

    public static final void updateDrop(Sprite e) {
        int[] s = e.scratchInts;
        int phase = s[0];
        e.fixedY += e.velocityY;
        e.posY = e.fixedY >> 16;
        if (phase == 0) {
            // s[2] sums the fixed-point rise. At -0.4 pixel per update it passes the 5-pixel limit
            // after 13 updates, which ends the rise.
            s[2] += e.velocityY;
            if (s[2] <= riseLimit) {
                phase = 1;
                e.velocityY = 0;
            } else {
                int drift = FixedMath.randomInt(2) + 1;
                // Each rise step puts posX 1 or 2 pixels from the starting x, on the side opposite
                // to where it was, so the sprite shakes about that x.
                if (s[3] > e.posX) {
                    e.posX = drift + s[3];
                } else {
                    e.posX = s[3] - drift;
                }
            }

        } else {
            // Speed grows by 0.3 per update until it reaches 8, so it can end up at most one step
            // above 8.
            if (e.velocityY < maxSpeed) {
                e.velocityY += gravity;
            }

            // On touching 420 the sprite is held on the ground, and onGround fires on every such
            // update.
            if (e.posY + e.hitOffsetY >= 420) {
                e.posY = 420 - e.hitOffsetY;
                e.onGround();
            }
        }

        s[0] = phase;
    }
}
