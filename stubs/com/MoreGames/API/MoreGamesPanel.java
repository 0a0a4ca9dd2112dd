// Stand-in for an outside service: the cross-promotion panel over the title screen.
package com.MoreGames.API;

/** Whether the promotion panel is showing; the title hides it when a button is touched. */
public class MoreGamesPanel {
    static boolean visible;

    public static void setVisible(boolean show) {
        visible = show;
    }

    public static boolean isVisible() {
        return visible;
    }
}
