/*
 * Stand-in for the AdColony SDK (not served); see README.md.
 */
package com.adcolony.sdk;

public interface AdColonyRewardListener {
    void onReward(AdColonyReward reward);
}
