package com.MelnoTra.game.TinyRobots_New;

import android.app.PendingIntent;
import android.content.Context;

/** Hands the billing service's answers to the registered manager. */
class BillingResponseHandler {
    private static BillingManager manager;

    static void register(BillingManager billingManager) {
        manager = billingManager;
    }

    static void checkBillingSupportedResponse(boolean supported) {
        manager.onBillingSupported(supported);
    }

    /** The Market took the purchase: its checkout screen asks the user to pay. */
    static void buyPageIntentResponse(PendingIntent checkout) {
        manager.observer.startBuyPageActivity(checkout);
    }

    /** A purchase the Market refused or the user cancelled; RESULT_OK waits for the state change. */
    static void responseCodeReceived(BillingService service, PurchaseRequest request, ResponseCode code) {
        if (code != ResponseCode.RESULT_OK) {
            manager.observer.onRequestPurchaseResponse(request.productId, code);
        }
    }

    /** Once the Market has answered a restore, it is not asked again. */
    static void responseCodeReceived(BillingService service, RestoreTransactionsRequest request, ResponseCode code) {
        if (code == ResponseCode.RESULT_OK) {
            service.getSharedPreferences(BillingConsts.PREFS, Context.MODE_PRIVATE).edit().putBoolean(BillingConsts.RESTORED, true).commit();
        }
    }

    static void purchaseResponse(String productId, int purchaseState) {
        manager.observer.onPurchaseStateChange(productId, purchaseState);
    }
}
