/*
 * Routes an interstitial request to one of two ad networks by the type stored in AppUtil's ad
 * settings. The StartApp path is throttled by its own counter, kept in preferences.
 * showCustomInter picks GaMod for the GAMOD type and the local counter method for START_APP. Other
 * types, or missing settings, show nothing.
 */
package mmo.cashcube.moneycube.util;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.startapp.android.publish.adsCommon.StartAppAd;

import mmo.cashcube.moneycube.dto.TypeAds;
import mmo.cashcube.moneycube.dto.TypeAdsDTO;
import mmo.cashcube.moneycube.save.AppUtil;

public class StartAppUtil {
    public static final String SHOW_INTER_START_APP = "SHOW_INTER_START_APP";

    public static void showAdsInterstital(Activity activity) {
        int showAds = AppUtil.getInstance().getShowAdsSequence(activity);

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);

        int i = prefs.getInt(SHOW_INTER_START_APP, 0);
        SharedPreferences.Editor edit = prefs.edit();
        i++;
        Log.i("LCOUNT", "" + i);
        edit.putInt(SHOW_INTER_START_APP, i);
        edit.apply();

        // This counter is stored under its own key, separate from GaMod's, so each network counts
        // only its own calls. With N = 2, the 2nd and 4th calls show an ad.
        if (i % showAds == 0) {

            Log.i("adstype", "show inter admodddddddddddddddddddddddddd");
            StartAppAd.showAd(activity);

        }
    }

    public static void showCustomInter(Activity activity) {
        TypeAdsDTO typeAdsDTO = AppUtil.getInstance().getTypeAdsDTO(activity);
        if (typeAdsDTO == null) {
            return;
        }
        if (typeAdsDTO.getType().equalsIgnoreCase(TypeAds.GAMOD.toString())) {
            GaMod.getInstance(activity).showAdsInterstital();

        } else if (typeAdsDTO.getType().equalsIgnoreCase(TypeAds.START_APP.toString())) {
            showAdsInterstital(activity);
        }
    }
}
