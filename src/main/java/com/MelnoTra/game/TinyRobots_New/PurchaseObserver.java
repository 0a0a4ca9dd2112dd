package com.MelnoTra.game.TinyRobots_New;

import android.app.Activity;

/** Hands purchase state changes on to the ScreenChanger listener. */
class PurchaseObserver {
    PurchaseObserver(Activity activity) {
    }

    void release() {
    }
}
