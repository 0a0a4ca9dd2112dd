// Stand-in for an outside service: the banner ad library's sizes. No ads are fetched.
package com.google.ads;

/** An ad's size in density-independent pixels. */
public class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);

    private final int width;
    private final int height;

    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
