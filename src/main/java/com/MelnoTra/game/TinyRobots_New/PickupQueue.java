package com.MelnoTra.game.TinyRobots_New;

/** The pickups handed on from PickupSpawner as kinds 10 to 12. */
public class PickupQueue {
    public void spawn(int kind, int x, int y) {
    }

    public boolean canSpawn() {
        return false;
    }

    public int nextKind() {
        return 0;
    }

    public void consume() {
    }
}
