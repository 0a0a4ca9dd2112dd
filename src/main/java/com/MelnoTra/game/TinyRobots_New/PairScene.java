package com.MelnoTra.game.TinyRobots_New;

/**
 * StateRouter phase -2 runs two of these together: RobotWave formations of five, index 0 starting
 * on the left going right and index 1 on the right going left, both paced by setDifficulty(p).
 */
public class PairScene extends WaveScene {
    public void start(int index, int p) {
        FormationScene.form(wave, 5);
        wave.launch(index * 88, 30 + index * 60, index, 65536 + p * 16384);
        wave.setDifficulty(p);
        running = true;
    }
}
