/*
 * Negative-button listener for the billing dialogs: it opens the localized help URI with an
 * ACTION_VIEW intent and clears the shop menu's pendingLaunch flag.
 */
package com.MelnoTra.game.TinyRobots_New;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class OpenHelpDialogListener implements DialogInterface.OnClickListener {
    final kMainRun activity;
    private final Uri helpUri;

    OpenHelpDialogListener(kMainRun mainRun, Uri extra) {
        this.activity = mainRun;
        helpUri = extra;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(Intent.ACTION_VIEW, helpUri);
        activity.startActivity(intent);
        GameLoop2.shopMenu.pendingLaunch = false;
    }
}
