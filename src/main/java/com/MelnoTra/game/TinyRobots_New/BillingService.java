package com.MelnoTra.game.TinyRobots_New;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.android.vending.billing.IMarketBillingService;

/** Talks to the Market billing service. */
public class BillingService extends Service {
    static IMarketBillingService marketService;

    void setContext(Context context) {
    }

    boolean checkBillingSupported() {
        return false;
    }

    boolean requestPurchase(String productId) {
        return false;
    }

    void unbind() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
