package com.MelnoTra.game.TinyRobots_New;

/**
 * StateRouter phase 3: a RobotWave formation in fire mode, which now and then sends a member down
 * to the drop layer or to the shot layer; setDifficulty paces the members' bursts.
 */
public class FireScene extends WaveScene {
    public void start() {
        FormationScene.form(wave, 12 + FormationScene.page() * 2);
        wave.launch(0, 30, 0, 65536 + FormationScene.page() * 16384);
        wave.setFireMode(FormationScene.page() + 1);
        wave.setDifficulty(FormationScene.page() + 1);
        running = true;
    }
}
