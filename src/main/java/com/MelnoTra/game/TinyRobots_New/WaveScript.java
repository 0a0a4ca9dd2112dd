package com.MelnoTra.game.TinyRobots_New;

import com.MelnoTra.game.level.RobotWaveSpawner;

/**
 * A run of robot waves that RowSpawnStage starts and steps: a RobotWaveSpawner wave of count robots
 * on PATTERNS row preset; in mode 1 a second wave on the next row (so preset must not be the last
 * row) follows once the first is done.
 */
public class WaveScript {
    public boolean running;
    final RobotWaveSpawner spawner = new RobotWaveSpawner();
    int preset;
    int count;
    int wavesLeft;

    public void start(int mode, int preset, int count) {
        this.preset = preset;
        this.count = count;
        wavesLeft = mode;
        spawner.reset();
        spawner.enter(0, preset, count);
        running = spawner.active;
    }

    public void update() {
        spawner.update();
        if (!spawner.active && wavesLeft > 0) {
            wavesLeft--;
            spawner.enter(0, ++preset, count);
        }
        running = spawner.active;
    }

    public void draw() {
        spawner.draw();
    }
}
