/*
 * Billing request that asks the market service to restore past transactions, tagged with a fresh
 * nonce, and routes response codes to BillingResponseHandler.
 */
package com.MelnoTra.game.TinyRobots_New;

import android.os.Bundle;
import android.os.RemoteException;

class RestoreTransactionsRequest extends BillingRequest {
    /**
     * Set on each runRequest so onRequestError can remove the same nonce from BillingSecurity if
     * the call fails.
     */
    long nonce;
    final BillingService service;

    public RestoreTransactionsRequest(BillingService service) {
        super(service, -1);
        this.service = service;
    }

    @Override
    protected void onRequestError(RemoteException e) {
        super.onRequestError(e);
        BillingSecurity.removeNonce(nonce);
    }

    @Override
    protected void onResponseCode(ResponseCode responseStatus) {
        BillingResponseHandler.responseCodeReceived(service, this, responseStatus);
    }

    @Override
    protected long runRequest() throws RemoteException {
        // The nonce is made before the bundle so it can be both sent and kept for the error
        // cleanup.
        nonce = BillingSecurity.generateNonce();
        Bundle request = makeRequestBundle("RESTORE_TRANSACTIONS");
        request.putLong("NONCE", nonce);
        Bundle response = BillingService.marketService.sendBillingRequest(request);
        logResponseCode("restoreTransactions", response);
        return response.getLong("REQUEST_ID", BillingConsts.INVALID_REQUEST_ID);
    }
}
