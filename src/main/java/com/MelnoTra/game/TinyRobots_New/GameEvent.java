package com.MelnoTra.game.TinyRobots_New;

/** One entry of a level's script while it runs. */
public class GameEvent {
    public int ticks;
    public int elapsed;
    public int startTime;
    public boolean active;
    public int eventType;
    public int eventArg;

    public void update() {
    }

    public void spawnByType(int eventType, int spawnMode, int eventArg) {
    }

    public void release() {
    }
}
