/*
 * Moves a sprite one step in 16.16 fixed point with vertical acceleration and keeps it inside the
 * box in scratchInts. At an edge it flips the sign of the velocity, with no loss of speed.
 */
package com.MelnoTra.game.pattern;

import com.MelnoTra.game.TinyRobots_New.Sprite;

public class Bouncer {
    // scratchInts holds the bounding box: x, y, width, height.
    public static final void bounce(Sprite s) {
        // pos is taken from the fixed value before velocityY changes, so acceleration shows on the
        // next step.
        s.fixedX += s.velocityX;
        s.fixedY += s.velocityY;
        s.posX = s.fixedX >> 16;
        s.posY = s.fixedY >> 16;
        s.velocityY += s.accelY;

        if (s.velocityX > 0) {
            // Right and bottom edges test pos plus hitOffset, left and top test pos alone. With
            // box x 0, width 320 and hitOffsetX 16, posX 305 gives 321, so posX becomes 304.
            if (s.posX + s.hitOffsetX >= s.scratchInts[0] + s.scratchInts[2]) {
                s.posX = s.scratchInts[0] + s.scratchInts[2] - s.hitOffsetX;
                // Resyncing fixedX drops the fraction so both positions agree.
                s.fixedX = s.posX << 16;
                s.velocityX = -s.velocityX;
            }
        } else if (s.velocityX < 0 && s.posX <= s.scratchInts[0]) {
            s.posX = s.scratchInts[0];
            s.fixedX = s.posX << 16;
            s.velocityX = -s.velocityX;
        }

        if (s.velocityY > 0) {
            if ((s.posY + s.hitOffsetY) >= s.scratchInts[1] + s.scratchInts[3]) {
                s.posY = s.scratchInts[1] + s.scratchInts[3] - s.hitOffsetY;
                s.fixedY = s.posY << 16;
                s.velocityY = -s.velocityY;
            }
        } else if (s.velocityY < 0 && s.posY <= s.scratchInts[1]) {
            s.posY = s.scratchInts[1];
            s.fixedY = s.posY << 16;
            s.velocityY = -s.velocityY;
        }
    }
}
