package com.MelnoTra.game.TinyRobots_New;

import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

/** A request to the billing service, run once the service is bound. */
abstract class BillingRequest {
    final int startId;
    private final String packageName;

    BillingRequest(BillingService service, int startId) {
        this.startId = startId;
        this.packageName = service.getPackageName();
    }

    /** Sends the request; returns the request id the service gave, or INVALID_REQUEST_ID. */
    protected abstract long runRequest() throws RemoteException;

    protected Bundle makeRequestBundle(String method) {
        Bundle request = new Bundle();
        request.putString("BILLING_REQUEST", method);
        request.putInt("API_VERSION", 1);
        request.putString("PACKAGE_NAME", packageName);
        return request;
    }

    protected void logResponseCode(String method, Bundle response) {
        Log.i("BillingService", method + " received " + ResponseCode.valueOf(response.getInt("RESPONSE_CODE")));
    }

    /** The remote call failed: the connection is taken as lost, so the next request binds again. */
    protected void onRequestError(RemoteException e) {
        Log.w("BillingService", "remote billing service crashed", e);
        BillingService.marketService = null;
    }

    /** The service's later answer (a RESPONSE_CODE broadcast) to this request. */
    protected void onResponseCode(ResponseCode responseCode) {
    }
}
