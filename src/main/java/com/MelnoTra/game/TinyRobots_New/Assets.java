package com.MelnoTra.game.TinyRobots_New;

/** Images shared by several parts. */
public class Assets {
    /** The shield's images. */
    public static final int[] protectImages = {R.drawable.act_userprotect00};
}
