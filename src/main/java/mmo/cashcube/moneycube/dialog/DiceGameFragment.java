/*
 * Runs a five-dice game in which each roll spends one spin and credits the sum of the faces as
 * coins. A roll starts either from the button or from a shake detected by the accelerometer, and
 * the spin count is read from tvSpin and saved through AppUtil. rollDice fills oldResults with new
 * random faces for unlocked dice. setDice then adds one face view per die into two rows, three and
 * then two, and for real rolls updates the balance and posts a ReloadDataEvent. The sensor
 * listener is registered in onResume and removed in onPause, and mActivity is checked because it
 * is null after onDetach.
 */
package mmo.cashcube.moneycube.dialog;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.security.SecureRandom;

import mmo.cashcube.moneycube.R;
import mmo.cashcube.moneycube.dialog.presention.event.ReloadDataEvent;
import mmo.cashcube.moneycube.dialog.view.diceview.DiceFive;
import mmo.cashcube.moneycube.dialog.view.diceview.DiceFour;
import mmo.cashcube.moneycube.dialog.view.diceview.DiceOne;
import mmo.cashcube.moneycube.dialog.view.diceview.DiceSix;
import mmo.cashcube.moneycube.dialog.view.diceview.DiceThree;
import mmo.cashcube.moneycube.dialog.view.diceview.DiceTwo;
import mmo.cashcube.moneycube.save.AppUtil;
import mmo.cashcube.moneycube.save.Utils;
import mmo.cashcube.moneycube.util.StartAppUtil;

import org.greenrobot.eventbus.EventBus;

