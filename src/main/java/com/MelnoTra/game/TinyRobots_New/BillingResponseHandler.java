package com.MelnoTra.game.TinyRobots_New;

/** Hands the billing service's answers to the registered manager. */
class BillingResponseHandler {
    static void register(BillingManager manager) {
    }

    static void checkBillingSupportedResponse(boolean supported) {
    }

    static void responseCodeReceived(BillingService service, BillingRequest request, ResponseCode code) {
    }
}
