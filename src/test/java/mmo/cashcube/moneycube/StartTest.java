package mmo.cashcube.moneycube;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;


import java.time.Duration;

import mmo.cashcube.moneycube.dto.App;
import mmo.cashcube.moneycube.save.AppUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void theLauncherActivityStoresTheBackendSettingsAndOpensMain() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity splash = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();

        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            next = shadowOf(splash).getNextStartedActivity();
            Thread.sleep(20);
        }
        assertNotNull("MainActivity not opened", next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        App app = AppUtil.getInstance().getAppData(splash);
        assertEquals(2, app.getLinkItemDTOS().size());
        assertEquals("GAMOD", app.getTypeAdsDTO().getType());
        assertEquals(3, AppUtil.getInstance().getShowAdsSequence(splash));
    }
}
