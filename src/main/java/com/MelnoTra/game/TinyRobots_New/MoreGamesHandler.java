/*
 * Message handler that, on any message, has the activity remove the ad banner and open the
 * more-games screen.
 */
package com.MelnoTra.game.TinyRobots_New;

import android.os.Handler;
import android.os.Message;

class MoreGamesHandler extends Handler {
    final kMainRun activity;

    MoreGamesHandler(kMainRun mainRun) {
        this.activity = mainRun;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.openMoreGames();
    }
}
