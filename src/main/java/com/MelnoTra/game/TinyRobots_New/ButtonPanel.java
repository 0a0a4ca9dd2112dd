package com.MelnoTra.game.TinyRobots_New;

/** The panel behind HighScoreMenu's button. */
public class ButtonPanel {
    void init() {
    }
}
