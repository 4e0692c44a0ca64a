/*
 * Test screen for the ad library. onCreate builds a red layout in code holding a button and a
 * banner view, sets up the ads config with this activity as listener, and creates a RevMob
 * fullscreen ad. It then opens the more-apps list right away, and the button opens the RateUS
 * screen. A static helper returns a Base64 digest of the app's signing certificate.
 */
package com.sm.fullAds;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.revmob.RevMob;
import com.revmob.ads.fullscreen.RevMobFullscreen;
import com.dortavex.moreapps.MoreAppsListView;
import com.sm.ads.AdsLoadingListner;
import com.sm.ads.RateUS;
import com.sm.ads.SMAdsConfig;
import com.sm.banner.SMBannerAdsView;
import com.sm.exitads.ExitAdsData;
import com.sm.exitads.ExitAdsListner;
import com.sm.lib.R;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

public class FullAdsTestActivity extends Activity implements AdsLoadingListner,
		ExitAdsListner {

	/**
	 * Points to the most recently created instance and serves as the context for the ads config,
	 * the banner and the more-apps launch.
	 */
	public static FullAdsTestActivity fuActivity;
	/**
	 * Keeps the saved state passed to onCreate, which is null on a first launch.
	 */
	public Bundle bundle;
	public RevMobFullscreen fullscreen;
	FullAdsBridge fullAdsBridge;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		linearLayout = new LinearLayout(this);
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		linearLayout.setLayoutParams(lp);
		linearLayout.setBackgroundColor(Color.RED);
		// The content view is set before the children are added; views added later still show
		// because the layout is already attached.
		setContentView(linearLayout);
		bundle = savedInstanceState;
		fuActivity = this;
		SMAdsConfig.setEventDebug(false);
		SMAdsConfig.intilizeAdsConfig(fuActivity, "YOUR_APP_ID", this, 2);
		// The button uses the application context rather than the activity.
		Button btnTest = new Button(getApplicationContext());
		btnTest.setText("Button");
		linearLayout.addView(btnTest);
		smView = new SMBannerAdsView(fuActivity, fuActivity.getApplicationContext());
		linearLayout.addView(smView);
		ArrayList<ExitAdsData> listExitAdsDatas = new ArrayList<ExitAdsData>();
		// Five identical entries, all sharing the same icon drawable and URL.
		for (int i = 0; i < 5; i++) {
			ExitAdsData data = new ExitAdsData();
			data.icon = getResources().getDrawable(R.drawable.icon);
			data.URL = "https://www.google.co.in";
			listExitAdsDatas.add(data);
		}
		
		// Each click starts a new RateUS activity on top of this one.
		btnTest.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(FullAdsTestActivity.this, RateUS.class);
		        FullAdsTestActivity.this.startActivity(intent);
			}
		});
		fullAdsBridge = new FullAdsBridge();
		setContentView(linearLayout);
		// A null listener is passed, so no load or display callbacks arrive for this fullscreen
		// object.
		fullscreen =RevMob.start(this).createFullscreen(this,
                null);
		// Runs at the end of onCreate, so the more-apps screen opens as soon as this activity is
		// created.
		callMoreAps(fuActivity);
	}
	private SMBannerAdsView smView;
	LinearLayout linearLayout;

	/**
	 * Hashes each signing signature and overwrites key on each pass, so with several signatures
	 * only the last digest is returned. If any exception is thrown, the result is null, or the
	 * last digest finished before the exception.
	 */
	public static String printKeyHash(Activity context) {
		PackageInfo packageInfo;
		String key = null;
		try {
			// getting application package name, as defined in manifest
			String packageName = context.getApplicationContext()
					.getPackageName();

			// Retriving package info
			packageInfo = context.getPackageManager().getPackageInfo(
					packageName, PackageManager.GET_SIGNATURES);

			for (Signature signature : packageInfo.signatures) {
				// A new digest is made for each signature so bytes from different signatures never
				// mix.
				MessageDigest md = MessageDigest.getInstance("SHA");
				md.update(signature.toByteArray());
				// Base64.DEFAULT ends the result with a line break.
				key = new String(Base64.encode(md.digest(), Base64.DEFAULT));
			}
		} catch (PackageManager.NameNotFoundException e1) {
		} catch (NoSuchAlgorithmException e) {
		} catch (Exception e) {
		}

		return key;
	}
	
	/**
	 * NEW_TASK lets the list start from any context; every extra, count included, is passed as a
	 * String.
	 */
	private void callMoreAps(Activity fuActivity){
		Intent moreAp = new Intent(fuActivity,MoreAppsListView.class);
		moreAp.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		moreAp.putExtra("cat", "Entertainment");
		moreAp.putExtra("id", "YOUR_MORE_APPS_ID");
		moreAp.putExtra("count", "100");
		fuActivity.startActivity(moreAp);
	}
	

	/**
	 * The three listener callbacks are empty, so these events have no effect here.
	 */
	@Override
	public void libLoaded(boolean value) {
		
	}

	@Override
	public void clickExit() {
	}

	@Override
	public void clickCancel() {
	}

}
