/*
 * Drives MainActivity through Robolectric. Each bottom tab tap swaps in that tab's content, which
 * the test detects by which view ids can be found afterwards. After the stored amount changes,
 * posting a ReloadDataEvent on the default EventBus must rewrite the balance header. The second
 * test empties the cached offer list, starts main, and waits until the backend has filled it with
 * two apps.
 */
package mmo.cashcube.moneycube;

import static mmo.cashcube.moneycube.AppTestSupport.click;
import static mmo.cashcube.moneycube.AppTestSupport.startMain;
import static mmo.cashcube.moneycube.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.widget.TextView;

import java.util.ArrayList;

import mmo.cashcube.moneycube.dialog.presention.event.ReloadDataEvent;
import mmo.cashcube.moneycube.save.AppUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
    @Test
    public void mainSwitchesScreensAndRefreshesTheBalance() {
        MainActivity activity = startMain();
        assertNotNull(activity.findViewById(R.id.luckyWheel));

        click(activity, R.id.tvOffers);
        assertNotNull(activity.findViewById(R.id.lvMainOffer));
        // The home content is removed rather than hidden when another tab opens, so findViewById
        // returns null for the wheel.
        assertNull(activity.findViewById(R.id.luckyWheel));
        click(activity, R.id.tvRewards);
        assertNotNull(activity.findViewById(R.id.rvWallet));
        click(activity, R.id.tvProfile);
        assertNotNull(activity.findViewById(R.id.etDisplayName));
        click(activity, R.id.tvHome);
        assertNotNull(activity.findViewById(R.id.luckyWheel));

        AppUtil.setAmount(activity, 42);
        // The balance is read right after the post, so the header must already be updated when
        // post returns.
        EventBus.getDefault().post(new ReloadDataEvent());
        assertEquals("42 coins", ((TextView) activity.findViewById(R.id.tvBalance)).getText().toString());
    }

    @Test
    public void mainLoadsTheTopOffersFromTheBackend() throws Exception {
        // Emptying the list first means the wait below can only pass after a fresh load, not on
        // what an earlier test left behind.
        AppUtil.getInstance().setAppLink(new ArrayList<>());
        startMain();
        // The load is asynchronous, so the test waits for the two apps the backend answers with
        // before reading the first one.
        waitFor("offers loaded", () -> AppUtil.getInstance().getAppLink().size() == 2);
        assertEquals("com.example.puzzle", AppUtil.getInstance().getAppLink().get(0).getAppPackage());
    }
}
