/*
 * Positive-button listener for the billing dialogs: it only clears the shop menu's pendingLaunch
 * flag, and the dialog then closes as alert buttons do.
 */
package com.MelnoTra.game.TinyRobots_New;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final kMainRun activity;

    DismissDialogListener(kMainRun mainRun) {
        this.activity = mainRun;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        GameLoop2.shopMenu.pendingLaunch = false;
    }
}
