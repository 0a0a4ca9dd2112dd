/*
 * Spawns a four-shot diagonal burst from an actor. arm() sets phase 2, and the next fire() while
 * phase is 2 takes actors from GameLoop.obtainSlot(), puts each on the actor's offset point, gives
 * it bounce motion along one diagonal and adds it to GameLoop.projectiles.
 */
package com.MelnoTra.game.pattern;

import com.MelnoTra.game.TinyRobots_New.Actor;
import com.MelnoTra.game.TinyRobots_New.BounceMotion;
import com.MelnoTra.game.TinyRobots_New.GameLoop;

public class DiagonalShot {
    /**
     * Pairs by index give up-left, down-left, up-right and down-right; 98304 is 1.5 pixels per
     * step in 16.16.
     */
    static final int[] velocityX = {
        -98304, -98304, 98304, 98304
    };

    static final int[] velocityY = {
        -98304, 98304, -98304, 98304
    };

    public static final void arm(Actor A_this) {
        A_this.phase = 2;
    }

    public static final void fire(Actor A_this) {
        if (A_this.phase == 2) {
            // Phase is cleared before spawning, so a burst cut short by a full pool is not
            // retried.
            A_this.phase = 0;

            int _x = A_this.posX + A_this.offsetX;
            int _y = A_this.posY + A_this.offsetY;

            for (int i = 0; i < 4; i++) {
                Actor shot = GameLoop.obtainSlot();
                if (shot == null) {
                    return;
                } else {
                    shot.setFrame(8, 0, 0);
                    shot.setPosition(_x - shot.offsetX, _y - shot.offsetY);
                    shot.depth = 0;
                    // The velocities are assigned after initBounce, so they replace any it sets.
                    BounceMotion.initBounce(shot);
                    shot.velocityX = velocityX[i];
                    shot.velocityY = velocityY[i];
                    shot.animFrame = 0;

                    GameLoop.projectiles.add(shot);
                    GameLoop.projectiles.dirty = true;
                }
            }
        }
    }
}
