// Stand-in for the ads service's banner size (not served here).
package com.google.android.gms.ads;

public class AdSize {
    /**
     * Holds no dimensions here, unlike the real 320x50 banner.
     */
    public static final AdSize BANNER = new AdSize();
}
