package com.MelnoTra.game.level;

/** A scene StateRouter starts, updates and draws. */
public class RetreatScene {
    public boolean busy;

    public void start() {
    }

    public void update() {
    }

    public void draw() {
    }
}
