package com.MelnoTra.game.TinyRobots_New;

import android.os.Bundle;
import android.os.RemoteException;

/** A request to the billing service, run once the service is bound. */
abstract class BillingRequest {
    final int startId;

    BillingRequest(BillingService service, int startId) {
        this.startId = startId;
    }

    protected abstract long runRequest() throws RemoteException;

    protected Bundle makeRequestBundle(String method) {
        return new Bundle();
    }

    protected void logResponseCode(String method, Bundle response) {
    }

    protected void onRequestError(RemoteException e) {
    }

    protected void onResponseCode(ResponseCode responseCode) {
    }
}
