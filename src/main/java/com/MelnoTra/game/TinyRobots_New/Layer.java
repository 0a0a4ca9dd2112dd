package com.MelnoTra.game.TinyRobots_New;

/** A list of actors updated, moved and drawn together. */
public class Layer {
    public boolean busy;
    public boolean active;
    public boolean dirty;

    public void add(Actor a) {
    }

    public void addActor(Actor a) {
        add(a);
    }

    public void update() {
    }

    public void draw() {
    }

    public boolean tryShoot(Actor a) {
        return false;
    }
}
