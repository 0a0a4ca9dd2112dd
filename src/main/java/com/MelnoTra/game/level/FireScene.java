package com.MelnoTra.game.level;

/** A scene StateRouter starts, updates and draws. */
public class FireScene {
    public boolean running;

    public void start() {
    }

    public void update() {
    }

    public void draw() {
    }
}
