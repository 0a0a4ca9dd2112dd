package com.MelnoTra.game.TinyRobots_New;

/** A scene that runs one RobotWave: running until the wave is no longer active. */
public class WaveScene {
    public boolean running;
    final RobotWave wave = new RobotWave();

    public void update() {
        wave.update();
        running = wave.active;
    }

    public void draw() {
        wave.draw();
    }
}
