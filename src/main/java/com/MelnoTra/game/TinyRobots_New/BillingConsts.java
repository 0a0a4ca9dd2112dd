package com.MelnoTra.game.TinyRobots_New;

/** Names and values shared by the billing classes. */
class BillingConsts {
    static final long INVALID_REQUEST_ID = -1;

    /** The Market's package and the action its billing service is bound with. */
    static final String MARKET_PACKAGE = "com.android.vending";
    static final String MARKET_BILLING_SERVICE_ACTION = "com.android.vending.billing.MarketBillingService.BIND";

    /** What the Market broadcasts to the app, and the extras those broadcasts carry. */
    static final String ACTION_NOTIFY = "com.android.vending.billing.IN_APP_NOTIFY";
    static final String ACTION_RESPONSE_CODE = "com.android.vending.billing.RESPONSE_CODE";
    static final String ACTION_PURCHASE_STATE_CHANGED = "com.android.vending.billing.PURCHASE_STATE_CHANGED";
    static final String NOTIFICATION_ID = "notification_id";
    static final String INAPP_SIGNED_DATA = "inapp_signed_data";
    static final String INAPP_SIGNATURE = "inapp_signature";
    static final String INAPP_REQUEST_ID = "request_id";
    static final String INAPP_RESPONSE_CODE = "response_code";

    /** An order's purchaseState in the purchase-state answer. */
    static final int PURCHASED = 0;
    static final int CANCELED = 1;
    static final int REFUNDED = 2;

    /** Where the app notes that past purchases were restored once. */
    static final String PREFS = "billing";
    static final String RESTORED = "restored";
}
