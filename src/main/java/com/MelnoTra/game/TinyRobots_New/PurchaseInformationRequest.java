/*
 * Asks the billing service for details of the purchases named by notifyIds, attaching a freshly
 * generated nonce that the answer must carry back; if the call throws a RemoteException, that
 * nonce is removed again.
 */
package com.MelnoTra.game.TinyRobots_New;

import android.os.Bundle;
import android.os.RemoteException;

class PurchaseInformationRequest extends BillingRequest {
    long nonce;
    final String[] notifyIds;

    public PurchaseInformationRequest(BillingService service, String[] notifyIds) {
        super(service, -1);
        this.notifyIds = notifyIds;
    }

    @Override
    protected void onRequestError(RemoteException e) {
        super.onRequestError(e);
        BillingSecurity.removeNonce(nonce);
    }

    @Override
    protected long runRequest() throws RemoteException {
        // The purchase-state answer must carry this nonce back.
        nonce = BillingSecurity.generateNonce();
        Bundle request = makeRequestBundle("GET_PURCHASE_INFORMATION");
        request.putLong("NONCE", nonce);
        request.putStringArray("NOTIFY_IDS", notifyIds);
        Bundle response = BillingService.marketService.sendBillingRequest(request);
        logResponseCode("getPurchaseInformation", response);
        // Returns the service's request id, or INVALID_REQUEST_ID when the answer has none.
        return response.getLong("REQUEST_ID", BillingConsts.INVALID_REQUEST_ID);
    }
}
