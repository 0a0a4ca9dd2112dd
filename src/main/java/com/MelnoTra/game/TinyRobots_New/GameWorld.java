package com.MelnoTra.game.TinyRobots_New;

/** The player's bullets and how long each weapon level lasts. */
public class GameWorld {
    public static final SlotPool bullets = new SlotPool(24);
    /** Distance a weapon level lasts, by level. */
    public static final int[] weaponDurations = {0, 1000, 1000, 1000, 1000};
}