public class DiceGameFragment extends Fragment implements SensorEventListener {
	SensorManager sensorMgr;
	Sensor sensor;
	/**
	 * Acceleration in m/s² above gravity that counts as a shake.
	 */
	private static final float SHAKE_THRESHOLD = 3.25f;
	/**
	 * Minimum gap after an accepted shake, so that one shaking motion does not trigger several
	 * rolls.
	 */
	private static final int MIN_TIME_BETWEEN_SHAKES_MILLISECS = 1000;
	private long mLastShakeTime;
	private Button[] dice;
	/**
	 * Copy of the previous faces, refreshed at the start of every rollDice.
	 */
	private int[] backResults;
	View view;
	/**
	 * Current face of each die (1 to 6), indexed like dice; total() sums these for the reward.
	 */
	private int[] oldResults;
	private float dotWidth;
	/**
	 * One flag per die; a locked die keeps its face in rollDice and is skipped by flashResult.
	 */
	private boolean[] isLocked;
	private int diceSize;
	Button rollDiceButton;
	Activity mActivity;
	RelativeLayout diceContainer, diceRowTwo;
	private TextView tvCoin;
	TextView tvBalance, tvSpin;
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.mActivity = activity;
	}

	@Override
	public void onDetach() {
		super.onDetach();
		mActivity = null;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_dice, container, false);

		countDashboard(view);
		
		Display display = mActivity.getWindowManager().getDefaultDisplay();
		// Integer division: a 1080 px wide display gives a dot width of 27 and a dice side of 270.
		this.setSizes(display.getWidth() / 40, Math.round(display.getWidth() / 4));
		sensorMgr = (SensorManager) mActivity.getSystemService(Context.SENSOR_SERVICE);
		sensor = sensorMgr.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);

		dice    = new Button[5];
		dice[0] = view.findViewById(R.id.button_dice_one);
		dice[1] = view.findViewById(R.id.button_dice_two);
		dice[2] = view.findViewById(R.id.button_dice_three);
		dice[3] = view.findViewById(R.id.button_dice_four);
		dice[4] = view.findViewById(R.id.button_dice_five);

		for (int i = 0; i < dice.length; i++) {
			dice[i].setWidth(Math.round(diceSize));
			dice[i].setHeight(Math.round(diceSize));
		}

		isLocked = new boolean[5];

		for (int i = 0; i < isLocked.length; i++) {
			isLocked[i] = false;
		}

		// Dice show the invisible_button background while the first faces are added, and switch to
		// the dice drawable once setDice has run.
		for (int i = 0; i < dice.length; i++) {
			dice[i].setBackground(getResources().getDrawable(R.drawable.invisible_button));
		}

		// Starting faces; the first rollDice replaces every unlocked entry.
		oldResults 		= new int[] {1, 2, 3, 4, 5};
		backResults 	= new int[] {1, 2, 3, 4, 5};

		diceContainer = view.findViewById(R.id.dice_frame);
		diceRowTwo = view.findViewById(R.id.dice_frame_second);
		rollDiceButton = view.findViewById(R.id.bt_shake);

		rollDiceButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				StartAppUtil.showCustomInter(getActivity());
				shakeEvent();
			}
		});
		// shake is false, so the first faces are shown without spending a spin or crediting coins.
		setDice(view, this.rollDice(5), false);
		for (int i = 0; i < dice.length; i++) {
			dice[i].setBackground(getResources().getDrawable(R.drawable.dice));
		}

		return view;
	}


	private void countDashboard(View view) {
		tvBalance = view.findViewById(R.id.tv_balance);
		tvSpin = view.findViewById(R.id.tv_spin);
		long balance = AppUtil.getAmount(getActivity());
		tvBalance.setText(Utils.formatLong(balance));
		long spin = AppUtil.getAmountSpin(getActivity());
		tvSpin.setText(Utils.formatLong(spin));
	}

	private void shakeEvent() {
		// The count is read back from the displayed text, not from storage; Integer.valueOf throws
		// NumberFormatException if that text is not a plain integer.
		int spin = Integer.valueOf(tvSpin.getText().toString());
		if (spin > 0) {
			if (mActivity != null) {
				tvSpin.setText(String.valueOf(spin - 1));
				AppUtil.setSpin(getActivity(), spin - 1);
				roleDice(view);
			}
		} else if (spin == 0) {
			if (mActivity != null) {
				Toast.makeText(mActivity, "No more spin.", Toast.LENGTH_SHORT).show();
			}
		}
	}

	private void roleDice(View v)
	{
		// When every die is locked, no roll happens: the dice get the final drawable, the button
		// text changes and all locks are cleared for a new round.
		if (allTrue(isLocked))
		{
			for (int i = 0; i < dice.length; i++)
			{
				dice[i].setBackground(getResources().getDrawable(R.drawable.dice_final));
			}
			rollDiceButton.setText(getString(R.string.new_round_button));

			for (int i = 0; i < isLocked.length; i++)
			{
				isLocked[i] = false;
			}
		}
		else
		{
			// The old face views are removed first; otherwise setDice would stack the new faces on
			// top of them.
			if (diceContainer.getChildCount() > 0)
			{
				diceContainer.removeAllViews();
			}

			if (diceRowTwo.getChildCount() > 0)
			{
				diceRowTwo.removeAllViews();
			}

			this.setDice(v, this.rollDice(5), true);
			for (int i = 0; i < dice.length; i++)
			{
				dice[i].setBackground(getResources().getDrawable(R.drawable.dice));
			}
			this.flashResult(v);
		}
	}

	public void setDice(View v, int[] result, boolean shake) {
		// These are the same containers as diceContainer and diceRowTwo, looked up again from v.
		RelativeLayout layoutOne = v.findViewById(R.id.dice_frame);
		RelativeLayout layoutTwo = v.findViewById(R.id.dice_frame_second);

		for (int i = 0; i < 3; i++) {
			layoutOne.addView(displayResults(v, result[i], dice[i]));
		}

		for (int i = 3; i < dice.length; i++) {
			layoutTwo.addView(displayResults(v, result[i], dice[i]));
		}
		if (shake) {
			if (mActivity != null) {
				// Example: faces 2, 5, 1, 6 and 3 give 17, which updateBalance adds; tvBalance is
				// then reread from AppUtil.getAmount.
				Integer total = this.total();
				Toast.makeText(mActivity,"Congratulation! you got +" + total + " coin", Toast.LENGTH_LONG).show();
				AppUtil.getInstance().updateBalance(total, mActivity);
				tvBalance.setText(String.valueOf(AppUtil.getAmount(mActivity)));
				// Lets other subscribers refresh their balance display.
				EventBus.getDefault().post(new ReloadDataEvent());
			}
		}
	}

	public View displayResults(View v, int result, Button b) {
		// Values outside 1 to 6 return this plain empty View; rollDice only yields 1 to 6.
		View rv 		= new View(mActivity);

		switch (result) {
			case 1:
				rv 	= new DiceOne(mActivity, b, dotWidth);
				break;
			case 2:
				rv  = new DiceTwo(mActivity, b, dotWidth);
				break;
			case 3:
				rv  = new DiceThree(mActivity, b, dotWidth);
				break;
			case 4:
				rv  = new DiceFour(mActivity, b, dotWidth);
				break;
			case 5:
				rv  = new DiceFive(mActivity, b, dotWidth);
				break;
			case 6:
				rv  = new DiceSix(mActivity, b, dotWidth);
				break;
		}

		return rv;
	}

	private Integer total() {
		Integer sum = 0;
		for (Integer i = 0; i < oldResults.length; i++) {
			sum = sum + oldResults[i];
		}
		return sum;
	}

	/**
	 * diceCount must not exceed 5, because isLocked and oldResults have five entries and the copy
	 * loop always takes five.
	 */
	public int[] rollDice(int diceCount) {
		for (int i = 0; i < 5; i++)
		{
			backResults[i] = oldResults[i];
		}

		int[] result = new int[diceCount];
		int d;

		for (int i = 0; i < result.length; i++)
		{
			if (!isLocked[i])
			{
				SecureRandom r = new SecureRandom();
				byte b[]       = new byte[6];

				r.nextBytes(b);
				// nextInt(6) yields 0 to 5, shifted to a face of 1 to 6, and that face is also
				// saved in oldResults for total().
				d 				= r.nextInt(6);
				result[i]		= d+1;
				oldResults[i]   = result[i];
			}
			else
			{
				// A locked die reuses its previous face.
				result[i] = oldResults[i];
			}
		}
		return result;
	}

	public void flashResult(View v)
	{
		// Each unlocked die fades from transparent to opaque over one second, starting after 20
		// ms.
		Animation anim = new AlphaAnimation(0.00f, 1.00f);
		anim.setDuration(1000);
		anim.setStartOffset(20);
		anim.setRepeatMode(Animation.REVERSE);

		for (int i = 0; i < dice.length; i++) {
			if (!isLocked[i]) {
				dice[i].startAnimation(anim);
			}
		}
	}

	/**
	 * Returns true for an empty array, since no false entry is found.
	 */
	public static boolean allTrue(boolean[] array)
	{
		for(boolean b : array)
		{
			if(!b)
			{
				return false;
			}
		}
		return true;
	}

	public void setSizes(float dWidth, int dSize)
	{
		this.dotWidth = dWidth;
		this.diceSize = dSize;
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		Sensor mySensor = event.sensor;
		if (mySensor.getType() == Sensor.TYPE_ACCELEROMETER) {
			long curTime = System.currentTimeMillis();
			if ((curTime - mLastShakeTime) > MIN_TIME_BETWEEN_SHAKES_MILLISECS) {
				float x = event.values[0];
				float y = event.values[1];
				float z = event.values[2];
				// Example: at rest the magnitude is about 9.81, giving about 0; a reading of (8,
				// 8, 8) has magnitude about 13.86, giving about 4.05, which is above 3.25 and
				// counts as a shake.
				double acceleration = Math.sqrt(Math.pow(x, 2) +
						Math.pow(y, 2) +
						Math.pow(z, 2)) - SensorManager.GRAVITY_EARTH;
				Log.d("Dice", "Acceleration is " + acceleration + "m/s^2");

				if (acceleration > SHAKE_THRESHOLD) {
					// The timestamp moves only on an accepted shake, so weaker readings never
					// delay the next one.
					mLastShakeTime = curTime;
					shakeEvent();
				}
			}
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {

	}

	@Override
	public void onResume() {
		super.onResume();
		sensorMgr.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
	}

	@Override
	public void onPause() {
		// Unregistering here stops shakes from spending spins while the fragment is not in the
		// foreground.
		sensorMgr.unregisterListener(this, sensor);
		super.onPause();
	}
}
