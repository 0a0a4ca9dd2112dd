package com.MelnoTra.game.TinyRobots_New;

/** A run of robot waves that RowSpawnStage starts and steps. */
public class WaveScript {
    public boolean running;

    public void start(int mode, int preset, int count) {
    }

    public void update() {
    }

    public void draw() {
    }
}
