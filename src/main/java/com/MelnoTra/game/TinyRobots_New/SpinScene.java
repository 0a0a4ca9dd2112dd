package com.MelnoTra.game.TinyRobots_New;

/** StateRouter phase 2: a RobotWave formation whose patrol speeds up as setSpinMode says. */
public class SpinScene extends WaveScene {
    public void start() {
        FormationScene.form(wave, 10 + FormationScene.page() * 2);
        wave.launch(88, 30, 1, 65536);
        wave.setSpinMode(FormationScene.page());
        wave.setSpawnMode(FormationScene.page());
        running = true;
    }
}
