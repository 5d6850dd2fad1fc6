/*
 * Stand-in for Google Mobile Ads (not served): only the members that the app calls. Ad services
 * are not rebuilt; see README.md.
 */
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize BANNER = new AdSize();

    private AdSize() {
    }
}
