package com.MelnoTra.game.TinyRobots_New;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.android.vending.billing.IMarketBillingService;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;

/**
 * Talks to the Market billing service. kMainRun makes it and gives it its context; requests wait
 * until the service is bound, and the Market's later answers come through BillingReceiver.
 */
public class BillingService extends Service implements ServiceConnection {
    static IMarketBillingService marketService;
    private final LinkedList<BillingRequest> pendingRequests = new LinkedList<>();
    /** Requests sent, by the request id the service gave, until their response code comes. */
    private final HashMap<Long, BillingRequest> sentRequests = new HashMap<>();

    void setContext(Context context) {
        attachBaseContext(context);
    }

    /** Binds to the Market billing service; false when there is none to bind to. */
    boolean bindToMarketBillingService() {
        Intent intent = new Intent(BillingConsts.MARKET_BILLING_SERVICE_ACTION);
        intent.setPackage(BillingConsts.MARKET_PACKAGE);
        return bindService(intent, this, Context.BIND_AUTO_CREATE);
    }

    /** Runs the request now when bound, else queues it and binds; false when it cannot be bound. */
    private boolean send(BillingRequest request) {
        if (runIfConnected(request)) {
            return true;
        }
        if (bindToMarketBillingService()) {
            pendingRequests.add(request);
            return true;
        }
        return false;
    }

    private boolean runIfConnected(BillingRequest request) {
        if (marketService == null) {
            return false;
        }
        try {
            long requestId = request.runRequest();
            if (requestId >= 0) {
                sentRequests.put(requestId, request);
            }
            return true;
        } catch (RemoteException e) {
            request.onRequestError(e);
            return false;
        }
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        marketService = IMarketBillingService.Stub.asInterface(service);
        while (!pendingRequests.isEmpty() && runIfConnected(pendingRequests.peek())) {
            pendingRequests.remove();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        marketService = null;
    }

    boolean checkBillingSupported() {
        return send(new CheckBillingSupportedRequest(this));
    }

    boolean requestPurchase(String productId) {
        return send(new PurchaseRequest(this, productId));
    }

    boolean getPurchaseInformation(String[] notifyIds) {
        return send(new PurchaseInformationRequest(this, notifyIds));
    }

    boolean confirmNotifications(String[] notifyIds) {
        return send(new ConfirmNotificationsRequest(this, -1, notifyIds));
    }

    boolean restoreTransactions() {
        return send(new RestoreTransactionsRequest(this));
    }

    /** The Market's response code for a request sent earlier. */
    void checkResponseCode(long requestId, ResponseCode responseCode) {
        BillingRequest request = sentRequests.remove(requestId);
        if (request != null) {
            request.onResponseCode(responseCode);
        }
    }

    /**
     * The Market's purchase-state answer: trusted only with a nonce this app sent; each order is
     * handed on, then the notifications it answered are confirmed.
     */
    void purchaseStateChanged(String signedData, String signature) {
        JSONArray orders = BillingSecurity.verifyPurchase(signedData);
        if (orders == null) {
            return;
        }
        ArrayList<String> notifyIds = new ArrayList<>();
        for (int i = 0; i < orders.length(); i++) {
            JSONObject order = orders.optJSONObject(i);
            if (order.has("notificationId")) {
                notifyIds.add(order.optString("notificationId"));
            }
            BillingResponseHandler.purchaseResponse(order.optString("productId"), order.optInt("purchaseState"));
        }
        if (!notifyIds.isEmpty()) {
            confirmNotifications(notifyIds.toArray(new String[0]));
        }
    }

    void unbind() {
        try {
            unbindService(this);
        } catch (IllegalArgumentException e) {
            // Never bound: the Market billing service was not there.
        }
        marketService = null;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
