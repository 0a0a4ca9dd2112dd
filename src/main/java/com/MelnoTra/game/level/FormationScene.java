package com.MelnoTra.game.level;

/** A scene StateRouter starts, updates and draws. */
public class FormationScene {
    public boolean active;

    public void start() {
    }

    public void update() {
    }

    public void draw() {
    }
}
