/*
 * Stand-in for the StartApp SDK (not served): keeps nothing. Ad services are not rebuilt; see
 * README.md.
 */
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppSDK {
    public static void init(Context context, String appId, boolean returnAds) {
    }
}
