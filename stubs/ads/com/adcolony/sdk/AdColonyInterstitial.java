/*
 * Stand-in for the AdColony SDK (not served): show() plays the ad at once, which rewards through
 * the reward listener and leaves the ad expired, so it shows once. Ad services are not rebuilt;
 * see README.md.
 */
package com.adcolony.sdk;

public class AdColonyInterstitial {
    private boolean expired;

    AdColonyInterstitial() {
    }

    public boolean show() {
        if (expired) {
            return false;
        }
        expired = true;
        if (AdColony.rewardListener != null) {
            AdColony.rewardListener.onReward(new AdColonyReward());
        }
        return true;
    }

    public boolean isExpired() {
        return expired;
    }
}
