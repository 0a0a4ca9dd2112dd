package com.MelnoTra.game.TinyRobots_New;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.security.SecureRandom;
import java.util.HashSet;

/** The nonces sent with requests, so that only answers to them are trusted. */
class BillingSecurity {
    private static final SecureRandom random = new SecureRandom();
    private static final HashSet<Long> knownNonces = new HashSet<>();

    static long generateNonce() {
        long nonce = random.nextLong();
        knownNonces.add(nonce);
        return nonce;
    }

    static void removeNonce(long nonce) {
        knownNonces.remove(nonce);
    }

    /**
     * The orders of a purchase-state answer, or null when it does not carry a nonce this app sent
     * (or cannot be read). The nonce is used up. The Market also signs the answer with the
     * developer's key; no key is kept here, so the signature is not checked: only the nonce is.
     */
    static JSONArray verifyPurchase(String signedData) {
        try {
            JSONObject data = new JSONObject(signedData);
            long nonce = data.optLong("nonce");
            if (!knownNonces.contains(nonce)) {
                return null;
            }
            removeNonce(nonce);
            return data.optJSONArray("orders");
        } catch (JSONException e) {
            return null;
        }
    }
}
