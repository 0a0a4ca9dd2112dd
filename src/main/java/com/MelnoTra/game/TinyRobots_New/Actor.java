package com.MelnoTra.game.TinyRobots_New;

/** An enemy, a robot, a shot or a falling thing: a sprite with a type, a motion and a life. */
public class Actor extends Sprite {
    /** The enemies' shots and falling things. */
    public static SlotPool spawner;

    public boolean alive;
    public int kind;
    public int status;
    public int delay;
    public int fireEnabled;
    public boolean fired;
    public final int[] pattern = new int[8];
    public int patternLength;
    public int patternStep;
    public int segmentDone;
    public final int[] motion = new int[4];
    public int anchorX;
    public int anchorY;
    public Actor next;
    public Actor prev;
    public int slotState;
    public int behavior;
    public int flip;
    public int startTime;
    public int variant;
    public int width;
    public int height;
    public int offsetX;
    public int offsetY;
    public int phase;
    public int shooting;
    public int weapon;
    public int depth;
    public int animFrame;
    public int mode;

    public void init(int type, int a, int b) {
        setFrame(type, a, b);
    }

    public void setup(int type, int a, int b) {
        setFrame(type, a, b);
    }

    public void setFrame(int type, int a, int b) {
    }

    public void resetState() {
    }

    public void update() {
    }

    public void draw() {
    }
}
