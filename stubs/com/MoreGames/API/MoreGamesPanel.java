// Stand-in for an outside service: the cross-promotion panel over the title screen.
package com.MoreGames.API;

/** The promotion panel over the title, which the title hides when a button is touched; the stand-in shows none. */
public class MoreGamesPanel {
    public static void setVisible(boolean show) {
    }
}
