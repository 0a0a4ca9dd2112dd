/*
 * Moves a sprite in a straight line inside a rectangle, reflecting it off each edge. createBouncer
 * takes a slot from GameLoop, places it and calls initBounce. initBounce sets motionType 6 and the
 * box in scratch slots 0 to 3: left 0, top 30, width 320, height 390. moveBounce applies both
 * velocities on each update.
 */
package com.MelnoTra.game.TinyRobots_New;

public class BounceMotion {

    /**
     * Returns null when GameLoop has no free slot. moveDelay keeps the delay.
     */
    public static final Actor createBouncer(int x, int y, int vx, int vy, int frame, int paletteIdx, int delay) {
        Actor enemy = GameLoop.obtainSlot();
        if (enemy == null) {
            return null;
        }
        enemy.setup(frame, 0, paletteIdx);
        enemy.setPosition(x, y);
        initBounce(enemy);
        enemy.velocityX = vx;
        enemy.velocityY = vy;
        enemy.moveDelay = delay;
        return enemy;
    }

    public static final void initBounce(Sprite e) {
        e.motionType = 6;
        e.scratchInts[0] = 0;
        e.scratchInts[1] = 30;
        e.scratchInts[2] = 320;
        e.scratchInts[3] = 390;
    }

    public static final void moveBounce(Sprite e) {
        e.fixedX += e.velocityX;
        e.fixedY += e.velocityY;
        e.posX = e.fixedX >> 16;
        e.posY = e.fixedY >> 16;
        // At the right edge the sprite is clamped so that its right side (posX + hitOffsetX) sits
        // on the edge, and fixedX is rebuilt from it so the next step starts from the clamped
        // spot. For example, with width 320 and hitOffsetX 20, posX becomes 300.
        if (e.velocityX > 0 && e.posX + e.hitOffsetX >= e.scratchInts[0] + e.scratchInts[2]) {
            e.posX = e.scratchInts[0] + e.scratchInts[2] - e.hitOffsetX;
            e.fixedX = e.posX << 16;
            e.velocityX = -e.velocityX;
        } else if (e.velocityX < 0 && e.posX <= e.scratchInts[0]) {
            e.posX = e.scratchInts[0];
            e.fixedX = e.posX << 16;
            e.velocityX = -e.velocityX;
        }

        // The same rule applies vertically: with top 30 and height 390 the bottom edge is at 420.
        if (e.velocityY > 0 && e.posY + e.hitOffsetY >= e.scratchInts[1] + e.scratchInts[3]) {
            e.posY = e.scratchInts[1] + e.scratchInts[3] - e.hitOffsetY;
            e.fixedY = e.posY << 16;
            e.velocityY = -e.velocityY;
        } else if (e.velocityY < 0 && e.posY <= e.scratchInts[1]) {
            e.posY = e.scratchInts[1];
            e.fixedY = e.posY << 16;
            e.velocityY = -e.velocityY;
        }

    }
}
