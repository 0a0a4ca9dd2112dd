package com.MelnoTra.game.TinyRobots_New;

/** Names and values shared by the billing classes. */
class BillingConsts {
    static final long INVALID_REQUEST_ID = -1;
}
