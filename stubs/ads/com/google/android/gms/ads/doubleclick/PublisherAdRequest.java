/*
 * Stand-in for Google Mobile Ads (not served): only the members that the app calls. Ad services
 * are not rebuilt; see README.md.
 */
package com.google.android.gms.ads.doubleclick;

public final class PublisherAdRequest {
    private PublisherAdRequest() {
    }

    public static final class Builder {
        public PublisherAdRequest build() {
            return new PublisherAdRequest();
        }
    }
}
