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
        // Level 2: jumping row, sine wave, falling things, formation, robot wave.
        {
            {SPAWNER, 0, 0, 100, 0},
            {SPAWNER, 3, 0, 1, 30},
            {ROW_STAGE, 1, 0x500628, 0, 30},
            {SPAWNER, 4, 0x101, 0, 30},
            {WAVE, 0, 1, 5, 30},
        },
        // Level 3: falling line, sine wave, falling sweep, walkers, robot wave.
        {
            {SPAWNER, 6, 0x62804602, 0, 0},
            {SPAWNER, 3, 1, 0, 0},
            {ROW_STAGE, 2, 1, 0, 10},
            {ROUTER, 4, 0, 0, 0},
            {WAVE, 0, 2, 5, 0},
        },
        // Level 4: jumping row, formation, falling things, sine wave, robot wave.
        {
            {SPAWNER, 0, 1, 160, 0},
            {SPAWNER, 4, 0x202, 0, 0},
            {ROW_STAGE, 1, 0x500628, 0, 60},
            {SPAWNER, 3, 1, -1, 0},
            {WAVE, 0, 3, 6, 0},
        },
        // Level 5: robot wave, jumping row, formation, falling sweep, sine wave.
        {
            {WAVE, 0, 0, 6, 0},
            {SPAWNER, 0, 1, 220, 0},
            {SPAWNER, 4, 0x303, 0, 0},
            {ROW_STAGE, 2, 0, 0, 10},
            {SPAWNER, 3, 1, 2, 0},
        },
        // Level 6: formation scene, sine wave, falling line, robot wave, falling sweep.
        {
            {ROUTER, 0, 0, 0, 0},
            {SPAWNER, 3, 0, 2, 0},
            {SPAWNER, 6, 0x62804603, 0, 0},
            {WAVE, 0, 1, 6, 0},
            {ROW_STAGE, 2, 1, 0, 10},
        },
        // Level 7: bouncers, jumping row, sine wave, falling sweep, robot wave.
        {
            {SPAWNER, 1, 0, 1, 0},
            {SPAWNER, 0, 2, 100, 0},
            {SPAWNER, 3, 1, 3, 0},
            {ROW_STAGE, 2, 0, 0, 30},
            {WAVE, 0, 2, 6, 0},
        },
        // Level 8: formation, robot wave, falling line.
        {
            {SPAWNER, 4, 0x505, 0, 0},
            {SPAWNER, 4, 0x606, 0, 0},
            {WAVE, 0, 1, 6, 0},
            {SPAWNER, 6, 0x62804601, 0x100, 0},
        },
        // Level 9: jumping row, sine wave, walkers, falling things, robot wave.
        {
            {SPAWNER, 0, 2, 160, 0},
            {SPAWNER, 3, 2, 1, 0},
            {ROUTER, 4, 0, 0, 0},
            {ROW_STAGE, 1, 0x500628, 1, 60},
            {WAVE, 0, 3, 7, 0},
        },
        // Level 10: robot wave, formation, bouncers, sine wave.
        {
            {WAVE, 0, 2, 7, 0},
            {SPAWNER, 4, 0x707, 0, 0},
            {SPAWNER, 1, 3, 1, 0},
            {SPAWNER, 3, 2, -2, 0},
        },
        // Level 11: jumping row, formation scene, falling sweep.
        {
            {SPAWNER, 0, 3, 100, 0},
            {SPAWNER, 0, 2, 220, 0},
            {ROUTER, 0, 0, 0, 0},
            {ROW_STAGE, 2, 1, 0, 30},
        },
        // Level 12: formation, robot wave, sine wave.
        {
            {SPAWNER, 4, 0x802, 0, 0},
            {SPAWNER, 4, 0x903, 0, 0},
            {WAVE, 0, 3, 8, 0},
            {SPAWNER, 3, 2, 4, 0},
        },
        // Level 13: falling line, bouncers, walkers, sine wave.
        {
            {SPAWNER, 6, 0x62804600, 0x100, 0},
            {SPAWNER, 1, 3, 1, 0},
            {ROUTER, 4, 0, 0, 0},
            {SPAWNER, 3, 1, -4, 0},
        },
        // Level 14: jumping row, robot wave, formation, formation scene.
        {
            {SPAWNER, 0, 3, 160, 0},
            {WAVE, 0, 0, 9, 0},
            {SPAWNER, 4, 0x705, 0, 0},
            {ROUTER, 0, 0, 0, 0},
        },
        // Level 15: jumping row, sine wave, formation, robot wave, formation scene, falling sweep.
        {
            {SPAWNER, 0, 3, 100, 0},
            {SPAWNER, 3, 2, 5, 0},
            {SPAWNER, 4, 0x106, 0, 0},
            {WAVE, 0, 1, 10, 0},
            {ROUTER, 0, 0, 0, 0},
            {ROW_STAGE, 2, 0, 0, 20},
        },
        // Level 16: side shooter, sine wave, formation.
        {
            {SPAWNER, 5, 0xa4040, 0x78058, 0},
            {SPAWNER, 5, 0xa41b0, 0x78118, 0},
            {SPAWNER, 3, 2, 0, 0},
            {SPAWNER, 4, 0x208, 0, 0},
        },
        // Level 17: thrown robot, jumping row, retreat scene.
        {
            {SPAWNER, 7, 0x13006803, 0x13002000, 0},
            {SPAWNER, 0, 1, 160, 0},
            {ROUTER, 1, 0, 0, 0},
        },
        // Level 18: robot wave run, sine wave, formation.
        {
            {ROW_STAGE, 0, 4, 6, 30},
            {SPAWNER, 3, 3, 1, 0},
            {SPAWNER, 4, 0x309, 0, 0},
        },
        // Level 19: pair of formations, falling line, side shooter.
        {
            {ROUTER, -2, 0, 0, 0},
            {SPAWNER, 6, 0x62804602, 0x100, 0},
            {SPAWNER, 5, 0x90040, 0x106406c, 0},
        },
        // Level 20: robot wave, thrown robot, jumping row, formation.
        {
            {WAVE, 0, 4, 8, 0},
            {SPAWNER, 7, 0x1381d806, 0x13012000, 0},
            {SPAWNER, 0, 2, 100, 0},
            {SPAWNER, 4, 0x80a, 0, 0},
        },
        // Level 21: retreat scene, sine wave, falling things, side shooter.
        {
            {ROUTER, 1, 0, 0, 0},
            {SPAWNER, 3, 3, -3, 0},
            {ROW_STAGE, 1, 0x500628, 1, 40},
            {SPAWNER, 5, 0x7c1b0, 0x108c0f8, 0},
        },
        // Level 22: robot wave run, bouncers, formation, jumping row.
        {
            {ROW_STAGE, 0, 5, 8, 30},
            {SPAWNER, 1, 6, 1, 0},
            {SPAWNER, 4, 0x908, 0, 0},
            {SPAWNER, 0, 3, 220, 0},
        },
        // Level 23: pair of formations, sine wave, thrown robot.
        {
            {ROUTER, -2, 0, 1, 0},
            {SPAWNER, 3, 4, 2, 0},
            {SPAWNER, 7, 0x13006803, 0x13002000, 0},
            {SPAWNER, 7, 0x1301d003, 0x13012000, 0},
        },
        // Level 24: robot wave, side shooter, falling line.
        {
            {WAVE, 0, 5, 10, 0},
            {SPAWNER, 5, 0xa4040, 0x2078058, 0},
            {SPAWNER, 5, 0xa41b0, 0x2078118, 0},
            {SPAWNER, 6, 0x62804603, 0x200, 0},
        },
        // Level 25: walkers, formation, robot wave run, sine wave.
        {
            {ROUTER, 4, 0, 0, 0},
            {SPAWNER, 4, 0x209, 0, 0},
            {ROW_STAGE, 0, 6, 8, 20},
            {SPAWNER, 3, 4, -5, 0},
        },
        // Level 26: jumping row, retreat scene, thrown robot, falling sweep.
        {
            {SPAWNER, 0, 3, 160, 0},
            {SPAWNER, 0, 3, 100, 0},
            {ROUTER, 1, 0, 0, 0},
            {SPAWNER, 7, 0x13807006, 0x13002000, 0},
            {ROW_STAGE, 2, 1, 0, 0},
        },
        // Level 27: robot wave, bouncers, formation, sine wave.
        {
            {WAVE, 0, 6, 10, 0},
            {SPAWNER, 1, 6, 0, 0},
            {SPAWNER, 4, 0x30a, 0, 0},
            {SPAWNER, 3, 4, 6, 0},
        },
        // Level 28: pair of formations, side shooter, robot wave run, falling line.
        {
            {ROUTER, -2, 0, 2, 0},
            {SPAWNER, 5, 0xa4040, 0x78058, 0},
            {SPAWNER, 5, 0xa41b0, 0x2078118, 0},
            {ROW_STAGE, 0, 7, 10, 20},
            {SPAWNER, 6, 0x62804602, 0x200, 0},
        },
        // Level 29: robot wave, retreat scene, sine wave, thrown robot.
        {
            {WAVE, 0, 7, 12, 0},
            {ROUTER, 1, 0, 0, 0},
            {SPAWNER, 3, 4, -6, 0},
            {SPAWNER, 7, 0x13807006, 0x13002000, 0},
            {SPAWNER, 7, 0x1381d806, 0x13012000, 0},
        },
        // Level 30: jumping row, formation, pair of formations, robot wave run, sine wave.
        {
            {SPAWNER, 0, 3, 160, 0},
            {SPAWNER, 4, 0x808, 0, 0},
            {SPAWNER, 4, 0x90a, 0, 0},
            {ROUTER, -2, 0, 2, 0},
            {ROW_STAGE, 0, 4, 12, 10},
            {SPAWNER, 3, 4, 7, 0},
        },
        // Level 31: spin scene, sine wave, bouncers with diagonal shots.
        {
            {ROUTER, 2, 0, 0, 0},
            {SPAWNER, 3, 4, 1, 0},
            {SPAWNER, 1, 7, 1, 0},
        },
        // Level 32: fire scene, thrown robot with spread shots, formation, jumping row.
        {
            {ROUTER, 3, 0, 0, 0},
            {SPAWNER, 7, 0x13006807, 0x13002000, 0},
            {SPAWNER, 4, 0x20b, 0, 0},
            {SPAWNER, 0, 3, 100, 0},
        },
        // Level 33: bouncer, two robot waves, sine wave, falling line.
        {
            {ROUTER, -1, 0, 1, 0},
            {ROW_STAGE, 3, 0, 6, 30},
            {SPAWNER, 3, 5, 2, 0},
            {SPAWNER, 6, 0x62804603, 0x200, 0},
        },
        // Level 34: robot wave, formation, side shooter, bouncers with diagonal shots.
        {
            {WAVE, 0, 8, 10, 0},
            {SPAWNER, 4, 0x30c, 0, 0},
            {SPAWNER, 5, 0xa4040, 0x1078058, 0},
            {SPAWNER, 5, 0xa41b0, 0x1078118, 0},
            {SPAWNER, 1, 7, 1, 0},
        },
        // Level 35: spin scene, fire scene, thrown robot with spread shots, sine wave.
        {
            {ROUTER, 2, 0, 0, 0},
            {ROUTER, 3, 0, 0, 0},
            {SPAWNER, 7, 0x1301d007, 0x13012000, 0},
            {SPAWNER, 3, 5, -3, 0},
        },
        // Level 36: formation, two robot waves, bouncer, falling line.
        {
            {SPAWNER, 4, 0x404, 0, 0},
            {ROW_STAGE, 3, 2, 8, 30},
            {ROUTER, -1, 0, 2, 0},
            {SPAWNER, 6, 0x62804600, 0x300, 0},
        },
        // Level 37: robot wave, retreat scene, bouncers with diagonal shots, side shooter.
        {
            {WAVE, 0, 9, 12, 0},
            {ROUTER, 1, 0, 0, 0},
            {SPAWNER, 1, 7, 0, 0},
            {SPAWNER, 5, 0x7c040, 0x20a006c, 0},
        },
        // Level 38: pair of formations, formation, sine wave, thrown robot with spread shots.
        {
            {ROUTER, -2, 0, 3, 0},
            {SPAWNER, 4, 0x80d, 0, 0},
            {SPAWNER, 3, 6, 4, 0},
            {SPAWNER, 7, 0x13006807, 0x13002000, 0},
            {SPAWNER, 7, 0x1301d007, 0x13012000, 0},
        },
        // Level 39: fire scene, two robot waves, robot wave, jumping row.
        {
            {ROUTER, 3, 0, 0, 0},
            {ROW_STAGE, 3, 4, 8, 20},
            {WAVE, 0, 10, 12, 0},
            {SPAWNER, 0, 3, 220, 0},
        },
        // Level 40: spin scene, formation, bouncers, sine wave, falling sweep.
        {
            {ROUTER, 2, 0, 0, 0},
            {SPAWNER, 4, 0x90b, 0, 0},
            {SPAWNER, 1, 10, 1, 0},
            {SPAWNER, 3, 6, -5, 0},
            {ROW_STAGE, 2, 0, 0, 0},
        },
        // Level 41: bouncer, side shooter, two robot waves, falling line.
        {
            {ROUTER, -1, 0, 3, 0},
            {SPAWNER, 5, 0xa4040, 0x78058, 0},
            {SPAWNER, 5, 0xa41b0, 0x78118, 0},
            {ROW_STAGE, 3, 6, 10, 20},
            {SPAWNER, 6, 0x62804601, 0x300, 0},
        },
        // Level 42: robot wave, fire scene, formation, thrown robot with spread shots.
        {
            {WAVE, 0, 8, 14, 0},
            {ROUTER, 3, 0, 0, 0},
            {SPAWNER, 4, 0x20c, 0, 0},
            {SPAWNER, 7, 0x13006807, 0x13002000, 0},
        },
        // Level 43: formation, spin scene, sine wave, bouncers with diagonal shots, falling things.
        {
            {SPAWNER, 4, 0x140404, 0, 0},
            {ROUTER, 2, 0, 0, 0},
            {SPAWNER, 3, 6, 6, 0},
            {SPAWNER, 1, 7, 0, 0},
            {ROW_STAGE, 1, 0x500628, 1, 30},
        },
        // Level 44: pair of formations, retreat scene, two robot waves, robot wave, sine wave.
        {
            {ROUTER, -2, 0, 3, 0},
            {ROUTER, 1, 0, 0, 0},
            {ROW_STAGE, 3, 8, 10, 10},
            {WAVE, 0, 9, 15, 0},
            {SPAWNER, 3, 6, -7, 0},
        },
        // Level 45: fire scene, spin scene, bouncer, formation, bouncers with diagonal shots, sine
        // wave.
        {
            {ROUTER, 3, 0, 0, 0},
            {ROUTER, 2, 0, 0, 0},
            {ROUTER, -1, 0, 3, 0},
            {SPAWNER, 4, 0x404, 0, 0},
            {SPAWNER, 1, 7, 0, 0},
            {SPAWNER, 3, 6, 8, 0},
        },
        // Level 46: probe, formation, sine wave, fire scene.
        {
            {SPAWNER, 8, 0, 0, 0},
            {SPAWNER, 4, 0x20e, 0, 0},
            {SPAWNER, 3, 7, 1, 0},
            {ROUTER, 3, 0, 0, 0},
        },
        // Level 47: robot wave, bouncer, thrown robot with spread shots, falling line.
        {
            {WAVE, 0, 0, 15, 0},
            {ROUTER, -1, 0, 4, 0},
            {SPAWNER, 7, 0x13006807, 0x13002000, 0},
            {SPAWNER, 7, 0x1301d007, 0x13012000, 0},
            {SPAWNER, 6, 0x62804602, 0x300, 0},
        },
        // Level 48: formation, spin scene, bouncers, side shooter.
        {
            {SPAWNER, 4, 0x30f, 0, 0},
            {ROUTER, 2, 0, 0, 0},
            {SPAWNER, 1, 12, 0, 0},
            {SPAWNER, 5, 0xa4040, 0x1078058, 0},
            {SPAWNER, 5, 0xa41b0, 0x1078118, 0},
        },
        // Level 49: two robot waves, sine wave, retreat scene, jumping row.
        {
            {ROW_STAGE, 3, 1, 12, 20},
            {SPAWNER, 3, 8, -2, 0},
            {ROUTER, 1, 0, 0, 0},
            {SPAWNER, 0, 3, 160, 0},
        },
        // Level 50: pair of formations, robot wave, formation, bouncers with diagonal shots.
        {
            {ROUTER, -2, 0, 4, 0},
            {WAVE, 0, 3, 18, 0},
            {SPAWNER, 4, 0x810, 0, 0},
            {SPAWNER, 1, 7, 0, 0},
        },
        // Level 51: fire scene, sine wave, thrown robot, falling things, falling sweep.
        {
            {ROUTER, 3, 0, 0, 0},
            {SPAWNER, 3, 7, 3, 0},
            {SPAWNER, 7, 0x1380700a, 0x13002000, 0},
            {SPAWNER, 7, 0x1381d80a, 0x13012000, 0},
            {ROW_STAGE, 1, 0x500628, 1, 20},
            {ROW_STAGE, 2, 1, 0, 0},
        },
        // Level 52: robot wave, walkers, formation, side shooter.
        {
            {WAVE, 0, 6, 20, 0},
            {ROUTER, 4, 0, 0, 0},
            {SPAWNER, 4, 0x90e, 0, 0},
            {SPAWNER, 5, 0xa4040, 0x2078058, 0},
            {SPAWNER, 5, 0xa41b0, 0x2078118, 0},
        },
        // Level 53: spin scene, fire scene, sine wave, bouncers.
        {
            {ROUTER, 2, 0, 0, 0},
            {ROUTER, 3, 0, 0, 0},
            {SPAWNER, 3, 8, 4, 0},
            {SPAWNER, 1, 10, 0, 0},
        },
        // Level 54: formation, two robot waves, bouncer, falling line.
        {
            {SPAWNER, 4, 0x404, 0, 0},
            {ROW_STAGE, 3, 3, 14, 10},
            {ROUTER, -1, 0, 4, 0},
            {SPAWNER, 6, 0x62804603, 0x300, 0},
        },
        // Level 55: robot wave, retreat scene, thrown robot with spread shots, sine wave.
        {
            {WAVE, 0, 9, 20, 0},
            {ROUTER, 1, 0, 0, 0},
            {SPAWNER, 7, 0x13006807, 0x13002000, 0},
            {SPAWNER, 7, 0x1301d007, 0x13012000, 0},
            {SPAWNER, 3, 8, -5, 0},
        },
        // Level 56: pair of formations, formation, bouncers with diagonal shots, two robot waves.
        {
            {ROUTER, -2, 0, 4, 0},
            {SPAWNER, 4, 0x80f, 0, 0},
            {SPAWNER, 4, 0x910, 0, 0},
            {SPAWNER, 1, 7, 0, 0},
            {ROW_STAGE, 3, 5, 16, 10},
        },
        // Level 57: robot wave, fire scene, spin scene, sine wave, side shooter.
        {
            {WAVE, 0, 10, 22, 0},
            {ROUTER, 3, 0, 0, 0},
            {ROUTER, 2, 0, 0, 0},
            {SPAWNER, 3, 7, -6, 0},
            {SPAWNER, 5, 0x7c040, 0x64058, 0},
            {SPAWNER, 5, 0xcc1b0, 0x20a0118, 0},
        },
        // Level 58: formation, bouncers, walkers, two robot waves, thrown robot with spread shots.
        {
            {SPAWNER, 4, 0x404, 0, 0},
            {SPAWNER, 1, 12, 0, 0},
            {ROUTER, 4, 0, 0, 0},
            {ROW_STAGE, 3, 7, 16, 10},
            {SPAWNER, 7, 0x13006807, 0x13002000, 0},
        },
        // Level 59: robot wave, bouncer, fire scene, sine wave, falling line.
        {
            {WAVE, 0, 2, 25, 0},
            {ROUTER, -1, 0, 4, 0},
            {ROUTER, 3, 0, 0, 0},
            {SPAWNER, 3, 8, 7, 0},
            {SPAWNER, 6, 0x62804603, 0x300, 0},
        },
        // Level 60: formation scene, retreat scene, spin scene, fire scene, pair of formations,
        // bouncer, robot wave, sine wave.
        {
            {ROUTER, 0, 0, 0, 0},
            {ROUTER, 1, 0, 0, 0},
            {ROUTER, 2, 0, 0, 0},
            {ROUTER, 3, 0, 0, 0},
            {ROUTER, -2, 0, 4, 0},
            {ROUTER, -1, 0, 4, 0},
            {WAVE, 0, 10, 25, 0},
            {SPAWNER, 3, 8, 8, 0},
        },
    };
}
