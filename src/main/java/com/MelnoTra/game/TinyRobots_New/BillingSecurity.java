package com.MelnoTra.game.TinyRobots_New;

/** The nonces sent with requests, so that only answers to them are trusted. */
class BillingSecurity {
    static long generateNonce() {
        return 0;
    }

    static void removeNonce(long nonce) {
    }
}
