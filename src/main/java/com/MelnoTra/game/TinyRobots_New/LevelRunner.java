package com.MelnoTra.game.TinyRobots_New;

/** Plays one level. */
public class LevelRunner {
    public static int levelIndex;

    /** Returns the outcome: low 16 bits 0 retry, 1 back to select, 2 clear; bit 16 keeps the state. */
    static int runLevel(int level) {
        levelIndex = level;
        return 1;
    }
}
