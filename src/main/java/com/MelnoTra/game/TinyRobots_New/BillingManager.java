package com.MelnoTra.game.TinyRobots_New;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

/** Starts and stops billing with the activity and shows its dialogs. */
public class BillingManager {
    final Activity activity;
    final Handler handler;
    final BillingService service;
    final PurchaseObserver observer;

    BillingManager(Activity activity, Handler handler, BillingService service, PurchaseObserver observer) {
        this.activity = activity;
        this.handler = handler;
        this.service = service;
        this.observer = observer;
    }

    /** Keeps the Market billing service bound while the activity is started. */
    void start() {
        service.bindToMarketBillingService();
    }

    /** Lets the service go; a later request binds it again, and the Market's answers still come. */
    void stop() {
        service.unbind();
    }

    /** Unsupported shows dialog 2; supported restores past purchases, once. */
    void onBillingSupported(boolean supported) {
        if (!supported) {
            showDialog(2);
        } else if (!service.getSharedPreferences(BillingConsts.PREFS, Context.MODE_PRIVATE).getBoolean(BillingConsts.RESTORED, false)) {
            service.restoreTransactions();
        }
    }

    /** Called from the game thread; a Market that cannot be reached shows dialog 1. */
    void requestPurchase(final String productId) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!service.requestPurchase(productId)) {
                    observer.onServiceUnreachable(productId);
                    activity.showDialog(1);
                }
            }
        });
    }

    private void showDialog(final int id) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                activity.showDialog(id);
            }
        });
    }
}
