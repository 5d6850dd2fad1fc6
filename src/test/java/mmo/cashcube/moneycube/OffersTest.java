/*
 * Checks the offers tab and the RewardVideoActivity screens its rows open, each chosen by the
 * "type" extra. Time-gated bonuses are tested without waiting: goBack moves a stored timestamp
 * back, and then the bonus is tapped again. claim and timeLeft work through the dialog that the
 * bonus button opens. Coin and ticket totals are checked both in AppUtil and in the screen's
 * counter text after each step.
 */
package mmo.cashcube.moneycube;

import static mmo.cashcube.moneycube.AppTestSupport.click;
import static mmo.cashcube.moneycube.AppTestSupport.openScreen;
import static mmo.cashcube.moneycube.AppTestSupport.startMain;
import static mmo.cashcube.moneycube.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import mmo.cashcube.moneycube.dialog.presention.reward.RewardVideoActivity;
import mmo.cashcube.moneycube.dto.App;
import mmo.cashcube.moneycube.save.AccountPrefs;
import mmo.cashcube.moneycube.save.ActionType;
import mmo.cashcube.moneycube.save.AppUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OffersTest {
    /**
     * One day in milliseconds, 86,400,000, which still fits in int arithmetic before widening to
     * long.
     */
    private static final long DAY = 24 * 60 * 60 * 1000;

    @Test
    public void eachOfferRowOpensItsScreenAndRateUsOpensTheStore() {
        MainActivity activity = startMain();
        App app = new App();
        // With showLink set to 1 the list gains the GET_LINK quest row, so it has seven rows where
        // the next test, without it, sees six.
        app.setShowLink(1);
        AppUtil.getInstance().setApp(app, activity);
        click(activity, R.id.tvOffers);
        ListView list = activity.findViewById(R.id.lvMainOffer);

        // The expected type extra for each row in order; null marks the row that opens the store
        // page instead of a reward screen.
        String[] types = {"DAILY_BONUS", "DAILY_SPIN_BONUS", "GET_LINK", "EPIC_VIDEOS", "TOP_OFFERS", null, "INVITE_FRIEND"};
        assertEquals(types.length, list.getAdapter().getCount());
        for (int i = 0; i < types.length; i++) {
            // Each row is built fresh from the adapter with no recycled view, so the click runs
            // the listener getView attached for that position.
            rowButton(list.getAdapter(), i, list).performClick();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (types[i] == null) {
                assertEquals("market://details?id=mmo.cashcube.moneycube", next.getDataString());
            } else {
                assertEquals(RewardVideoActivity.class.getName(), next.getComponent().getClassName());
                assertEquals(types[i], next.getStringExtra("type"));
            }
        }
    }

    @Test
    public void theQuestRowShowsOnlyWhenTheAppAllowsLinks() {
        MainActivity activity = startMain();
        click(activity, R.id.tvOffers);
        // Without showLink set, the list has six rows, one fewer than the seven above.
        assertEquals(6, ((ListView) activity.findViewById(R.id.lvMainOffer)).getAdapter().getCount());
    }

    @Test
    public void theDailyTaskPaysOnceADay() {
        RewardVideoActivity screen = openScreen(ActionType.DAILY_BONUS);
        assertEquals("Daily Task", text(screen, R.id.tvTitle));
        click(screen, R.id.tvBonus);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Back leaves the dialog up, so the claimed bonus is not lost.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tvDone).performClick();
        // Claiming the daily task adds 100 coins, and the counter on the screen shows the new
        // total.
        assertEquals(100, AppUtil.getAmount(screen));
        assertEquals("100 coins", text(screen, R.id.tvCoin));

        // Moving the claim back only 500 ms leaves 86,400,000 - 500 ms of the day, shown as
        // 23:59:59, and tapping now opens the countdown without paying.
        goBack(screen, AccountPrefs.DAILY_TIME_BONUS_COIN, 500);
        assertEquals("23:59:59", timeLeft(screen));
        assertEquals(100, AppUtil.getAmount(screen));
        // A further DAY - 500 puts the claim a full day back in total, so the next claim pays
        // another 100, for 200.
        goBack(screen, AccountPrefs.DAILY_TIME_BONUS_COIN, DAY - 500);
        claim(screen);
        assertEquals(200, AppUtil.getAmount(screen));
    }

    @Test
    public void theTicketsBonusGivesThreeEveryHalfHour() {
        RewardVideoActivity screen = openScreen(ActionType.DAILY_SPIN_BONUS);
        // Tickets start at zero in a fresh test, and each claim adds 3.
        assertEquals("0 Tickets", text(screen, R.id.tvCoin));
        claim(screen);
        assertEquals(3, AppUtil.getAmountSpin(screen));
        assertEquals("3 Tickets", text(screen, R.id.tvCoin));

        goBack(screen, AccountPrefs.DAILY_TIME_BONUS_SPIN, 500);
        // The tickets bonus waits half an hour: 30 minutes minus 500 ms shows as 29:59, in minutes
        // and seconds rather than the daily task's hours.
        assertEquals("29:59", timeLeft(screen));
        assertEquals(3, AppUtil.getAmountSpin(screen));
    }

    @Test
    public void aVideoPaysFiveCoinsThenWaitsForTheCooldown() {
        // A controller is kept so the screen can be paused and resumed once the cooldown has
        // passed.
        ActivityController<RewardVideoActivity> controller = Robolectric.buildActivity(RewardVideoActivity.class,
                new Intent().putExtra("type", ActionType.EPIC_VIDEOS.toString())).setup();
        RewardVideoActivity screen = controller.get();
        // The reward is credited during the click, so the 5 coins are already stored when click
        // returns.
        click(screen, R.id.tvWatchVideo);
        assertEquals(5, AppUtil.getAmount(screen));
        assertEquals("5 coins", text(screen, R.id.tvCoin));

        // A second tap inside the cooldown only shows a toast and leaves the total at 5.
        click(screen, R.id.tvWatchVideo);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Rewarded video has not available"));
        assertEquals(5, AppUtil.getAmount(screen));

        // Moving the last watch time back by WATCH_VIDEO_TIME ends the cooldown. The screen is
        // paused and resumed, as if the user had left and come back, and the third tap then pays 5
        // more, for 10.
        goBack(screen, AccountPrefs.TIME_WATCH_DELAY, AppUtil.WATCH_VIDEO_TIME);
        controller.pause().resume();
        click(screen, R.id.tvWatchVideo);
        assertEquals(10, AppUtil.getAmount(screen));
    }

    @Test
    public void topOffersListTheBackendsAppsAndOpenTheirStorePages() throws Exception {
        // Emptying the offer list makes the wait depend on a fresh backend load.
        AppUtil.getInstance().setAppLink(new ArrayList<>());
        startMain();
        waitFor("offers loaded", () -> AppUtil.getInstance().getAppLink().size() == 2);
        RewardVideoActivity screen = openScreen(ActionType.TOP_OFFERS);
        ListView offers = screen.findViewById(R.id.lvOffers);
        assertEquals(View.VISIBLE, offers.getVisibility());

        // Row 1 is the second app from the backend, and its action button opens that app's store
        // page.
        View row = offers.getAdapter().getView(1, null, offers);
        assertEquals("Racing Star", ((TextView) row.findViewById(R.id.tvName)).getText().toString());
        row.findViewById(R.id.btAction).performClick();
        assertEquals("market://details?id=com.example.racing", shadowOf(screen).getNextStartedActivity().getDataString());
    }

    @Test
    public void withoutOffersTheRetryLayoutShows() {
        // With no offers cached, the screen shows the retry layout and sets the list to GONE.
        AppUtil.getInstance().setAppLink(new ArrayList<>());
        RewardVideoActivity screen = openScreen(ActionType.TOP_OFFERS);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.llOfferRetry).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.lvOffers).getVisibility());
    }

    @Test
    public void inviteSharesTheStoreLink() {
        RewardVideoActivity screen = openScreen(ActionType.INVITE_FRIEND);
        click(screen, R.id.tvInvite);
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        // The started intent is a chooser, and the actual share intent is carried inside it under
        // EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=mmo.cashcube.moneycube"));
    }

    /**
     * Moves the time stored under the key back, as if that much time had passed.
     */
    private static void goBack(Activity activity, String key, long millis) {
        // Reads with a default of 0, so a key never written becomes -millis; subtracting from the
        // stored time makes the app see that event as millis older.
        AccountPrefs.putLongValue(key, AccountPrefs.getLongValue(key, activity, 0) - millis, activity);
    }

    /**
     * Inflates the row at position with no recycled view and returns its btAction button.
     */
    private static View rowButton(ListAdapter adapter, int position, ListView list) {
        return adapter.getView(position, null, list).findViewById(R.id.btAction);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Taps the bonus and the Done of the dialog that it opens.
     */
    private static void claim(RewardVideoActivity screen) {
        click(screen, R.id.tvBonus);
        // The bonus tap is expected to have opened a dialog; getLatestDialog returns the most
        // recent one Robolectric recorded.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tvDone).performClick();
    }

    /**
     * Taps the bonus while it is still waiting and returns the countdown text that the dialog
     * shows in tvDate.
     */
    private static String timeLeft(RewardVideoActivity screen) {
        click(screen, R.id.tvBonus);
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvDate)).getText().toString();
    }
}
