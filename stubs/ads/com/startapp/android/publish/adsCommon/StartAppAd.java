/*
 * Stand-in for the StartApp SDK (not served): shows no ad. Ad services are not rebuilt; see
 * README.md.
 */
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppAd {
    public static void showAd(Context context) {
    }
}
