package com.MelnoTra.game.TinyRobots_New;

/**
 * StateRouter phase 1: a RobotWave in its retreat mode. The members stand in six columns, one slot
 * list each; now and then the front member of every column moves 100 down and back.
 */
public class RetreatScene extends WaveScene {
    public void start() {
        wave.reset();
        wave.fillSlots(12 + FormationScene.page() * 6);
        wave.clearSlots();
        for (int i = 0; i < wave.slotCount; i++) {
            wave.members[i].setFrame(i / 6 & 1, 0, 0);
            wave.members[i].setPosition(20 + i % 6 * 48, 30 + i / 6 * 44);
            wave.addToSlot(wave.members[i], i % 6);
        }
        wave.setSpawnMode(FormationScene.page());
        wave.active = true;
        running = true;
    }
}
