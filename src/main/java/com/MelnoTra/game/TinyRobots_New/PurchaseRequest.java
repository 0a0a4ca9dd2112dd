/*
 * Sends the service a purchase request for one product. On RESULT_OK, the returned checkout
 * PendingIntent goes to BillingResponseHandler.buyPageIntentResponse. Any other code goes straight
 * to BillingResponseHandler.responseCodeReceived.
 */
package com.MelnoTra.game.TinyRobots_New;

import android.app.PendingIntent;
import android.os.Bundle;
import android.os.RemoteException;

class PurchaseRequest extends BillingRequest {
    final String productId;
    final BillingService service;

    public PurchaseRequest(BillingService service, String productId) {
        super(service, -1);
        this.service = service;
        this.productId = productId;
    }

    @Override
    protected void onResponseCode(ResponseCode responseCode) {
        // The same handler path serves a code arriving later and a refusal found in runRequest.
        BillingResponseHandler.responseCodeReceived(service, this, responseCode);
    }

    @Override
    protected long runRequest() throws RemoteException {
        Bundle request = makeRequestBundle("REQUEST_PURCHASE");
        request.putString("ITEM_ID", productId);
        Bundle response = BillingService.marketService.sendBillingRequest(request);
        logResponseCode("requestPurchase", response);
        // A purchase refused at once is answered like one refused later.
        ResponseCode responseCode = ResponseCode.valueOf(response.getInt("RESPONSE_CODE"));
        // On a refusal, no PURCHASE_INTENT is read and no request id is taken from the answer.
        if (responseCode != ResponseCode.RESULT_OK) {
            onResponseCode(responseCode);
            return BillingConsts.INVALID_REQUEST_ID;
        }
        PendingIntent checkout = response.getParcelable("PURCHASE_INTENT");
        BillingResponseHandler.buyPageIntentResponse(checkout);
        return response.getLong("REQUEST_ID", BillingConsts.INVALID_REQUEST_ID);
    }
}
