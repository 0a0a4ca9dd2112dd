/*
 * Holds the effects in parallel arrays indexed by entry, with active marking the entries in use.
 * add fills the first free entry, and update steps each entry's frame once every frameDelay
 * updates, freeing it after its last frame. draw paints the current image of each active entry,
 * and init and clear free every entry at once.
 */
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
    final int[][] images;
    final int[] layer;

    public EffectPool(int n) {
        capacity = n;
        active = new boolean[n];
        posX = new int[n];
        posY = new int[n];
        elapsed = new int[n];
        frameDelay = new int[n];
        frameIndex = new int[n];
        frameCount = new int[n];
        images = new int[n][];
        layer = new int[n];
    }

    public void init() {
        clear();
    }

    /**
     * Shows images[first] to images[end - 1] at x, y, each for delay updates, on the layer. Takes
     * the first free entry; with none free nothing is shown.
     */
    public void add(int[] images, int x, int y, int delay, int first, int end, int layer) {
        for (int i = 0; i < capacity; i++) {
            if (!active[i]) {
                active[i] = true;
                // The caller's array is held, not copied, so it must stay unchanged while the
                // effect plays.
                this.images[i] = images;
                posX[i] = x;
                posY[i] = y;
                elapsed[i] = 0;
                frameDelay[i] = delay;
                frameIndex[i] = first;
                frameCount[i] = end;
                this.layer[i] = layer;
                return;
            }
        }
    }

    public void update() {
        for (int i = 0; i < capacity; i++) {
            if (active[i]) {
                // With a delay of 4, elapsed counts 1 to 4, so each image shows for 4 updates; a
                // delay of 0 or 1 moves on every update.
                if (++elapsed[i] >= frameDelay[i]) {
                    elapsed[i] = 0;
                    frameIndex[i]++;
                }
                // Checked after stepping: with first 0 and end 2, images 0 and 1 are shown, and
                // the entry is freed on the update that reaches 2, so draw never reads images[2].
                if (frameIndex[i] >= frameCount[i]) {
                    release(i);
                }
            }
        }
    }

    public void draw() {
        for (int i = 0; i < capacity; i++) {
            if (active[i]) {
                FixedMath.renderer.getGraphics().drawImage(images[i][frameIndex[i]], posX[i], posY[i], layer[i]);
            }
        }
    }

    public void clear() {
        for (int i = 0; i < capacity; i++) {
            active[i] = false;
        }
    }

    public void release(int i) {
        active[i] = false;
    }
}
