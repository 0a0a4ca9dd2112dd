/*
 * Walks a sprite side to side across a box, stepping down a fixed amount at each wall; near the
 * bottom it walks the sprite off one side and restarts it on the top row. initPatrol sets
 * motionType 4, the box in scratch slots 2 to 5 (left 0, top 30, width 320, height 360) and a
 * 48-pixel step in slot 6. setTarget offsets the tested hit box by slots 8 and 9. updatePatrol
 * moves through phase 0 (walk), phase 1 (step down) and phase 2 (walk off).
 */
package com.MelnoTra.game.TinyRobots_New;

public class PatrolMotion {

    public static final void initPatrol(Sprite e) {
        e.motionType = 4;
        e.fixedX = e.posX << 16;
        e.fixedY = e.posY << 16;
        e.scratchInts[0] = 0;
        e.scratchInts[1] = 0;
        e.scratchInts[2] = 0;
        e.scratchInts[3] = 30;
        e.scratchInts[4] = 320;
        e.scratchInts[5] = 360;
        // 3145728 is 48 << 16, the step-down distance in 16.16 fixed point.
        e.scratchInts[6] = 3145728;
    }

    public static final void setDropStep(Sprite e, int step) {
        e.scratchInts[6] = step;
    }

    public static final void setTarget(Sprite e, int tx, int ty, int w, int h) {
        // Slots 8 and 9 hold the hit box's offset from the sprite position, so the edge tests use
        // posX + s[8] rather than posX.
        e.scratchInts[8] = tx - e.posX;
        e.scratchInts[9] = ty - e.posY;
        e.hitOffsetX = w;
        e.hitOffsetY = h;
    }

    public static final void updatePatrol(Sprite e) {
        int[] s = e.scratchInts;
        int phase = s[0];
        // Defaults to 2, which phase 1 keeps when the bottom clamp fires; every other path
        // overwrites it.
        int mode = 2;
        if (phase == 0) {
            e.fixedX += e.velocityX;
            e.posX = e.fixedX >> 16;
            if (e.velocityX > 0 && e.posX + s[8] + e.hitOffsetX >= s[2] + s[4]) {
                e.posX = s[2] + s[4] - s[8] - e.hitOffsetX;
                e.fixedX = e.posX << 16;
                mode = 1;
            } else if (e.velocityX < 0 && e.posX + s[8] < s[2]) {
                e.posX = s[2] - s[8];
                e.fixedX = e.posX << 16;
                mode = 1;
            } else {
                mode = phase;
            }

            if (mode == 1) {
                e.velocityX = -e.velocityX;
                // Slot 7 records the fixedY where the step down begins, so phase 1 stops after
                // exactly s[6] fixed-point units.
                s[7] = e.fixedY;
            }

        } else if (phase == 1) {
            e.fixedY += e.velocityY;
            if (e.fixedY >= s[7] + s[6]) {
                e.fixedY = s[7] + s[6];
                // If another full step would reach the bottom, the next phase is walk-off;
                // otherwise walking resumes. With top 30, height 360 and step 48, the limit is 342
                // for posY + s[9] + hitOffsetY.
                if (e.posY + s[9] + e.hitOffsetY >= s[3] + s[5] - (s[6] >> 16)) {
                    phase = 2;
                } else {
                    phase = 0;
                }
            }

            e.posY = e.fixedY >> 16;
            // On reaching the bottom the sprite moves on to the walk-off phase.
            if (e.posY + s[9] + e.hitOffsetY >= s[3] + s[5]) {
                e.posY = s[3] + s[5] - s[9] - e.hitOffsetY;
                e.fixedY = e.posY << 16;
            } else {
                mode = phase;
            }

        } else {
            e.fixedX += e.velocityX;
            e.posX = e.fixedX >> 16;
            // Walk-off ends only once the hit box is fully past the wall, the opposite test to the
            // one in phase 0.
            if (e.velocityX > 0 && e.posX + s[8] >= s[2] + s[4]) {
                mode = 0;
            } else if (e.velocityX < 0 && e.posX + s[8] + e.hitOffsetX < s[2]) {
                mode = 0;
            } else {
                mode = phase;
            }

            if (mode == 0) {
                // Passing -1 reverses direction, so the sprite walks back the way it came,
                // starting on the top row.
                resetPatrol(e, -1);
            }
        }

        s[0] = mode;
    }

    public static final void resetPatrol(Sprite e, int mode) {
        e.posY = e.scratchInts[3];
        e.fixedY = e.posY << 16;
        e.scratchInts[0] = 0;
        // Mode 0 forces rightward movement, mode 1 forces leftward movement, and any other value
        // flips the current direction.
        if (mode == 0) {
            if (e.velocityX < 0) {
                e.velocityX = -e.velocityX;
            }
        } else if (mode == 1) {
            if (e.velocityX > 0) {
                e.velocityX = -e.velocityX;
            }
        } else {
            e.velocityX = -e.velocityX;
        }
    }
}
