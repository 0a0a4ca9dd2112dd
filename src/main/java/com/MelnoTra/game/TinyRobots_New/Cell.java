package com.MelnoTra.game.TinyRobots_New;

/** A bullet or a falling thing in a SlotPool. */
public class Cell {
    public boolean active;
    public int state;
    public int kind;
    public int flags;
    public int points;

    public void init(int x, int y, int kind, int a, int b) {
    }

    public void update() {
    }

    public boolean collide(int x, int y, int w, int h) {
        return false;
    }

    public void onHit() {
    }

    public void onBonus() {
    }

    public void refresh() {
    }
}
