package com.MelnoTra.game.level;

import com.MelnoTra.game.TinyRobots_New.Effect;

/**
 * The runner that plays a level's script (the scripts are in LevelData). A level is a list of
 * entries run one after another; an entry is {part, a, b, c, timer}: the part it starts (SPAWNER:
 * LevelSpawner.spawnByType(a, b, c) with its startTime set to timer; ROW_STAGE:
 * RowSpawnStage.enter(a, b, c); WAVE: RobotWaveSpawner.enter(a, b, c); ROUTER:
 * StateRouter.enter(a, b, c); for these three the part's timer is set first). The next entry
 * starts when the part is no longer active.
 */
public class LevelScript {
    public static final int SPAWNER = 0, ROW_STAGE = 1, WAVE = 2, ROUTER = 3;

    public final LevelSpawner spawner = new LevelSpawner();
    public final RowSpawnStage rowStage = new RowSpawnStage();
    public final RobotWaveSpawner wave = new RobotWaveSpawner();
    public final StateRouter router = new StateRouter();

    int[][] entries;
    int index;

    /** Starts the level's first entry. Levels past the table play its levels again in turn. */
    public void start(int level) {
        entries = LevelData.LEVELS[level % LevelData.LEVELS.length];
        spawner.reset();
        rowStage.active = false;
        wave.reset();
        router.active = false;
        index = -1;
        next();
    }

    void next() {
        index++;
        if (index >= entries.length) {
            return;
        }
        int[] e = entries[index];
        switch (e[0]) {
            case SPAWNER:
                spawner.startTime = e[4];
                spawner.spawnByType(e[1], e[2], e[3]);
                break;
            default:
                Effect part = effect();
                part.timer = e[4];
                part.enter(e[1], e[2], e[3]);
                break;
        }
    }

    Effect effect() {
        switch (entries[index][0]) {
            case ROW_STAGE: return rowStage;
            case WAVE: return wave;
            default: return router;
        }
    }

    public void update() {
        if (isDone()) {
            return;
        }
        boolean active;
        if (entries[index][0] == SPAWNER) {
            spawner.update();
            active = spawner.active;
        } else {
            Effect part = effect();
            part.update();
            active = part.active;
        }
        if (!active) {
            next();
        }
    }

    public void draw() {
        if (!isDone() && entries[index][0] != SPAWNER) {
            effect().draw();
        }
    }

    /** True once the last entry is done. */
    public boolean isDone() {
        return index >= entries.length;
    }
}
