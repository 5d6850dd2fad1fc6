/*
 * Fills the profile form of MainActivity, taps save, and checks the stored coins, the balance
 * header and the toast or alert each save produces. An email without "@" is rejected with an alert
 * and pays nothing, the first valid save pays 100 coins, and later saves only update the profile.
 * The second test saves, recreates the activity through its controller, and reopens the tab to
 * check the name was kept.
 */
package mmo.cashcube.moneycube;

import static mmo.cashcube.moneycube.AppTestSupport.click;
import static mmo.cashcube.moneycube.AppTestSupport.idle;
import static mmo.cashcube.moneycube.AppTestSupport.startMain;
import static mmo.cashcube.moneycube.AppTestSupport.startMainController;
import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.TextView;

import mmo.cashcube.moneycube.save.AppUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    @Test
    public void theFirstValidSaveKeepsTheProfileAndPaysOnce() {
        MainActivity activity = startMain();
        click(activity, R.id.tvProfile);
        save(activity, "Ann", "ann.example.com");
        // The rejection is an alert dialog whose text sits in the framework's android.R.id.message
        // view.
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(activity.getString(R.string.alert_email_invalid), message.getText().toString());
        assertEquals(0, AppUtil.getAmount(activity));

        save(activity, "Ann", "ann@example.com");
        assertEquals(100, AppUtil.getAmount(activity));
        assertEquals("100 coins", ((TextView) activity.findViewById(R.id.tvBalance)).getText().toString());
        // A second valid save with a changed name counts as an update: a toast is shown and no
        // more coins are paid.
        save(activity, "Anna", "ann@example.com");
        assertEquals("Your Profile updated", ShadowToast.getTextOfLatestToast());
        assertEquals(100, AppUtil.getAmount(activity));

        // Leaving and reopening the tab rebuilds the form, so the fields must come from the saved
        // profile.
        click(activity, R.id.tvHome);
        click(activity, R.id.tvProfile);
        assertEquals("Anna", ((EditText) activity.findViewById(R.id.etDisplayName)).getText().toString());
        assertEquals("ann@example.com", ((EditText) activity.findViewById(R.id.etEmail)).getText().toString());
    }

    @Test
    public void theProfileScreenOutlivesARecreation() {
        ActivityController<MainActivity> main = startMainController();
        click(main.get(), R.id.tvProfile);
        save(main.get(), "Ann", "ann@example.com");
        // recreate destroys and rebuilds the activity, and idle is run before the new instance is
        // used.
        main.recreate();
        idle();
        click(main.get(), R.id.tvProfile);
        assertEquals("Ann", ((EditText) main.get().findViewById(R.id.etDisplayName)).getText().toString());
    }

    /**
     * Sets both fields, then taps save, leaving the result for the caller to check.
     */
    private static void save(MainActivity activity, String name, String email) {
        ((EditText) activity.findViewById(R.id.etDisplayName)).setText(name);
        ((EditText) activity.findViewById(R.id.etEmail)).setText(email);
        click(activity, R.id.tb_profile_save);
    }
}
