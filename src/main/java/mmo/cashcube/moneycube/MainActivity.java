/*
 * The main screen that SplashScreen opens: shows one of Home, Offers, Rewards and Profile at a
 * time, with a control for each, and the coin balance, which it refreshes on ReloadDataEvent.
 * It loads the Top Offers list from the backend into AppUtil and creates GaMod's interstitial.
 */
package mmo.cashcube.moneycube;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import mmo.cashcube.moneycube.dialog.presention.event.ReloadDataEvent;
import mmo.cashcube.moneycube.dialog.presention.home.HomeFragment;
import mmo.cashcube.moneycube.dialog.presention.profile.ProfileFragment;
import mmo.cashcube.moneycube.dialog.presention.rest.ServiceBuilder;
import mmo.cashcube.moneycube.dialog.presention.reward.OfferMainFragment;
import mmo.cashcube.moneycube.dialog.presention.reward.RewardFragment;
import mmo.cashcube.moneycube.dto.App;
import mmo.cashcube.moneycube.save.AppUtil;
import mmo.cashcube.moneycube.util.GaMod;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {
	/**
	 * Set in onCreate and read by showBalance, so showBalance must not run before onCreate has
	 * found the view.
	 */
	TextView tvBalance;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		tvBalance = findViewById(R.id.tvBalance);
		findViewById(R.id.tvHome).setOnClickListener(this);
		findViewById(R.id.tvOffers).setOnClickListener(this);
		findViewById(R.id.tvRewards).setOnClickListener(this);
		findViewById(R.id.tvProfile).setOnClickListener(this);
		// Paired with the unregister in onDestroy, so the bus holds this activity, and delivers
		// ReloadDataEvent to it, from creation to destruction.
		EventBus.getDefault().register(this);
		GaMod.getInstance(this).createAds();
		// The request is asynchronous, so AppUtil keeps its earlier Top Offers list until the
		// response arrives.
		getAppLink();
		showFragment(HomeFragment.newInstance());
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Shows the balance on first start and on each return to this screen, not only when a
		// ReloadDataEvent is posted.
		showBalance();
	}

	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		// Only the four views registered in onCreate reach this method; any other id matches no
		// case and does nothing.
		switch (v.getId()) {
			case R.id.tvHome:
				showFragment(HomeFragment.newInstance());
				break;
			case R.id.tvOffers:
				// Passes the list that AppUtil holds at tap time, so a tap before getAppLink
				// answers gets the earlier list.
				showFragment(OfferMainFragment.newInstance(AppUtil.getInstance().getAppLink(), this, AppUtil.getInstance().getAppData(this)));
				break;
			case R.id.tvRewards:
				showFragment(RewardFragment.newInstance(this));
				break;
			case R.id.tvProfile:
				showFragment(ProfileFragment.newInstance(this));
				break;
		}
	}

	/**
	 * MAIN mode delivers the event on the UI thread, so it may update tvBalance even when it is
	 * posted from another thread.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onReloadData(ReloadDataEvent event) {
		showBalance();
	}

	private void showBalance() {
		// An amount of 250, for example, shows as "250 coins".
		tvBalance.setText(AppUtil.getAmount(this) + " coins");
	}

	private void showFragment(Fragment fragment) {
		// replace drops the fragment already in flContent, and no back stack entry is added, so
		// Back does not step through earlier tabs.
		getSupportFragmentManager().beginTransaction().replace(R.id.flContent, fragment).commit();
	}

	/**
	 * Loads the offered apps that the Top Offers screen lists.
	 */
	private void getAppLink() {
		ServiceBuilder.getService().getAppLink(getPackageName()).enqueue(new Callback<List<App>>() {
			@Override
			public void onResponse(Call<List<App>> call, Response<List<App>> response) {
				// An HTTP error response has a null body and keeps the earlier list; an empty list
				// replaces it.
				if (response.body() != null) {
					AppUtil.getInstance().setAppLink(response.body());
				}
			}

			@Override
			public void onFailure(Call<List<App>> call, Throwable t) {
				// The failure is only logged, with no retry, so the earlier list stays.
				Log.e("MainActivity", "offers not loaded", t);
			}
		});
	}
}
