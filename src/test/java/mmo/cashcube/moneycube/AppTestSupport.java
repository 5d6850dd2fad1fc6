/*
 * Static helpers shared by the Robolectric tests. idle and idleFor run queued main looper work,
 * such as fragment transactions and network callbacks posted back to the main thread. waitFor
 * polls a condition. launch starts the manifest's launcher activity and checks that it opens
 * MainActivity. startMain and openScreen drive activities to the resumed state. click performs a
 * click and then drains the looper.
 */
package mmo.cashcube.moneycube;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import mmo.cashcube.moneycube.dialog.presention.reward.RewardVideoActivity;
import mmo.cashcube.moneycube.save.ActionType;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Helpers for the tests: running the main looper, waiting for the backend stand-in, opening
 * screens as the app opens them.
 */
final class AppTestSupport {
    private AppTestSupport() {
    }

    static void idle() {
        // Runs every task due now. Without it, work posted to the paused main looper stays queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void idleFor(long millis) {
        // Advances the looper clock by the given time and runs whatever falls due, such as
        // animation frames and delayed posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Runs the main looper until the condition holds, letting the backend's answers arrive.
     */
    static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        // Up to 200 rounds, each moving the looper clock 50 ms and sleeping 20 ms of real time.
        // The sleep lets work on other threads finish. The worst case is about 4 s real time and
        // 10 s looper time before the assertion fails.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            idleFor(50);
            Thread.sleep(20);
        }
        assertTrue(what, condition.getAsBoolean());
    }

    /**
     * Launches the manifest's launcher activity, as the host does, and waits until it opens
     * MainActivity.
     */
    static Activity launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The manifest must declare a launcher activity, since the component of this intent is
        // read next.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup drives the activity through create, start, resume and becoming visible.
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
        waitFor("MainActivity opened", () -> shadowOf(splash).peekNextStartedActivity() != null);
        // Unlike peek, getNextStartedActivity removes the intent it returns.
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        return splash;
    }

    static MainActivity startMain() {
        return startMainController().get();
    }

    static ActivityController<MainActivity> startMainController() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return controller;
    }

    static RewardVideoActivity openScreen(ActionType type) {
        // The extra is the enum constant's name, for example DAILY_BONUS.
        Intent intent = new Intent().putExtra("type", type.toString());
        RewardVideoActivity activity = Robolectric.buildActivity(RewardVideoActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        // performClick returns false when the view has no click listener, and the assertion
        // message then names the view.
        assertTrue("not clickable: " + view, view.performClick());
        idle();
    }
}
