package com.MelnoTra.game.TinyRobots_New;

/**
 * StateRouter phase 0: a RobotWave formation that flies in from above the screen into its slots
 * and patrols down the screen; its members fire in bursts as setSpawnMode paces them.
 */
public class FormationScene extends WaveScene {
    /**
     * Takes count members for the wave and lays them out in rows of five, 48 by 44 apart, types 0
     * and 1 in turn, with the bounds worked out for launch.
     */
    static void form(RobotWave wave, int count) {
        wave.reset();
        wave.fillSlots(count);
        for (int i = 0; i < wave.slotCount; i++) {
            wave.members[i].setFrame(i & 1, 0, 0);
            wave.offsetX[i] = i % 5 * 48;
            wave.offsetY[i] = i / 5 * 44;
        }
        wave.syncPositions();
        wave.updateBounds();
        wave.active = true;
    }

    /** The page of the level being played, 0 to 3: each page has more, faster members. */
    static int page() {
        return LevelRunner.levelIndex / 15;
    }

    public void start() {
        form(wave, 8 + page() * 2);
        wave.launch(0, 30, 0, 65536 + page() * 16384);
        for (int i = 0; i < wave.slotCount; i++) {
            wave.members[i].setPosition(160, -48);
        }
        wave.moveToSlots(1456);
        wave.setSpawnMode(page());
        running = true;
    }
}
