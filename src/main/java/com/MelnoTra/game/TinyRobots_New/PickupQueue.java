package com.MelnoTra.game.TinyRobots_New;

/**
 * The pickups handed on from PickupSpawner as kinds 10 to 12: three pieces given out one at a
 * time in order, each scoring more (ScoreBoard slots 8 to 10) and counting as a collected item.
 * The queue starts again at its first piece with each level (LevelRunner.start); a piece left
 * lying is lost for the rest of that level.
 */
public class PickupQueue {
    /** The next piece to give out, 0 to 2; 3 when all are out. */
    int next;

    void reset() {
        next = 0;
    }

    /** Collected piece kind at x, y. */
    public void collect(int kind, int x, int y) {
        GameLoop.player.collectItem(8 + kind, x, y);
    }

    public boolean canSpawn() {
        return next < 3;
    }

    public int nextKind() {
        return next;
    }

    /** The next piece is out. */
    public void consume() {
        next++;
    }
}
