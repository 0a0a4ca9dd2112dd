/*
 * Billing request that tells the market service which notification IDs the app has handled,
 * sending them as the NOTIFY_IDS string array.
 */
package com.MelnoTra.game.TinyRobots_New;

import android.os.Bundle;
import android.os.RemoteException;

class ConfirmNotificationsRequest extends BillingRequest {
    final String[] notifyIds;
    final BillingService service;

    public ConfirmNotificationsRequest(BillingService service, int startId, String[] notifyIds) {
        super(service, startId);
        this.service = service;
        this.notifyIds = notifyIds;
    }

    @Override
    protected long runRequest() throws RemoteException {
        Bundle request = makeRequestBundle("CONFIRM_NOTIFICATIONS");
        request.putStringArray("NOTIFY_IDS", notifyIds);
        Bundle response = BillingService.marketService.sendBillingRequest(request);
        logResponseCode("confirmNotifications", response);
        // Returns the request ID from the response, or INVALID_REQUEST_ID when the response holds
        // none.
        return response.getLong("REQUEST_ID", BillingConsts.INVALID_REQUEST_ID);
    }
}
