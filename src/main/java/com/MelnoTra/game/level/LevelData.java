package com.MelnoTra.game.level;

import static com.MelnoTra.game.level.LevelScript.*;

/** The levels' scripts, in LevelScript's entry format {part, a, b, c, timer}. */
public class LevelData {
    /** LEVELS[level] is that level's entries. */
    static final int[][][] LEVELS = {
        // Level 1: a jumping row of six in the middle, a wave of seven, a formation of five.
        {
            {SPAWNER, 0, 0, 160, 0},
            {SPAWNER, 3, 0, 0, 30},
            {SPAWNER, 4, 0, 0, 30},
        },
    };
}
