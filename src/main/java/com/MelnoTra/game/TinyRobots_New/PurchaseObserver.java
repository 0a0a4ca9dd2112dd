package com.MelnoTra.game.TinyRobots_New;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.util.Log;

/** Hands purchase state changes on to the ScreenChanger listener. */
class PurchaseObserver {
    private Activity activity;

    PurchaseObserver(Activity activity) {
        this.activity = activity;
    }

    /** Bought: onAction; cancelled: onPause; refunded: onRestore. */
    void onPurchaseStateChange(final String productId, final int purchaseState) {
        post(new Runnable() {
            @Override
            public void run() {
                if (purchaseState == BillingConsts.PURCHASED) {
                    ScreenChanger.listener.onAction(productId);
                } else if (purchaseState == BillingConsts.CANCELED) {
                    ScreenChanger.listener.onPause(productId);
                } else if (purchaseState == BillingConsts.REFUNDED) {
                    ScreenChanger.listener.onRestore(productId);
                }
            }
        });
    }

    /** Starts the Market's checkout screen from the activity. */
    void startBuyPageActivity(final PendingIntent checkout) {
        final Activity from = activity;
        post(new Runnable() {
            @Override
            public void run() {
                try {
                    from.startIntentSender(checkout.getIntentSender(), new Intent(), 0, 0, 0);
                } catch (IntentSender.SendIntentException e) {
                    Log.w("BillingService", "the checkout screen could not be started", e);
                }
            }
        });
    }

    /** The user cancelled (onPause), or the Market refused the purchase (onUpdate). */
    void onRequestPurchaseResponse(final String productId, final ResponseCode code) {
        post(new Runnable() {
            @Override
            public void run() {
                if (code == ResponseCode.RESULT_USER_CANCELED) {
                    ScreenChanger.listener.onPause(productId);
                } else {
                    ScreenChanger.listener.onUpdate(productId);
                }
            }
        });
    }

    /** The Market billing service could not be reached for the purchase. */
    void onServiceUnreachable(final String productId) {
        post(new Runnable() {
            @Override
            public void run() {
                ScreenChanger.listener.onRefresh(productId);
            }
        });
    }

    /** Runs on the activity's UI thread; nothing is handed on once the activity is gone. */
    private void post(Runnable r) {
        if (activity != null) {
            activity.runOnUiThread(r);
        }
    }

    void release() {
        activity = null;
    }
}
