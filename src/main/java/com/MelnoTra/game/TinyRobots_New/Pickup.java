package com.MelnoTra.game.TinyRobots_New;

/** Something the player can pick up, falling to the ground and resting there a while. */
public class Pickup {
    public int x;
    public int y;
    public int width = 30;
    public int height = 30;
    public int kind;
    public int phase;
    public int timer;
    public boolean active;
    public int gravity;
    public int velocityY;
    public int fixedY;
    public int animFrame;
    public int animTick;

    public void reset() {
        active = false;
        phase = 0;
        timer = 0;
        velocityY = 0;
        animFrame = 0;
        animTick = 0;
    }

    /** Top-left corner. */
    public void setPosition(int x, int y) {
        this.x = x;
        this.y = y;
        fixedY = y << 16;
    }
}
