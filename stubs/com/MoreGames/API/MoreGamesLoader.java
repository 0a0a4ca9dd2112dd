// Stand-in for an outside service: the cross-promotion list's loader. No list is fetched.
package com.MoreGames.API;

import android.content.Context;

/** Would fetch the promoted games' list for the more-games screen; the outside service is not reached. */
public class MoreGamesLoader {
    public static void load(Context context) {
    }
}
