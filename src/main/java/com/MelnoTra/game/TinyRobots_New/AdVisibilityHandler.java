/*
 * Shows or hides the static ad banner on each message, following kMainRun.adVisible, and does
 * nothing while no banner exists.
 */
package com.MelnoTra.game.TinyRobots_New;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class AdVisibilityHandler extends Handler {

    @Override
    public void handleMessage(Message msg) {
        if (kMainRun.adView != null) {
            if (kMainRun.adVisible)
                kMainRun.adView.setVisibility(View.VISIBLE);
            else
                kMainRun.adView.setVisibility(View.GONE);
        }
    }
}
