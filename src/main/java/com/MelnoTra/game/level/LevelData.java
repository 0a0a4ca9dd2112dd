package com.MelnoTra.game.level;

import static com.MelnoTra.game.level.LevelScript.*;

/** The levels' scripts, in LevelScript's entry format {part, a, b, c, timer}. */
public class LevelData {
    /** LEVELS[level] is that level's entries. */
    static final int[][][] LEVELS = {
        // Level 1: a jumping row of six in the middle, a wave of seven, a sweep of falling things,
        // a formation of five, then five robots swooping across.
        {
            {SPAWNER, 0, 0, 160, 0},
            {SPAWNER, 3, 0, 0, 30},
            {ROW_STAGE, 2, 0, 0, 5},
            {SPAWNER, 4, 0, 0, 30},
            {WAVE, 0, 0, 5, 30},
        },
    };
}
