/*
 * Stand-in for the StartApp SDK (not served): a banner view that shows no ad. Ad services are
 * not rebuilt; see README.md.
 */
package com.startapp.android.publish.ads.banner;

import android.content.Context;
import android.view.View;

public class Banner extends View {
    public Banner(Context context) {
        super(context);
    }
}
