/*
 * Shows one of several reward screens, chosen by the "type" intent extra: daily coin bonus, daily
 * spin bonus, a list of links, video watching, an offer list or friend invites. onCreate sets the
 * matching layout and click handlers, sets the title, shows the stored coin or ticket count in
 * tvCoin and adds a banner from the ad network named by the stored ad config. The daily bonuses
 * compare the current time with a claim timestamp kept in AccountPrefs, then open a success or
 * fail dialog. Rewarded videos come from AdColony: onResume requests an interstitial, the listener
 * keeps it once filled, and the reward listener credits coins and posts a ReloadDataEvent.
 */
package mmo.cashcube.moneycube.dialog.presention.reward;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyAppOptions;
import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.adcolony.sdk.AdColonyReward;
import com.adcolony.sdk.AdColonyRewardListener;
import com.adcolony.sdk.AdColonyZone;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mmo.cashcube.moneycube.R;
import mmo.cashcube.moneycube.dialog.presention.event.ReloadDataEvent;
import mmo.cashcube.moneycube.dialog.presention.linkweb.LinkWebAdapter;
import mmo.cashcube.moneycube.dto.App;
import mmo.cashcube.moneycube.dto.LinkItemDTO;
import mmo.cashcube.moneycube.dto.TypeAds;
import mmo.cashcube.moneycube.dto.TypeAdsDTO;
import mmo.cashcube.moneycube.save.AccountPrefs;
import mmo.cashcube.moneycube.save.ActionType;
import mmo.cashcube.moneycube.save.AppUtil;
import mmo.cashcube.moneycube.save.Utils;
import mmo.cashcube.moneycube.util.GaMod;
import mmo.cashcube.moneycube.util.StartAppUtil;

import org.greenrobot.eventbus.EventBus;

