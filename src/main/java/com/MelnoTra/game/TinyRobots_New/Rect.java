package com.MelnoTra.game.TinyRobots_New;

/** A box: top-left corner and size. */
public class Rect {
    public int x;
    public int y;
    public int w;
    public int h;
}
