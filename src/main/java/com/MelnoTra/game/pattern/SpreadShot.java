/*
 * Spawns a four-shot fountain from an actor. arm() sets phase 1, and the next fire() while phase
 * is 1 launches four pooled actors from the actor's offset point with Projectile motion, adding
 * each to GameLoop.projectiles. DiagonalShot arms the same phase field with 2, so each fire()
 * answers only its own arm().
 */
package com.MelnoTra.game.pattern;

import com.MelnoTra.game.TinyRobots_New.Actor;
import com.MelnoTra.game.TinyRobots_New.GameLoop;

public class SpreadShot {
    /**
     * Every shot rises at 5 or 6 pixels per step, drifting 0.8 or 1 pixel per step to either side.
     */
    static final int[] velocityX = {
        -52428, -65536, 52428, 65536
    };
    static final int[] velocityY = {
        -327680, -393216, -327680, -393216
    };

    public static final void arm(Actor A_this) {
        A_this.phase = 1;
    }

    public static final void fire(Actor A_this) {
        if (A_this.phase == 1) {
            A_this.phase = 0;

            int _x = A_this.posX + A_this.offsetX;
            int _y = A_this.posY + A_this.offsetY;

            for (int i = 0; i < 4; i++) {
                Actor shot = GameLoop.obtainSlot();
                // Running out of slots ends the burst; phase is already 0.
                if (shot == null) {
                    return;
                }
                shot.setFrame(8, 0, 0);
                shot.depth = 0;
                shot.setPosition(_x - shot.offsetX, _y - shot.offsetY);
                // With gravity 13107 (0.2 pixels per step squared), a shot launched at -5 peaks
                // after 25 steps.
                Projectile.launch(shot, velocityX[i], velocityY[i], 13107);
                GameLoop.projectiles.add(shot);
                GameLoop.projectiles.dirty = true;
            }
        }
    }
}
