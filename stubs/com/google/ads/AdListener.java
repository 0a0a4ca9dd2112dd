// Stand-in for an outside service: the banner ad library's listener. No ads are fetched.
package com.google.ads;

/** Told what becomes of an ad request and of the ad's screens. */
public interface AdListener {
    void onReceiveAd(Ad ad);

    void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode errorCode);

    void onPresentScreen(Ad ad);

    void onDismissScreen(Ad ad);

    void onLeaveApplication(Ad ad);
}
