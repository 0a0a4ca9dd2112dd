// Stand-in for an outside service: the banner ad library's Ad type. No ads are fetched.
package com.google.ads;

/** Something that shows ads; the listener's calls name it. */
public interface Ad {
}
