// Stand-in for an outside service: the banner ad library's request. No ads are fetched.
package com.google.ads;

/** A request for an ad. */
public class AdRequest {
    /** Why no ad came. */
    public enum ErrorCode {
        NO_FILL
    }
}
