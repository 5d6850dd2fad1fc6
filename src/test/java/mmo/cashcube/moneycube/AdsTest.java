/*
 * Robolectric tests of ad behaviour seen from MainActivity. mainWithAds saves a TypeAdsDTO for one
 * network and an interval of two into AppUtil before the activity is created. The tests then tap
 * the dice control and check GaMod's interstitial or StartApp's play counter.
 * assertBannerBelowContent opens a RewardVideoActivity screen and checks the banner's class, its
 * 50 dp height and that it sits below the screen's control. The last test taps without ad settings
 * and expects only the counter to move.
 */
package mmo.cashcube.moneycube;

import static mmo.cashcube.moneycube.AppTestSupport.click;
import static mmo.cashcube.moneycube.AppTestSupport.idle;
import static mmo.cashcube.moneycube.AppTestSupport.openScreen;
import static mmo.cashcube.moneycube.AppTestSupport.startMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.google.gson.Gson;
import com.startapp.android.publish.ads.banner.Banner;

import java.lang.reflect.Field;

import mmo.cashcube.moneycube.dialog.presention.reward.RewardVideoActivity;
import mmo.cashcube.moneycube.dto.App;
import mmo.cashcube.moneycube.dto.TypeAdsDTO;
import mmo.cashcube.moneycube.save.ActionType;
import mmo.cashcube.moneycube.save.AppUtil;
import mmo.cashcube.moneycube.util.GaMod;
import mmo.cashcube.moneycube.util.StartAppUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    @Before
    public void forgetTheInterstitial() {
        // gamod is static and can outlive a test. Clearing it makes each test's MainActivity
        // create its own instance and interstitial.
        GaMod.gamod = null;
    }

    @Test
    public void gamodShowsItsInterstitialOnEveryNthTapAndItsBannerOnTheRewardScreens() throws Exception {
        MainActivity activity = mainWithAds("GAMOD");
        // The interstitial is read from a private field, because GaMod offers no getter.
        PublisherInterstitialAd interstitial = interstitial();
        assertTrue(interstitial.isLoaded());
        click(activity, R.id.dice);
        // With an interval of two, the first tap leaves the ad loaded. The second shows it, after
        // which isLoaded reports false.
        assertTrue(interstitial.isLoaded());
        click(activity, R.id.dice);
        assertFalse(interstitial.isLoaded());

        assertBannerBelowContent(ActionType.DAILY_BONUS, PublisherAdView.class, R.id.tvBonus);
    }

    @Test
    public void startAppCountsEveryGamePlayAndShowsItsBanner() {
        MainActivity activity = mainWithAds("START_APP");
        // Three tickets allow three rolls, each of which should add one to StartApp's counter.
        AppUtil.setSpin(activity, 3);
        click(activity, R.id.dice);
        for (int i = 0; i < 3; i++) {
            click(activity, R.id.bt_shake);
        }
        assertEquals(3, PreferenceManager.getDefaultSharedPreferences(activity).getInt(StartAppUtil.SHOW_INTER_START_APP, 0));

        assertBannerBelowContent(ActionType.EPIC_VIDEOS, Banner.class, R.id.tvWatchVideo);
    }

    @Test
    public void theNthDiceTapWithoutAdSettingsDoesNotCrash() {
        MainActivity activity = startMain();
        // Every tap runs the ad path without any ad settings saved. Reaching the assertion shows
        // no exception was thrown, and the counter must match the number of taps.
        for (int i = 0; i < AppUtil.SHOW_ADS_COUNT; i++) {
            click(activity, R.id.dice);
        }
        assertEquals(AppUtil.SHOW_ADS_COUNT, PreferenceManager.getDefaultSharedPreferences(activity).getInt(GaMod.SHOW_ADMOD_INTER, 0));
    }

    /**
     * Opens MainActivity with the ad settings that the start would have saved: the network and
     * an interstitial every second action.
     */
    private static MainActivity mainWithAds(String type) {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class);
        App app = new App();
        // Gson fills TypeAdsDTO and its DataAdDTO from these keys exactly as written, so they must
        // match the DTO field names.
        app.setTypeAdsDTO(new Gson().fromJson("{\"type\":\"" + type + "\",\"data\":{\"gamod_inter\":\"inter\",\"gamod_banner\":\"banner\",\"startapp_appId\":\"app\"}}", TypeAdsDTO.class));
        // Saved before setup, because onCreate already creates the ads and reads these settings.
        // main.get() is the not yet created activity, used here only as a Context.
        AppUtil.getInstance().setApp(app, main.get());
        AppUtil.getInstance().setShowAdsSequence(2, main.get());
        main.setup();
        // Runs the work that onCreate posted, such as the first fragment transaction.
        idle();
        return main.get();
    }

    /**
     * Opens the screen: its banner is of the network's class, takes a standard 50 dp and leaves
     * the screen's own control room above it.
     */
    private static void assertBannerBelowContent(ActionType type, Class<? extends View> bannerClass, int control) {
        RewardVideoActivity screen = openScreen(type);
        ViewGroup banner = screen.findViewById(R.id.adContainer);
        assertEquals(bannerClass, banner.getChildAt(0).getClass());
        // 50 dp converted to pixels with the screen density. Example: density 2 gives 100 px.
        assertEquals(Math.round(50 * screen.getResources().getDisplayMetrics().density), banner.getHeight());
        View content = screen.findViewById(control);
        int[] at = new int[2];
        content.getLocationInWindow(at);
        int[] bannerAt = new int[2];
        banner.getLocationInWindow(bannerAt);
        assertTrue(content.getHeight() > 0);
        // The control's bottom edge must not pass the banner's top edge, so the banner covers none
        // of it.
        assertTrue(at[1] + content.getHeight() <= bannerAt[1]);
    }

    private static PublisherInterstitialAd interstitial() throws Exception {
        // Looked up by name, so renaming the field in GaMod fails here at run time with
        // NoSuchFieldException.
        Field field = GaMod.class.getDeclaredField("mPublisherInterstitialAd");
        field.setAccessible(true);
        // Reads the instance field of the static GaMod.gamod, which MainActivity must already have
        // created.
        return (PublisherInterstitialAd) field.get(GaMod.gamod);
    }
}
