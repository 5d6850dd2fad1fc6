/*
 * Shows a Google Ad Manager interstitial on every Nth call, where N is AppUtil's show-ads
 * sequence. One shared instance is created lazily and rebound to the latest Activity on each
 * getInstance call. createAds must run first so that the ad object exists and starts loading. Each
 * showAdsInterstital call bumps a counter kept in the default SharedPreferences. When the count is
 * a multiple of N, the ad is shown if it has loaded; otherwise a new load is requested.
 */
package mmo.cashcube.moneycube.util;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;

import mmo.cashcube.moneycube.dto.TypeAdsDTO;
import mmo.cashcube.moneycube.save.AppUtil;

public class GaMod {

    private PublisherInterstitialAd mPublisherInterstitialAd;
    public static GaMod gamod;
    Activity activity;

    public static GaMod getInstance(Activity activity) {
        if (gamod == null) {
            gamod = new GaMod();


        }

        gamod.setActivity(activity);

        return gamod;
    }

    public void createAds() {

        try {
            mPublisherInterstitialAd = new PublisherInterstitialAd(activity);
            TypeAdsDTO typeAdsDTO = AppUtil.getInstance().getTypeAdsDTO(activity);
            // Without ad type settings no unit id is set and no request is made, although the ad
            // object has already been created.
            if (typeAdsDTO == null) {
                return;
            }
            mPublisherInterstitialAd.setAdUnitId(typeAdsDTO.getData().getGamod_inter());
            requestNewInterstitial();


        } catch (Exception e) {

        }

    }

    public static final String SHOW_ADMOD_INTER = "Show Ads Interstitial";

    public void showAdsInterstital() {
        int showAds = AppUtil.getInstance().getShowAdsSequence(activity);

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);

        int i = prefs.getInt(SHOW_ADMOD_INTER, 0);
        SharedPreferences.Editor edit = prefs.edit();
        i++;
        Log.i("LCOUNT", "" + i);
        edit.putInt(SHOW_ADMOD_INTER, i);
        edit.apply();

        // With N = 3, counts 3, 6 and 9 reach displayInterstitial, and the count carries over
        // between calls because it is stored in preferences.
        if (i % showAds == 0) {

            Log.i("adstype", "show inter admodddddddddddddddddddddddddd");
            displayInterstitial();

        }
    }


    private void requestNewInterstitial() {

        PublisherAdRequest request = new PublisherAdRequest.Builder()
                .build();
        mPublisherInterstitialAd.loadAd(request);
    }

    private void displayInterstitial() {
        if (mPublisherInterstitialAd.isLoaded()) {
            mPublisherInterstitialAd.show();
        } else {
            // When the ad is not loaded, nothing is shown now; a fresh load starts so that a later
            // multiple of N can show it.
            requestNewInterstitial();
        }
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }
}
