/*
 * Robolectric tests of the two games on MainActivity's Home tab. The wheel test gives tickets and
 * coins, starts a spin and checks that a second tap is ignored. It lets the animation finish, then
 * works out from the final rotation which 30 degree slice is under the pointer and expects that
 * prize to be added, toasted and shown. The dice test rolls once by button and once by an
 * accelerometer event. After each roll it checks that one ticket is spent and that the coins grew
 * by the pips of the five faces shown. Running out of tickets must show "No more spin.".
 */
package mmo.cashcube.moneycube;

import static mmo.cashcube.moneycube.AppTestSupport.click;
import static mmo.cashcube.moneycube.AppTestSupport.idleFor;
import static mmo.cashcube.moneycube.AppTestSupport.startMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

import mmo.cashcube.moneycube.dialog.view.diceview.DiceFive;
import mmo.cashcube.moneycube.dialog.view.diceview.DiceFour;
import mmo.cashcube.moneycube.dialog.view.diceview.DiceOne;
import mmo.cashcube.moneycube.dialog.view.diceview.DiceSix;
import mmo.cashcube.moneycube.dialog.view.diceview.DiceThree;
import mmo.cashcube.moneycube.dialog.view.diceview.DiceTwo;
import mmo.cashcube.moneycube.dialog.view.luckyview.LuckyWheelView;
import mmo.cashcube.moneycube.save.AppUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GamesTest {
    // The wheel's prizes, as SpinGameFragment lists them, clockwise from the pointer.
    private static final int[] PRIZES = {5, 10, 15, 20, 25, 15, 35, 30, 10, 15, 20, 10};
    /**
     * A face's position in this list plus one is its pip count, which pips relies on.
     */
    private static final List<Class<?>> FACES = Arrays.asList(DiceOne.class, DiceTwo.class, DiceThree.class, DiceFour.class, DiceFive.class, DiceSix.class);

    @Test
    public void aWheelPlaySpendsATicketAndPaysThePrizeUnderThePointer() {
        MainActivity activity = startMain();
        AppUtil.setSpin(activity, 2);
        AppUtil.setAmount(activity, 100);
        click(activity, R.id.tvHome);
        LuckyWheelView wheel = activity.findViewById(R.id.luckyWheel);

        // No idle follows, so the wheel is still turning when checked.
        activity.findViewById(R.id.play).performClick();
        assertTrue(wheel.isRunning());
        // A tap while the wheel turns is ignored.
        activity.findViewById(R.id.play).performClick();
        // One ticket left out of two shows that the second tap spent nothing.
        assertEquals(1, AppUtil.getAmountSpin(activity));

        // 5000 ms covers the wheel's 4000 ms spin, so the end action has run.
        idleFor(5000);
        assertFalse(wheel.isRunning());
        // The angle the wheel turned back, in 0..360. Example: rotation 5685 leaves 285, so 360 -
        // 285 = 75, which falls in slice 75 / 30 = 2 and pays PRIZES[2] = 15. The outer % 360
        // turns an exact full turn into 0.
        float turned = (360 - wheel.getRotation() % 360) % 360;
        int prize = PRIZES[(int) (turned / 30)];
        assertEquals(100 + prize, AppUtil.getAmount(activity));
        assertEquals("Congratulation! you got " + prize + " coin.", ShadowToast.getTextOfLatestToast());
        assertEquals((100 + prize) + " coins", ((TextView) activity.findViewById(R.id.tvBalance)).getText().toString());
    }

    @Test
    public void withoutTicketsTheWheelDoesNotTurn() {
        MainActivity activity = startMain();
        // No tickets are given in this test, so the play tap must refuse to spin.
        click(activity, R.id.play);
        assertFalse(((LuckyWheelView) activity.findViewById(R.id.luckyWheel)).isRunning());
        assertEquals("No more spin.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aDiceRollFromTheButtonOrAShakeSpendsATicketAndPaysTheFaces() {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        // The accelerometer is added before the activity starts, so the dice screen can find it
        // when it registers for sensor events.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        MainActivity activity = startMain();
        AppUtil.setSpin(activity, 2);
        click(activity, R.id.dice);

        click(activity, R.id.bt_shake);
        assertEquals(1, AppUtil.getAmountSpin(activity));
        // The test gives no starting coins, so after the first roll the balance equals that roll's
        // pips.
        long afterButton = AppUtil.getAmount(activity);
        assertEquals(pips(activity), afterButton);

        Sensor accelerometer = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // The test expects this reading to count as a shake that rolls the dice like the button
        // does.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] {8, 8, 8}).build());
        assertEquals(0, AppUtil.getAmountSpin(activity));
        assertEquals(afterButton + pips(activity), AppUtil.getAmount(activity));
        assertEquals(AppUtil.getAmount(activity) + " coins", ((TextView) activity.findViewById(R.id.tvBalance)).getText().toString());

        // Both tickets are spent, so this roll must be refused with the toast.
        click(activity, R.id.bt_shake);
        assertEquals("No more spin.", ShadowToast.getTextOfLatestToast());
    }

    private static long pips(MainActivity activity) {
        // HomeFragment's dice_frame holds the dice screen, whose own dice_frame is the first row.
        View dice = ((ViewGroup) activity.findViewById(R.id.dice_frame)).getChildAt(0);
        // Searching inside the dice screen finds its own dice_frame, not HomeFragment's container
        // of the same id.
        ViewGroup first = dice.findViewById(R.id.dice_frame);
        ViewGroup second = dice.findViewById(R.id.dice_frame_second);
        // Three faces in the first row and two in the second make five dice per roll.
        assertEquals(3, first.getChildCount());
        assertEquals(2, second.getChildCount());
        long sum = 0;
        for (ViewGroup row : Arrays.asList(first, second)) {
            for (int i = 0; i < row.getChildCount(); i++) {
                // Example: a DiceThree face sits at index 2 of FACES and adds 3. A class missing
                // from the list gives -1 + 1 and adds nothing.
                sum += FACES.indexOf(row.getChildAt(i).getClass()) + 1;
            }
        }
        return sum;
    }
}
