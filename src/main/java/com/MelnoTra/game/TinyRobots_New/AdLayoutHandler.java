/*
 * Message handler that, on any message it receives, has the given activity recompute the ad
 * banner's layout.
 */
package com.MelnoTra.game.TinyRobots_New;

import android.os.Handler;
import android.os.Message;

class AdLayoutHandler extends Handler {
    final kMainRun activity;

    AdLayoutHandler(kMainRun mainRun) {
        this.activity = mainRun;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.updateAdLayout();
    }
}
