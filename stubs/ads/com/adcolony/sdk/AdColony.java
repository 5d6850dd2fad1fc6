/*
 * Stand-in for the AdColony SDK (not served): a request is filled at once, on the caller's
 * thread, and showing the ad rewards at once (AdColonyInterstitial.show). Ad services are not
 * rebuilt; see README.md.
 */
package com.adcolony.sdk;

import android.app.Activity;

public class AdColony {
    static AdColonyRewardListener rewardListener;

    public static boolean configure(Activity activity, AdColonyAppOptions options, String appId, String... zoneIds) {
        return true;
    }

    public static boolean setRewardListener(AdColonyRewardListener listener) {
        rewardListener = listener;
        return true;
    }

    public static boolean removeRewardListener() {
        rewardListener = null;
        return true;
    }

    public static boolean requestInterstitial(String zoneId, AdColonyInterstitialListener listener, AdColonyAdOptions options) {
        listener.onRequestFilled(new AdColonyInterstitial());
        return true;
    }
}
