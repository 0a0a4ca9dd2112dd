// Stand-in for an outside service: the Market billing service. It answers each request Bundle
// from the request itself, as the Market does: at once with a response Bundle, later with
// broadcasts to the app. A purchase's answer carries the PendingIntent of a plain checkout screen
// (MarketCheckout) that takes no payment: the purchase comes back unpaid (cancelled by the user)
// unless a test has called setPaid for the product. Purchase-state answers are not signed (there
// is no key).
package com.android.vending.billing;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MarketBillingService extends Service {
    static final int RESULT_OK = 0;
    static final int RESULT_USER_CANCELED = 1;
    static final int RESULT_DEVELOPER_ERROR = 5;

    /** Products the user has paid for, and notifications not yet confirmed (id -> product). */
    private final List<String> paid = new ArrayList<>();
    public final Map<String, String> unconfirmed = new HashMap<>();
    private long lastRequestId;

    /** For tests: the user pays for this product (and owns it for restores). */
    public void setPaid(String productId) {
        paid.add(productId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new IMarketBillingService.Stub() {
            @Override
            public Bundle sendBillingRequest(Bundle request) {
                return answer(request);
            }
        };
    }

    Bundle answer(Bundle request) {
        String method = request.getString("BILLING_REQUEST");
        String packageName = request.getString("PACKAGE_NAME");
        Bundle response = new Bundle();
        if (request.getInt("API_VERSION") != 1 || packageName == null || method == null) {
            response.putInt("RESPONSE_CODE", RESULT_DEVELOPER_ERROR);
            return response;
        }
        response.putInt("RESPONSE_CODE", RESULT_OK);
        if (method.equals("CHECK_BILLING_SUPPORTED")) {
            return response;
        }
        long requestId = ++lastRequestId;
        response.putLong("REQUEST_ID", requestId);
        long nonce = request.getLong("NONCE");
        String[] notifyIds = request.getStringArray("NOTIFY_IDS");
        if (method.equals("REQUEST_PURCHASE")) {
            String productId = request.getString("ITEM_ID");
            boolean bought = paid.contains(productId);
            response.putParcelable("PURCHASE_INTENT", PendingIntent.getActivity(this, (int) requestId,
                    new Intent(this, MarketCheckout.class), PendingIntent.FLAG_IMMUTABLE));
            respond(packageName, requestId, bought ? RESULT_OK : RESULT_USER_CANCELED);
            if (bought) {
                String notifyId = "notify-" + requestId;
                unconfirmed.put(notifyId, productId);
                broadcast(packageName, new Intent("com.android.vending.billing.IN_APP_NOTIFY").putExtra("notification_id", notifyId));
            }
        } else if (method.equals("GET_PURCHASE_INFORMATION")) {
            List<String> orders = new ArrayList<>();
            for (String notifyId : notifyIds) {
                if (unconfirmed.containsKey(notifyId)) {
                    orders.add(order(packageName, notifyId, unconfirmed.get(notifyId)));
                }
            }
            purchaseStateChanged(packageName, nonce, orders);
            respond(packageName, requestId, RESULT_OK);
        } else if (method.equals("RESTORE_TRANSACTIONS")) {
            List<String> orders = new ArrayList<>();
            for (String productId : paid) {
                orders.add(order(packageName, null, productId));
            }
            purchaseStateChanged(packageName, nonce, orders);
            respond(packageName, requestId, RESULT_OK);
        } else if (method.equals("CONFIRM_NOTIFICATIONS")) {
            for (String notifyId : notifyIds) {
                unconfirmed.remove(notifyId);
            }
            respond(packageName, requestId, RESULT_OK);
        } else {
            response.putInt("RESPONSE_CODE", RESULT_DEVELOPER_ERROR);
            response.remove("REQUEST_ID");
        }
        return response;
    }

    private String order(String packageName, String notifyId, String productId) {
        return "{" + (notifyId != null ? "\"notificationId\":\"" + notifyId + "\"," : "")
                + "\"orderId\":\"" + productId.hashCode() + "\",\"packageName\":\"" + packageName
                + "\",\"productId\":\"" + productId + "\",\"purchaseTime\":" + System.currentTimeMillis()
                + ",\"purchaseState\":0}";
    }

    /** The purchase-state answer: the request's nonce and the orders, as JSON. */
    private void purchaseStateChanged(String packageName, long nonce, List<String> orders) {
        broadcast(packageName, new Intent("com.android.vending.billing.PURCHASE_STATE_CHANGED")
                .putExtra("inapp_signed_data", "{\"nonce\":" + nonce + ",\"orders\":[" + String.join(",", orders) + "]}")
                .putExtra("inapp_signature", ""));
    }

    private void respond(String packageName, long requestId, int responseCode) {
        broadcast(packageName, new Intent("com.android.vending.billing.RESPONSE_CODE")
                .putExtra("request_id", requestId).putExtra("response_code", responseCode));
    }

    /** Broadcasts reach the app later, never inside the request. */
    private void broadcast(String packageName, Intent intent) {
        sendBroadcast(intent.setPackage(packageName));
    }
}
