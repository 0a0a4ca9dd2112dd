/*
 * Pool of short effects that each play through their frames while their posY drops by one per
 * tick, plus two static tables indexed by slot. advanceFrames is the per-tick step: it walks every
 * slot, moves the active ones along and releases a slot once its animation has played through
 * once.
 */
package com.MelnoTra.game.TinyRobots_New;

public class FrameTimer extends EffectPool {
    /**
     * Point values by slot index, rising from 60 to 4000 at index 10.
     */
    static final int[] slotPoints;
    static final int[] boomScoreImages;
    
    static {
        final int[] points = new int[12];
        points[0] = 60;
        points[1] = 80;
        points[2] = 100;
        points[3] = 140;
        points[4] = 160;
        points[5] = 200;
        points[6] = 300;
        points[7] = 500;
        points[8] = 600;
        points[9] = 1000;
        points[10] = 4000;
        slotPoints = points;
        // One image for each of the first 11 slots, by index.
        final int[] images = new int[11];
        images[0] = R.drawable.act_boomscore00;
        images[1] = R.drawable.act_boomscore01;
        images[2] = R.drawable.act_boomscore02;
        images[3] = R.drawable.act_boomscore03;
        images[4] = R.drawable.act_boomscore04;
        images[5] = R.drawable.act_boomscore05;
        images[6] = R.drawable.act_boomscore06;
        images[7] = R.drawable.act_boomscore07;
        images[8] = R.drawable.act_boomscore08;
        images[9] = R.drawable.act_boomscore09;
        images[10] = R.drawable.act_boomscore0a;
        boomScoreImages = images;
    }
    
    public FrameTimer(final int n) {
        super(n);
    }
    
    public final void advanceFrames() {
        for (int i = 0; i < this.capacity; ++i) {
            if (this.active[i]) {
                --this.posY[i];
                ++this.elapsed[i];
                // Frames advance every frameDelay ticks; with frameDelay 3 and frameCount 2,
                // frameIndex becomes 1 after 3 ticks and 2 after 6, which releases the slot on
                // that sixth tick.
                if (this.elapsed[i] >= this.frameDelay[i]) {
                    this.elapsed[i] = 0;
                    ++this.frameIndex[i];
                }
                if (this.frameIndex[i] >= this.frameCount[i]) {
                    this.frameIndex[i] = 0;
                    this.release(i);
                }
            }
        }
    }
}