public class RewardVideoActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Coins credited when the daily coin bonus is claimed through showDialogSuccess.
     */
    public static long COIN_BONUS = 100;
    /**
     * Tickets credited by the daily spin bonus; showDialogSuccess always uses this value for
     * spins, whatever bonus it is passed.
     */
    public static long SPIN_BONUS = 3;
    TextView tvCoin;
    /**
     * The most recently filled AdColony interstitial; null until onRequestFilled runs, and checked
     * by showVideoReward and onResume.
     */
    private AdColonyInterstitial ad;
    /**
     * Built in initVideoAds, which onCreate calls before onResume can pass it to
     * requestInterstitial.
     */
    private AdColonyInterstitialListener listener;
    /**
     * Null until setupAds loads it; showInterAds does nothing while it is null.
     */
    TypeAdsDTO typeAdsDTO;

    private final String APP_ID = "YOUR_ADCOLONY_APP_ID";
    private final String ZONE_ID = "YOUR_ADCOLONY_ZONE_ID";
    private final String TAG = "MainActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Callers must pass one of the handled ActionType names, because the later findViewById
        // calls depend on a layout having been set by one of the branches below.
        String type = getIntent().getStringExtra("type");
        initVideoAds();

        //setup va cham sự kiện
        if (type.equals(ActionType.DAILY_BONUS.toString())) {
            setContentView(R.layout.box_daily_bonus);
            TextView tvBonus = findViewById(R.id.tvBonus);
            tvBonus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showInterAds();
                    // A missing timestamp defaults to 0, which counts as a claim at the epoch, so
                    // the first claim passes the check below.
                    long time_bonus_before = AccountPrefs.getLongValue(AccountPrefs.DAILY_TIME_BONUS_COIN, RewardVideoActivity.this, 0);
                    long time_current = new Date().getTime();

                    // remaining time in seconds
                    long timeRemaining = (time_bonus_before + Utils.DAILY_TIME_REWARD - time_current) / 1000;

                    // The timeRemaining seconds are split into unpadded fields; for example 3725
                    // seconds gives 1, 2 and 5, shown as "1:2:5".
                    int hour = (int) ((timeRemaining) / 3600);
                    int minute = (int) ((timeRemaining / 60) % 60);
                    int second = (int) (timeRemaining % 60);

                    String time = hour + ":" + minute + ":" + second;

                    // Integer division makes the quotient at least 1 only once a full
                    // DAILY_TIME_REWARD in milliseconds has passed since the saved claim.
                    if ((time_current - time_bonus_before) / Utils.DAILY_TIME_REWARD >= 1) {
                        // The claim time is saved before the dialog appears; the dialog can only
                        // be closed with Done, which credits the bonus.
                        AccountPrefs.putLongValue(AccountPrefs.DAILY_TIME_BONUS_COIN, time_current, RewardVideoActivity.this);
                        showDialogSuccess(getString(R.string.daily_receive_coin), COIN_BONUS, true);
                    } else {
                        showDialogFail(time);
                    }

                }
            });
        } else if (type.equals(ActionType.DAILY_SPIN_BONUS.toString())) {
            setContentView(R.layout.box_daily_bonus_spin);
            TextView tvBonus = findViewById(R.id.tvBonus);
            tvBonus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showInterAds();

                    long time_bonus_before = AccountPrefs.getLongValue(AccountPrefs.DAILY_TIME_BONUS_SPIN, RewardVideoActivity.this, 0);
                    long time_current = new Date().getTime();

                    // remaining time in seconds
                    long timeRemaining = (time_bonus_before + Utils.DAILY_TIME_REWARD_SPIN - time_current) / 1000;
                    String time;
                    // There is no hour field, so % 60 drops any whole hours; for example 1830
                    // seconds gives "30:30".
                    int minute = (int) ((timeRemaining / 60) % 60);
                    int second = (int) (timeRemaining % 60);

                    time = minute + ":" + second;

                    // The same elapsed-time test as the coin bonus, but against
                    // DAILY_TIME_REWARD_SPIN and its own timestamp key.
                    if ((time_current - time_bonus_before) / Utils.DAILY_TIME_REWARD_SPIN >= 1) {
                        // Whether or not the video plays, the claim time is still saved and the
                        // success dialog still opens.
                        showVideoReward();
                        AccountPrefs.putLongValue(AccountPrefs.DAILY_TIME_BONUS_SPIN, time_current, RewardVideoActivity.this);
                        showDialogSuccess(getString(R.string.daily_receive_spins), SPIN_BONUS, false);
                    } else {
                        showDialogFail(time);
                    }
                }
            });

        } else if (type.equals(ActionType.GET_LINK.toString())) {
            setContentView(R.layout.box_get_link);

            RecyclerView rcvLinkItems = findViewById(R.id.rcvLinks);
            List<LinkItemDTO> linkItemDTOS = new ArrayList<>();

            // If the app data or its link list is null, the adapter gets an empty list and no
            // guide image is loaded.
            App app = AppUtil.getInstance().getAppData(this);
            if (app != null && app.getLinkItemDTOS() != null) {
                linkItemDTOS.addAll(app.getLinkItemDTOS());
                ImageView ivGuide = findViewById(R.id.ivGuide);
                Glide.with(this).load(app.getGuideImageLink()).into(ivGuide);
            }

            LinkWebAdapter linkAdapter = new LinkWebAdapter(this, linkItemDTOS);
            rcvLinkItems.setLayoutManager(new LinearLayoutManager(this));
            rcvLinkItems.setAdapter(linkAdapter);
        } else if (type.equals(ActionType.GREAT_VIDEOS.toString()) || type.equals(ActionType.EPIC_VIDEOS.toString())) {
            setContentView(R.layout.watch_great_videos);
            TextView tvWatchVideo = findViewById(R.id.tvWatchVideo);
            tvWatchVideo.setOnClickListener(this);
        } else if (type.equals(ActionType.TOP_OFFERS.toString())) {
            setContentView(R.layout.fragment_offer);
            ListView lvOffers = findViewById(R.id.lvOffers);
            LinearLayout llOfferRetry = findViewById(R.id.llOfferRetry);

            // With no offer links, the retry layout replaces the list.
            if (AppUtil.getInstance().getAppLink().size() == 0) {
                llOfferRetry.setVisibility(View.VISIBLE);
                lvOffers.setVisibility(View.GONE);
            } else {
                OfferListAdapter offerAdapter = new OfferListAdapter(this, AppUtil.getInstance().getAppLink());
                lvOffers.setAdapter(offerAdapter);
                lvOffers.setVisibility(View.VISIBLE);
                llOfferRetry.setVisibility(View.GONE);
            }
        } else if (type.equals(ActionType.INVITE_FRIEND.toString())) {
            setContentView(R.layout.tb_invite_friends);
            TextView tvInvite = findViewById(R.id.tvInvite);
            tvInvite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showInterAds();
                    // Any failure while building or starting the share chooser is caught and
                    // ignored, so the click then does nothing visible.
                    try {
                        Intent i = new Intent(Intent.ACTION_SEND);
                        i.setType("text/plain");
                        i.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                        String sAux = "\nLet me recommend you this application\n\n";
                        sAux = sAux + Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName());
                        i.putExtra(Intent.EXTRA_TEXT, sAux);
                        startActivity(Intent.createChooser(i, "choose one"));
                    } catch (Exception e) {
                    }
                }
            });

        }

        // setup text box title
        TextView tvTitle = findViewById(R.id.tvTitle);
        ImageView tvBack = findViewById(R.id.tvBack);
        // DAILY_SPIN_BONUS and GET_LINK have no branch here, so their title stays as their layout
        // defines it.
        if (type.equals(ActionType.DAILY_BONUS.toString())) {
            tvTitle.setText(ActionType.DAILY_BONUS.getValue());
        } else if (type.equals(ActionType.GREAT_VIDEOS.toString())) {
            tvTitle.setText(ActionType.GREAT_VIDEOS.getValue());
        } else if (type.equals(ActionType.EPIC_VIDEOS.toString())) {
            tvTitle.setText(ActionType.EPIC_VIDEOS.getValue());
        } else if (type.equals(ActionType.TOP_OFFERS.toString())) {
            tvTitle.setText(ActionType.TOP_OFFERS.getValue());
        } else if (type.equals(ActionType.INVITE_FRIEND.toString())) {
            tvTitle.setText(ActionType.INVITE_FRIEND.getValue());
        }

        // tvCoin and tvBack are looked up in whichever layout was set above, so each of those
        // layouts needs them.
        tvCoin = findViewById(R.id.tvCoin);
        showOrigin(type);

        setupAds();
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showInterAds();
                onBackPressed();
            }
        });
    }

    /**
     * Reads the ad config and, for the GAMOD type, adds an Ad Manager banner, prepares an
     * interstitial through GaMod and shows one at once; any other type initializes StartApp and
     * adds a centred banner. Any exception, such as a missing container or null config data, is
     * only logged.
     */
    private void setupAds() {
        try {
            RelativeLayout container = findViewById(R.id.adContainer);
            typeAdsDTO = AppUtil.getInstance().getTypeAdsDTO(this);
            if (typeAdsDTO != null) {
                if (typeAdsDTO.getType().equalsIgnoreCase(TypeAds.GAMOD.toString())) {
                    PublisherAdView adView = new PublisherAdView(this);
                    adView.setAdSizes(AdSize.BANNER);
                    adView.setAdUnitId(typeAdsDTO.getData().getGamod_banner());
                    container.addView(adView);
                    adView.loadAd(new PublisherAdRequest.Builder().build());
                    //khởi tạo ads interrstital
                    GaMod.getInstance(this).createAds();
                    showInterAds();
                } else {
                    // Every type other than GAMOD reaches this branch, while showInterAds only
                    // shows an interstitial for GAMOD or START_APP.
                    StartAppSDK.init(this, typeAdsDTO.getData().getStartapp_appId(), true);
                    Banner startAppBanner = new Banner(this);
                    RelativeLayout.LayoutParams bannerParameters = new
                            RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    bannerParameters.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    container.addView(startAppBanner, bannerParameters);
                }
            }
        } catch (Exception ignored) {
            Log.d("---------", "ads load fail");
        }
    }

    /**
     * Chooses the interstitial source by the loaded ad type; other types show nothing.
     */
    private void showInterAds() {
        if (typeAdsDTO == null) return;
        if (typeAdsDTO.getType().equalsIgnoreCase(TypeAds.GAMOD.toString())) {
            GaMod.getInstance(this).showAdsInterstital();
        } else if (typeAdsDTO.getType().equalsIgnoreCase(TypeAds.START_APP.toString())) {
            StartAppUtil.showAdsInterstital(this);
        }
    }

    /**
     * When isBonusCoin is false, the spin count is fixed at SPIN_BONUS and the bonus argument is
     * ignored.
     */
    public void showDialogSuccess(String message, long bonus, boolean isBonusCoin) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.box_daily_bonus_time, null);

        TextView tvDescription = view.findViewById(R.id.tvDescription);
        TextView tvDone = view.findViewById(R.id.tvDone);

        tvDescription.setText(message);

        builder.setView(view);
        // With cancelling off, Done is the only way to close the dialog, and Done is where the
        // bonus is credited.
        builder.setCancelable(false);

        // show() returns the dialog so the Done handler can dismiss it.
        final AlertDialog dialog = builder.show();
        tvDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInterAds();
                if (isBonusCoin) {
                    receiveBonusSuccess(bonus);
                } else {
                    receiveBonusSpinsSuccess(SPIN_BONUS);
                }
                dialog.dismiss();
            }
        });
    }

    private void receiveBonusSuccess(long bonus) {
        // updateBalance returns the new total, which is shown straight away.
        long totalCoinValue = AppUtil.getInstance().updateBalance(bonus, this);
        tvCoin.setText(totalCoinValue + " coins");
    }

    private void receiveBonusSpinsSuccess(long spins) {
        // Reads the stored spins, adds the bonus, shows the total, then saves it; for example 7
        // stored plus 3 gives "10 Tickets".
        long totalSpins = AppUtil.getAmountSpin(RewardVideoActivity.this) + spins;
        tvCoin.setText(totalSpins + " Tickets");
        AppUtil.setSpin(this, totalSpins);
    }


    /**
     * Unlike the success dialog, this one stays cancelable, and textTime is the remaining wait
     * shown in tvDate.
     */
    private void showDialogFail(String textTime) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.box_daily_bonus_checking_fail, null);

        builder.setView(view);
        final AlertDialog dialog = builder.show();

        TextView tvDone = view.findViewById(R.id.tvDone);
        TextView tvDate = view.findViewById(R.id.tvDate);
        tvDate.setText(textTime);

        tvDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Only DAILY_SPIN_BONUS shows tickets; every other type shows coins. onCreate and onResume
     * call it to refresh tvCoin.
     */
    private void showOrigin(String type) {
        if (type.equals(ActionType.DAILY_SPIN_BONUS.toString())) {
            showSpinOrigin();
        } else {
            showCoinOrigin();
        }
    }

    private void showCoinOrigin() {
        long value = AppUtil.getAmount(this);

        tvCoin.setText(value + " coins");
    }

    private void showSpinOrigin() {
        long value = AppUtil.getAmountSpin(this);

        tvCoin.setText(value + " Tickets");
    }

    /**
     * Only the watch-video button registers this activity as its listener.
     */
    @Override
    public void onClick(View v) {
        showVideoReward();
    }

    /**
     * Plays the video only when the cooldown has passed, getShowBonus returns something other than
     * 3 and a filled ad reports that it was shown; in every other case the same toast appears.
     */
    private void showVideoReward() {
        if (isEnoughTime() && AppUtil.getInstance().getShowBonus(this) != 3) {
            if (ad != null) {
                boolean show = ad.show();
                if (!show) {
                    showVideoFail();
                }
            } else {
                showVideoFail();
            }
        } else {
            showVideoFail();
        }
    }

    private void showVideoFail() {
        Toast.makeText(this, "Rewarded video has not available ! Waiting 3 minutes and Please try again later. ", Toast.LENGTH_LONG).show();
    }

    /**
     * The delay in milliseconds is the app's score when it is positive, otherwise
     * WATCH_VIDEO_TIME. For example, a delay of 60000 with the last watch 45000 ms ago gives 45000
     * / 60000 = 0, so false. The watch time is saved by the reward listener, and the default 0
     * lets the first watch through.
     */
    public boolean isEnoughTime() {
        App app = AppUtil.getInstance().getAppData(this);
        long timeDelay = app.getScore() > 0 ? app.getScore() : AppUtil.WATCH_VIDEO_TIME;
        long time_last_watch = AccountPrefs.getLongValue(AccountPrefs.TIME_WATCH_DELAY, this, 0);
        long current = new Date().getTime();
        long value = (current - time_last_watch) / timeDelay;
        return value >= 1;
    }

    /**
     * Configures AdColony and registers the reward listener, then builds the interstitial listener
     * that onResume and onExpiring pass to requestInterstitial.
     */
    public void initVideoAds() {
        AdColonyAppOptions appOptions = new AdColonyAppOptions()
                .setUserID("unique_user_id")
                .setKeepScreenOn(true);

        AdColony.configure(this, appOptions, APP_ID, ZONE_ID);
        AdColony.setRewardListener(new AdColonyRewardListener() {
            @Override
            public void onReward(AdColonyReward adColonyReward) {
                Log.d(TAG, "onReward");
                long current = new Date().getTime();
                // Saving the watch time restarts the cooldown that isEnoughTime checks.
                AccountPrefs.putLongValue(AccountPrefs.TIME_WATCH_DELAY, current, RewardVideoActivity.this);
                Toast.makeText(RewardVideoActivity.this, "Rewarded video has completed! you receivable 5 coins.", Toast.LENGTH_LONG).show();
                // The reward is a fixed 5 coins, independent of COIN_BONUS; the event tells other
                // screens to refresh their balances.
                AppUtil.getInstance().updateBalance(5, RewardVideoActivity.this);
                // Refreshes tvCoin with the coin total after the credit.
                showCoinOrigin();
                EventBus.getDefault().post(new ReloadDataEvent());
            }
        });

        listener = new AdColonyInterstitialListener() {
            @Override
            public void onRequestFilled(AdColonyInterstitial ad) {
                // Keeps the filled ad so showVideoReward can show it and onResume can skip a new
                // request.
                RewardVideoActivity.this.ad = ad;
                Log.d(TAG, "onRequestFilled");
            }

            @Override
            public void onRequestNotFilled(AdColonyZone zone) {
                Log.d(TAG, "onRequestNotFilled");
            }

            @Override
            public void onOpened(AdColonyInterstitial ad) {
                Log.d(TAG, "onOpened");
            }

            @Override
            public void onExpiring(AdColonyInterstitial ad) {
                // Here this is the listener itself, so the new request reports back to the same
                // callbacks and replaces ad once it is filled.
                AdColony.requestInterstitial(ZONE_ID, this, null);
                Log.d(TAG, "onExpiring");
            }
        };
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the count shown when the screen returns to the foreground.
        showOrigin(getIntent().getStringExtra("type"));
        // A new request is made only when no ad is held or the held one has expired; the result
        // arrives through listener.
        if (ad == null || ad.isExpired()) {
            AdColony.requestInterstitial(ZONE_ID, listener, null);
        }
    }

    @Override
    protected void onDestroy() {
        // Removes the reward listener so AdColony stops calling into this activity once it is
        // destroyed.
        AdColony.removeRewardListener();
        super.onDestroy();
    }
}
