package com.MelnoTra.game.level;

/** A scene StateRouter starts, updates and draws. */
public class BouncerScene {
    public boolean running;

    public void start(int p) {
    }

    public void update() {
    }

    public void draw() {
    }
}
