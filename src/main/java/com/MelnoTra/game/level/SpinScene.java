package com.MelnoTra.game.level;

/** A scene StateRouter starts, updates and draws. */
public class SpinScene {
    public boolean playing;

    public void start() {
    }

    public void update() {
    }

    public void draw() {
    }
}
