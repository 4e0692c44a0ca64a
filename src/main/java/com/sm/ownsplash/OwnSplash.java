/*
 * Splash screen that shows animated dots while a full-screen interstitial loads. The provider is
 * picked by the intent extra adType: 102 AdMob, 105 RevMob, 107 Facebook, and 103 the library's
 * own FullScreenAdvertisment controller. The splash closes when an ad arrives, or after a
 * 10-second timer that also sets finishDueTimeOut so a late ad is not shown. If AdMob or Facebook
 * fails, it falls back to the own controller. A RevMob failure shows a toast and closes.
 */
package com.sm.ownsplash;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.revmob.RevMob;
import com.revmob.RevMobAdsListener;
import com.revmob.ads.fullscreen.RevMobFullscreen;
import com.sm.ads.CurrentConfiguration;
import com.sm.fullAds.FullScreenAdvertisment;
import com.sm.lib.R;

public class OwnSplash extends Activity {

	/**
	 * The latest splash instance. The timer compares against it, and it is passed to the own ad
	 * controller.
	 */
	public static OwnSplash ownSplash;
	/**
	 * Reset to false in onCreate and set to true each time the own controller is asked for an ad.
	 */
	public static boolean smSPlash = false;
	/**
	 * Set by the timer of the splash now showing, and cleared when a splash opens. The load
	 * callbacks check it so an ad that arrives after the timeout is never shown.
	 */
	public static boolean finishDueTimeOut = false;

	DotsTextView dotsTextView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		try {
			setContentView(R.layout.waitingdot);
			dotsTextView = (DotsTextView) findViewById(R.id.dots);
			// getActionBar returns null for themes without an action bar; the exception is
			// swallowed so the splash still runs.
			try {getActionBar().hide(); }catch (Exception e) {}
			dotsTextView.start();
			ownSplash = this;
			// These flags are static and outlive earlier splashes, so each new splash clears them.
			smSPlash = false;
			finishDueTimeOut = false;
			
			Bundle bundle=getIntent().getExtras();
			// With extras but no adType key, getInt returns 0, which matches no branch; only the
			// timer then closes the splash.
			if(bundle!=null){
				try {
					adType =bundle.getInt("adType");
				} catch (Exception e) {
					adType = 103;
					e.printStackTrace();
				}
			}
			else{
				adType = 103;
				
			}
			// The timer starts before any load, so the splash closes even when no provider answers
			// or adType matches nothing.
			splashCounter();
			if (adType == 102) {
				adMobFull();
			} else if (adType == 105) {
				revmob = RevMob.start(this);
				revMobFull();
			} else if (adType == 103) {
				smSPlash = true;
				FullScreenAdvertisment.getFullAddController(ownSplash).getFullScreenAdd();
			} else if (adType == 107) {
				adsFacebookFull();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	InterstitialAd interstitialAdFB;

	// facebook full ads
	private void adsFacebookFull() {
		interstitialAdFB = new InterstitialAd(this,
				CurrentConfiguration.FB_PLACEMENT_ID_FULL);
		// Set a listener to get notified on changes or when the user interact
		// with the ads.
		interstitialAdFB.setAdListener(new InterstitialAdListener() {
			@Override
			public void onError(Ad ad, AdError error) {
				smSPlash = true;
				FullScreenAdvertisment.getFullAddController(ownSplash).getFullScreenAdd();
			}

			@Override
			public void onAdLoaded(Ad ad) {
				// The splash is finished first, and the ad is shown only if the timeout has not
				// already fired.
				OwnSplash.this.finish();
				// Show the ad
				if (!finishDueTimeOut)
					interstitialAdFB.show();
			}

			@Override
			public void onAdClicked(Ad ad) {
			}

			@Override
			public void onInterstitialDisplayed(Ad ad) {
			}

			@Override
			public void onInterstitialDismissed(Ad ad) {
			}
		});

		// Load the ad
		interstitialAdFB.loadAd();
	}

	// from admob
	com.google.android.gms.ads.InterstitialAd mInterstitialAd;

	private void adMobFull() {
		mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
		mInterstitialAd.setAdUnitId(CurrentConfiguration.AdMobFullID);

		// Create ad request.
		AdRequest adRequest = new AdRequest.Builder().build();

		// Begin loading your interstitial.
		mInterstitialAd.loadAd(adRequest);

		// Set an AdListener on the InterstitialAd.
		mInterstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				OwnSplash.this.finish();
				if (!finishDueTimeOut) {
					showInterstitial_AdMob();
				}
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				smSPlash = true;
				FullScreenAdvertisment.getFullAddController(ownSplash).getFullScreenAdd();
			}
		});
	}

	/**
	 * Guards against show being called before the interstitial reports it is loaded.
	 */
	private void showInterstitial_AdMob() {
		if (mInterstitialAd.isLoaded()) {
			mInterstitialAd.show();
		}
	}

	private RevMob revmob;
	private RevMobFullscreen fullscreen;

	/**
	 * Unlike the other providers, a RevMob failure does not fall back to the own controller.
	 */
	private void revMobFull() {
		fullscreen = revmob.createFullscreen(this, new RevMobAdsListener() {

			@Override
			public void onRevMobSessionNotStarted(String message) {
			}

			@Override
			public void onRevMobSessionIsStarted() {
			}

			@Override
			public void onRevMobEulaWasRejected() {
			}

			@Override
			public void onRevMobEulaWasAcceptedAndDismissed() {
			}

			@Override
			public void onRevMobEulaIsShown() {
				
			}

			@Override
			public void onRevMobAdReceived() {
				OwnSplash.this.finish();
				if (!finishDueTimeOut)
					fullscreen.show();
			}

			@Override
			public void onRevMobAdNotReceived(String message) {
				Toast.makeText(getApplicationContext(), "No Ads",
						Toast.LENGTH_LONG).show();
                  OwnSplash.this.finish();
			}

			@Override
			public void onRevMobAdDisplayed() {
			}

			@Override
			public void onRevMobAdDismiss() {
			}

			@Override
			public void onRevMobAdClicked() {
			}
		});
	}

	/**
	 * After 10000 ms the splash finishes, but only the instance still held in ownSplash sets the
	 * timeout flag. Example: splash A opens, then splash B; when A's timer fires, ownSplash is B,
	 * so the flag stays false and B's ad can still be shown.
	 */
	private void splashCounter() {
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (ownSplash == OwnSplash.this)
					finishDueTimeOut = true;
				OwnSplash.this.finish();
			}
		}, 10000);
	}

	/**
	 * Placeholder value; onCreate always replaces it before any provider is chosen.
	 */
	private int adType = 0;

}
