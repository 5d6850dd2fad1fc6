/*
 * Shows a splash layout, then after a 200 ms delay asks a remote service for settings keyed by
 * this app's package name when the device is online. The first App record returned has its
 * JSON-string fields for links and ads parsed with Gson into objects and attached to it. Then its
 * ad sequence, its content rate and the record itself are saved through the AppUtil singleton
 * before MainActivity opens. When offline, it goes straight to MainActivity without any request;
 * a failed request or an empty answer opens MainActivity with nothing saved.
 */
package mmo.cashcube.moneycube;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;

import java.util.List;

import mmo.cashcube.moneycube.dialog.presention.rest.ServiceBuilder;
import mmo.cashcube.moneycube.dto.App;
import mmo.cashcube.moneycube.dto.LinkDTO;
import mmo.cashcube.moneycube.dto.LinkItemDTO;
import mmo.cashcube.moneycube.dto.TypeAdsDTO;
import mmo.cashcube.moneycube.save.AppUtil;
import mmo.cashcube.moneycube.save.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashScreen extends AppCompatActivity {
	Handler handler = new Handler();

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_splash);
		// The delay lets the splash layout draw before the request starts; the Handler runs
		// getAppData on the main thread.
		handler.postDelayed(this::getAppData, 200);
	}

	public void getAppData() {
		if (Utils.isOnline(this)) {
			ServiceBuilder.getService().getAppDetail(getPackageName()).enqueue(new Callback<List<App>>() {
				@Override
				public void onResponse(Call<List<App>> call, Response<List<App>> response) {
					List<App> list = response.body();

					// With a null or empty body nothing is stored and MainActivity opens all the
					// same; only the first record of a non-empty list is used.
					if (list != null && list.size() > 0) {
						App app = list.get(0);
						AppUtil.getInstance().setShowAdsSequence(app.getShowAds(), SplashScreen.this);
						AppUtil.getInstance().setContentRate(app.getContentRate(), SplashScreen.this);

						String links = app.getLinks();

						// links holds JSON text; when it is empty the guide image link and link
						// items are left unset on the App.
						if (!TextUtils.isEmpty(links)) {
							LinkDTO linkDTO = new Gson().fromJson(links, LinkDTO.class);
							List<LinkItemDTO> linkItemDTOS = linkDTO.getData();
							app.setGuideImageLink(linkDTO.getImage_guide());
							app.setLinkItemDTOS(linkItemDTOS);
						}

						String dataAds = app.getDataAds();
						if (!TextUtils.isEmpty(dataAds)) {
							TypeAdsDTO typeAdsDTO = new Gson().fromJson(dataAds, TypeAdsDTO.class);
							app.setTypeAdsDTO(typeAdsDTO);
						}
						// Saved only after both parsed fields are attached, so whatever later
						// reads the stored App sees them.
						AppUtil.getInstance().setApp(app, SplashScreen.this);
					}
					goToMainActivity();
				}

				@Override
				public void onFailure(Call<List<App>> call, Throwable t) {
					Log.e("MyActivity", "loi roi--------");
					goToMainActivity();
				}
			});
		} else {
			goToMainActivity();
		}
	}

	private void goToMainActivity()
	{
		Intent intent = new Intent(this, MainActivity.class);
		// CLEAR_TOP together with finish() takes the splash off the back stack, so Back from
		// MainActivity does not return here.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		finish();
	}



}
