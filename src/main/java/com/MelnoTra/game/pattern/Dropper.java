package com.MelnoTra.game.pattern;

import com.MelnoTra.game.TinyRobots_New.Sprite;

public class Dropper {
    /**
     * Constant-speed fall with no clamp; onGround runs every step while the hit point is below
     * 420.
     */
    public static void fall(Sprite s) {
        //Physics
        s.fixedY += s.velocityY;
        s.posY = s.fixedY >> 16;

        //Check collision with floor
        if (s.posY + s.hitOffsetY > 420) {
            s.onGround();
        }
    }
    
    public static void startFall(Sprite s, int velocityY) {
        s.motionType = 9;
        s.velocityY = velocityY;
    }
}
