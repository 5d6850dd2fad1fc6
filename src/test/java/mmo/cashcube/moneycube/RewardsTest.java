/*
 * Opens the Rewards tab with a set coin balance and taps the first gift card group, which puts a
 * RewardDetailFragment in rlWallet showing that group's tiers. A tier tap with enough coins takes
 * the price off and refreshes the header; with too few coins, nothing changes and a different
 * dialog shows. Back removes the fragment, and recreating the activity keeps it.
 */
package mmo.cashcube.moneycube;

import static mmo.cashcube.moneycube.AppTestSupport.click;
import static mmo.cashcube.moneycube.AppTestSupport.idle;
import static mmo.cashcube.moneycube.AppTestSupport.idleFor;
import static mmo.cashcube.moneycube.AppTestSupport.startMain;
import static mmo.cashcube.moneycube.AppTestSupport.startMainController;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import mmo.cashcube.moneycube.dialog.presention.reward.RewardDetailFragment;
import mmo.cashcube.moneycube.save.AppUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RewardsTest {
    @Test
    public void aGroupTapOpensItsTiersAndBackBringsTheGroups() {
        // 10000 coins covers the first tier, whose price the next test shows is 8000.
        MainActivity activity = openTiers(startMain(), 10000);
        RecyclerView tiers = tiers(activity);
        assertEquals(5, tiers.getAdapter().getItemCount());

        activity.onBackPressed();
        AppTestSupport.idle();
        // After back and idle, rlWallet holds no fragment, so the group list is showing again.
        assertNull(activity.getSupportFragmentManager().findFragmentById(R.id.rlWallet));
    }

    @Test
    public void aTierWithEnoughCoinsIsPaidOutAndItsPriceTakenOff() {
        MainActivity activity = openTiers(startMain(), 10000);
        tiers(activity).getChildAt(0).performClick();
        // 10000 minus the 8000 price leaves 2000, and the header shows it.
        assertEquals(2000, AppUtil.getAmount(activity));
        assertEquals("2000 coins", balance(activity));
        // The success dialog is told apart from the failure one by its tvClose view.
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.tvClose));
    }

    @Test
    public void tooFewCoinsShowTheFailDialog() {
        // 7999 is one coin short of the 8000 price, so the tap must fail and leave the header
        // unchanged.
        MainActivity activity = openTiers(startMain(), 7999);
        String header = balance(activity);
        tiers(activity).getChildAt(0).performClick();
        assertEquals(7999, AppUtil.getAmount(activity));
        assertEquals(header, balance(activity));
        // The failure dialog carries tvRate instead of tvClose.
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.tvRate));
    }

    @Test
    public void aRecreatedTierGridKeepsItsTiers() {
        ActivityController<MainActivity> main = startMainController();
        openTiers(main.get(), 10000);
        main.recreate();
        idle();
        assertEquals(5, tiers(main.get()).getAdapter().getItemCount());
    }

    /**
     * Taps the first gift card group of the Rewards screen.
     */
    private static MainActivity openTiers(MainActivity activity, long coins) {
        // The amount is stored before the tab opens, so the tab and the tiers read it.
        AppUtil.setAmount(activity, coins);
        click(activity, R.id.tvRewards);
        // Lets the list lay out its children, so getChildAt(0) is not null.
        idleFor(100);
        RecyclerView groups = activity.findViewById(R.id.rvWallet);
        View first = groups.getChildAt(0);
        // The tap point is the centre of the first child, in the list's own coordinates.
        float x = first.getX() + first.getWidth() / 2f;
        float y = first.getY() + first.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A down event, then an up event 50 ms later at the same point, reads as a tap to the
        // list's touch handling.
        groups.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        groups.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Lets the fragment transaction run before callers look for the fragment.
        idleFor(100);
        return activity;
    }

    private static String balance(MainActivity activity) {
        return ((TextView) activity.findViewById(R.id.tvBalance)).getText().toString();
    }

    private static RecyclerView tiers(MainActivity activity) {
        // Fails unless rlWallet holds a RewardDetailFragment, then returns the tier list, which
        // uses the same rvWallet id inside the fragment's view.
        Fragment tiers = activity.getSupportFragmentManager().findFragmentById(R.id.rlWallet);
        assertEquals(RewardDetailFragment.class, tiers.getClass());
        return tiers.getView().findViewById(R.id.rvWallet);
    }
}
