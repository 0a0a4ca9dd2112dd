package com.MelnoTra.game.TinyRobots_New;

/** A script entry that runs a stage of its own: entered with its phase and arguments, updated and drawn each frame. */
public class Effect {
    public boolean active;
    public int phase;
    public int arg;
    public int timer;
    public int position;
    public int direction;

    public void update() {
    }

    public void enter(int phase, int p1, int p2) {
    }

    public void draw() {
    }
}
