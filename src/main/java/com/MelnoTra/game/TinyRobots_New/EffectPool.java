package com.MelnoTra.game.TinyRobots_New;

/** A fixed number of short animations, each a run of images at a point. */
public class EffectPool {
    public final int capacity;
    public final boolean[] active;
    public final int[] posX;
    public final int[] posY;
    public final int[] elapsed;
    public final int[] frameDelay;
    public final int[] frameIndex;
    public final int[] frameCount;

    public EffectPool(int n) {
        capacity = n;
        active = new boolean[n];
        posX = new int[n];
        posY = new int[n];
        elapsed = new int[n];
        frameDelay = new int[n];
        frameIndex = new int[n];
        frameCount = new int[n];
    }

    public void init() {
        clear();
    }

    public void add(int[] images, int x, int y, int a, int b, int c, int d) {
    }

    public void update() {
    }

    public void draw() {
    }

    public void clear() {
    }

    public void release(int i) {
    }
}
