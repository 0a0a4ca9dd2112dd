/*
 * Billing request that asks the market service whether in-app billing is supported and passes the
 * yes-or-no answer to BillingResponseHandler.
 */
package com.MelnoTra.game.TinyRobots_New;

import android.os.Bundle;
import android.os.RemoteException;

class CheckBillingSupportedRequest extends BillingRequest {
    final BillingService service;

    public CheckBillingSupportedRequest(BillingService service) {
        super(service, -1);
        this.service = service;
    }

    @Override
    protected long runRequest() throws RemoteException {
        Bundle request = makeRequestBundle("CHECK_BILLING_SUPPORTED");
        Bundle response = BillingService.marketService.sendBillingRequest(request);

        int responseCode = response.getInt("RESPONSE_CODE");
        // Support is judged by comparing the raw code with the ordinal of RESULT_OK, so the enum
        // order must match the service's numbering.
        boolean billingSupported = (responseCode == ResponseCode.RESULT_OK.ordinal());
        BillingResponseHandler.checkBillingSupportedResponse(billingSupported);
        return BillingConsts.INVALID_REQUEST_ID;
    }
}
