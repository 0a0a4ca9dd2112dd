/*
 * Moves a sprite along a path whose horizontal part drifts back and forth between two bounds while
 * its vertical part follows a sine of a steadily growing angle. initArc and setArc store the
 * center, horizontal half-width and vertical amplitude in scratch slots 0 to 3, the angle and its
 * step in scratchFloats, and set motionType 8. updateArc then reads these values on each update.
 */
package com.MelnoTra.game.TinyRobots_New;

public class ArcMotion {
    public static final void updateArc(Sprite e) {
        e.fixedX += e.velocityX;
        e.posX = e.fixedX >> 16;
        // The velocity sign test means only the side being approached reverses direction, so a
        // sprite that has already turned back is not flipped again while it is still past the
        // bound.
        if (e.posX <= e.scratchInts[0] - e.scratchInts[2] && e.velocityX < 0) {
            e.velocityX = -e.velocityX;
        } else if (e.posX + e.hitOffsetX >= e.scratchInts[0] + e.scratchInts[2] && e.velocityX > 0) {
            e.velocityX = -e.velocityX;
        }

        e.scratchFloats[0] += e.scratchFloats[1];
        // posY is rebuilt from the angle alone rather than accumulated, and fixedY is then
        // overwritten from it. With amplitude 20 the sprite stays within 20 pixels of the stored
        // center y.
        e.posY = (int) (e.scratchInts[3] * Math.sin(e.scratchFloats[0])) + e.scratchInts[1];
        e.fixedY = e.posY << 16;
    }

    public static final void initArc(Sprite e, int startDir, int type) {
        e.motionType = 8;
        e.scratchInts[0] = e.posX;
        e.scratchInts[1] = e.posY;
        e.scratchFloats[0] = 0.0F;
        // Any type other than 0 or 1 leaves the velocity, bounds and angle step as they were.
        switch (type) {
            case 0 -> {
                // posX follows fixedX, a 16.16 fixed-point value, so 42598 moves about 0.65 pixel
                // per update.
                e.velocityX = 42598;
                e.scratchInts[2] = 50;
                e.scratchInts[3] = 20;
                e.scratchFloats[1] = 0.02F;
            }
            case 1 -> {
                e.velocityX = 62259;
                e.scratchInts[2] = 60;
                e.scratchInts[3] = 20;
                e.scratchFloats[1] = 0.04F;
            }
        }

    }

    public static final void setArc(Sprite e, int cx, int cy, int ampX, int ampY, int driftX, float speed) {
        e.motionType = 8;
        e.scratchInts[0] = cx;
        e.scratchInts[1] = cy;
        e.scratchFloats[0] = 0.0F;
        e.velocityX = driftX;
        e.scratchInts[2] = ampX;
        e.scratchInts[3] = ampY;
        e.scratchFloats[1] = speed;
    }
}
