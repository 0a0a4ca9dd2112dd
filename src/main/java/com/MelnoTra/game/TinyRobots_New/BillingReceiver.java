/*
 * Sends each billing broadcast, chosen by its action, to the BillingService held by kMainRun's
 * billing manager. A notify asks for that notification's purchase information, and a
 * purchase-state change passes on the signed data and signature. A response code goes, with its
 * request id, to the request waiting for it; any other action is ignored.
 */
package com.MelnoTra.game.TinyRobots_New;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Takes the Market's broadcasts and hands them to the running activity's billing service. */
public class BillingReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        BillingService service = kMainRun.billingManager.service;
        String action = intent.getAction();
        if (BillingConsts.ACTION_NOTIFY.equals(action)) {
            service.getPurchaseInformation(new String[] { intent.getStringExtra(BillingConsts.NOTIFICATION_ID) });
        } else if (BillingConsts.ACTION_PURCHASE_STATE_CHANGED.equals(action)) {
            service.purchaseStateChanged(intent.getStringExtra(BillingConsts.INAPP_SIGNED_DATA), intent.getStringExtra(BillingConsts.INAPP_SIGNATURE));
        } else if (BillingConsts.ACTION_RESPONSE_CODE.equals(action)) {
            // A missing request id becomes INVALID_REQUEST_ID, which matches no request, since
            // only ids of 0 or more are kept; a missing code is read as RESULT_ERROR.
            service.checkResponseCode(intent.getLongExtra(BillingConsts.INAPP_REQUEST_ID, BillingConsts.INVALID_REQUEST_ID),
                    ResponseCode.valueOf(intent.getIntExtra(BillingConsts.INAPP_RESPONSE_CODE, ResponseCode.RESULT_ERROR.ordinal())));
        }
    }
}
