package com.MelnoTra.game.TinyRobots_New;

import android.app.Activity;
import android.os.Handler;

/** Starts and stops billing with the activity and shows its dialogs. */
public class BillingManager {
    BillingManager(Activity activity, Handler handler, BillingService service, PurchaseObserver observer) {
    }

    void start() {
    }

    void stop() {
    }

    void onBillingSupported(boolean supported) {
    }

    void requestPurchase(String productId) {
    }
}
