/*
 * Shows a lucky wheel of twelve coin prizes and credits the prize the wheel stops on. Tapping play
 * spends one spin, read from tvSpin and saved through AppUtil, and starts the wheel toward a
 * random index. When the wheel reports the selected index, that item's text is added to the
 * balance shown and saved, and a ReloadDataEvent is posted. The data list is shared between the
 * wheel and the selection listener, so their indexes must match.
 */
package mmo.cashcube.moneycube.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import mmo.cashcube.moneycube.R;
import mmo.cashcube.moneycube.dialog.presention.event.ReloadDataEvent;
import mmo.cashcube.moneycube.dialog.view.luckyview.LuckyWheelView;
import mmo.cashcube.moneycube.dialog.view.luckyview.model.LuckyItem;
import mmo.cashcube.moneycube.save.AppUtil;
import mmo.cashcube.moneycube.save.Utils;
import mmo.cashcube.moneycube.util.StartAppUtil;

import org.greenrobot.eventbus.EventBus;

public class SpinGameFragment extends Fragment {
	Activity mActivity;
	TextView tvBalance, tvSpin;
	List<LuckyItem> data = new ArrayList<>();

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
		View view = inflater.inflate(R.layout.fragment_roulete, container, false);
		countDashboard(view);
		LuckyWheelView luckyWheelView = view.findViewById(R.id.luckyWheel);
		luckyWheel(view, luckyWheelView);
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

	private void luckyWheel(View view, final LuckyWheelView luckyWheelView) {
		// Each item's text is the coin amount that Utils.toLong parses on selection; the colors
		// are ARGB values.
		LuckyItem luckyItem = new LuckyItem();
		luckyItem.text = "5";
		luckyItem.icon = R.drawable.test1;
		luckyItem.color = 0xffFFF3E0;
		data.add(luckyItem);

		LuckyItem luckyItem2 = new LuckyItem();
		luckyItem2.text = "10";
		luckyItem2.icon = R.drawable.test2;
		luckyItem2.color = 0xffFFE0B2;
		data.add(luckyItem2);

		LuckyItem luckyItem3 = new LuckyItem();
		luckyItem3.text = "15";
		luckyItem3.icon = R.drawable.test3;
		luckyItem3.color = 0xffFFCC80;
		data.add(luckyItem3);

		LuckyItem luckyItem4 = new LuckyItem();
		luckyItem4.text = "20";
		luckyItem4.icon = R.drawable.test4;
		luckyItem4.color = 0xffFFF3E0;
		data.add(luckyItem4);

		LuckyItem luckyItem5 = new LuckyItem();
		luckyItem5.text = "25";
		luckyItem5.icon = R.drawable.test5;
		luckyItem5.color = 0xffFFE0B2;
		data.add(luckyItem5);

		LuckyItem luckyItem6 = new LuckyItem();
		luckyItem6.text = "15";
		luckyItem6.icon = R.drawable.test6;
		luckyItem6.color = 0xffFFCC80;
		data.add(luckyItem6);

		LuckyItem luckyItem7 = new LuckyItem();
		luckyItem7.text = "35";
		luckyItem7.icon = R.drawable.test7;
		luckyItem7.color = 0xffFFF3E0;
		data.add(luckyItem7);

		LuckyItem luckyItem8 = new LuckyItem();
		luckyItem8.text = "30";
		luckyItem8.icon = R.drawable.test8;
		luckyItem8.color = 0xffFFE0B2;
		data.add(luckyItem8);

		LuckyItem luckyItem9 = new LuckyItem();
		luckyItem9.text = "10";
		luckyItem9.icon = R.drawable.test9;
		luckyItem9.color = 0xffFFCC80;
		data.add(luckyItem9);

		LuckyItem luckyItem10 = new LuckyItem();
		luckyItem10.text = "15";
		luckyItem10.icon = R.drawable.test10;
		luckyItem10.color = 0xffFFE0B2;
		data.add(luckyItem10);

		LuckyItem luckyItem11 = new LuckyItem();
		luckyItem11.text = "20";
		luckyItem11.icon = R.drawable.test11;
		luckyItem11.color = 0xffFFE0B2;
		data.add(luckyItem11);

		LuckyItem luckyItem12 = new LuckyItem();
		luckyItem12.text = "10";
		luckyItem12.icon = R.drawable.test12;
		luckyItem12.color = 0xffFFE0B2;
		data.add(luckyItem12);

		luckyWheelView.setData(data);
		// getRandomRound passes a value from 5 to 11 to the wheel.
		luckyWheelView.setRound(getRandomRound());

		view.findViewById(R.id.play).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Taps are ignored while the wheel turns, so one spin is never charged twice.
				if (luckyWheelView.isRunning()) {
					return;
				}
				StartAppUtil.showCustomInter(getActivity());
				// Integer.valueOf throws NumberFormatException if the displayed count is not a
				// plain integer.
				int spin = Integer.valueOf(tvSpin.getText().toString());
				if (spin > 0) {
					tvSpin.setText(String.valueOf(spin - 1));
					AppUtil.setSpin(getActivity(), spin - 1);

					int index = getRandomIndex();
					luckyWheelView.startLuckyWheelWithTargetIndex(index);
				} else {
					Toast.makeText(mActivity, "No more spin.", Toast.LENGTH_SHORT).show();
				}
			}
		});

		luckyWheelView.setLuckyRoundItemSelectedListener(new LuckyWheelView.LuckyRoundItemSelectedListener() {
			@Override
			public void LuckyRoundItemSelected(int index) {
				Log.e("@@@", "Index:" + index);
				// The wheel can finish after the fragment detaches, when mActivity is null;
				// nothing is credited then.
				if (mActivity == null) return;

				// The reported index is the target index, the item's position in data.
				LuckyItem item = data.get(index);
			if(item==null || item.text==null)return;

			Toast.makeText(mActivity,"Congratulation! you got " + item.text + " coin.", Toast.LENGTH_SHORT).show();
			// The new balance is the displayed text plus the prize, so "120" plus "15" gives 135,
			// which is written to both the view and AppUtil.setAmount.
			long balance = Utils.toLong(tvBalance.getText().toString()) + Utils.toLong(item.text);
			tvBalance.setText(String.valueOf(balance));
			AppUtil.setAmount(getActivity(), balance);
			EventBus.getDefault().post(new ReloadDataEvent());
			}
		});
	}

	/**
	 * nextInt(max - min) returns 0 to max - min - 1, so twelve items give 0 to 11; with no items,
	 * nextInt(0) throws IllegalArgumentException.
	 */
	private int getRandomIndex() {
		Random rand = new Random();
		int max = data.size();
		int min = 0;
		return rand.nextInt(max - min) + min;
	}

	private int getRandomRound() {
		Random rand = new Random();
		// nextInt(7) yields 0 to 6, so the value is 5 to 11.
		return rand.nextInt(7) + 5;
	}
}
