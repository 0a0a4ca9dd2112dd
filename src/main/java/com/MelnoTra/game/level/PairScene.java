package com.MelnoTra.game.level;

/** A scene StateRouter starts, updates and draws. */
public class PairScene {
    public boolean running;

    public void start(int index, int p) {
    }

    public void update() {
    }

    public void draw() {
    }
}
