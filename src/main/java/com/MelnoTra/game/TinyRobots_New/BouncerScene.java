/*
 * Takes one actor from GameLoop's pool and makes it a type-7 bouncer. Each update moves it and
 * lets Bouncer keep it in its box; once it dies, the actor goes back to the pool.
 */
package com.MelnoTra.game.TinyRobots_New;

import com.MelnoTra.game.pattern.Bouncer;

/**
 * StateRouter phase -1: one bouncer falling and bouncing inside the box 0, 30, 320 x 390
 * (Bouncer); p, 0 to 4, makes it faster.
 */
public class BouncerScene {
    public boolean running;
    Actor bouncer;

    public void start(int p) {
        bouncer = GameLoop.obtainSlot();
        // With the pool empty the scene never runs, so update and draw do nothing.
        running = bouncer != null;
        if (bouncer == null) return;
        bouncer.setFrame(7, 0, 0);
        bouncer.setPosition(140, 30);
        bouncer.scratchInts[0] = 0;
        bouncer.scratchInts[1] = 30;
        bouncer.scratchInts[2] = 320;
        bouncer.scratchInts[3] = 390;
        // With p 2, velocityX is 65536 + 65536 = 131072 and accelY is 13107 + 6552 = 19659.
        bouncer.velocityX = 65536 + p * 32768;
        bouncer.velocityY = 0;
        bouncer.accelY = 13107 + p * 3276;
    }

    public void update() {
        if (!running) return;
        bouncer.update();
        Bouncer.bounce(bouncer);
        if (!bouncer.alive) {
            GameLoop.release(bouncer);
            running = false;
        }
    }

    public void draw() {
        if (running) bouncer.draw();
    }
}
