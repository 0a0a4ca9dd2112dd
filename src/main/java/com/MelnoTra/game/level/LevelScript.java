package com.MelnoTra.game.level;

/**
 * The levels' scripts and the runner that plays one. A level is a list of entries run one after
 * another; an entry is {part, a, b, c, timer}: the part it starts (SPAWNER: LevelSpawner.spawnByType(a,
 * b, c); ROW_STAGE: RowSpawnStage.enter(a, b, c); WAVE: RobotWaveSpawner.enter(a, b, c); ROUTER:
 * StateRouter.enter(a, b, c)) with the part's timer set first. The next entry starts when the
 * part is no longer active.
 */
public class LevelScript {
    public static final int SPAWNER = 0, ROW_STAGE = 1, WAVE = 2, ROUTER = 3;

    /** LEVELS[level] is that level's entries. */
    static final int[][][] LEVELS = {
        {{SPAWNER, 0, 0, 160, 0}},
    };

    public void start(int level) {
    }

    public void update() {
    }

    public void draw() {
    }

    /** True once the last entry is done. */
    public boolean isDone() {
        return true;
    }
}
