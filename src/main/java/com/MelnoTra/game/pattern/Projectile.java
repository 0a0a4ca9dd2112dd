/*
 * Gives an actor ballistic motion. launch() sets motionType 10 and the velocities, and step()
 * moves it each update under vertical acceleration until it reaches the floor. There it is placed
 * on the floor, motionType is cleared and onGround() is called.
 */
package com.MelnoTra.game.pattern;

import com.MelnoTra.game.TinyRobots_New.Actor;

public class Projectile {
    // Positions and velocities are 16.16 fixed point; the floor is at y = 420.
    public static final void step(Actor A_this) {
        A_this.fixedX += A_this.velocityX;
        A_this.fixedY += A_this.velocityY;
        A_this.posX = A_this.fixedX >> 16;
        A_this.posY = A_this.fixedY >> 16;
        A_this.velocityY += A_this.accelY;

        // Position and motionType are settled before onGround(), so that call sees the landed
        // state.
        if (A_this.posY + A_this.hitOffsetY >= 420) {
            A_this.posY = 420 - A_this.hitOffsetY;
            A_this.fixedY = A_this.posY << 16;
            A_this.motionType = 0;
            A_this.onGround();
        }
    }

    public static final void launch(Actor A_this, int velocityX, int velocityY, int accelY) {
        A_this.motionType = 10;
        A_this.velocityX = velocityX;
        A_this.accelX = 0;
        A_this.velocityY = velocityY;
        A_this.accelY = accelY;
    }
}
