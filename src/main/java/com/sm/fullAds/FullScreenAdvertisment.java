/*
 * Fetches the library's own full-screen ad for the current SMID and keeps it in static fields for
 * FullAddScreen. getFullAddController keeps one controller and points it at the latest activity,
 * then getFullScreenAdd runs FullAdsTask. The task's background half downloads the ad, and its
 * UI-thread half may open FullAddScreen in place of a waiting splash.
 */
package com.sm.fullAds;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.sm.ads.SMAdsConfig;
import com.sm.ownsplash.OwnSplash;
import com.sm.smadslib.Connectivity;

import org.json.JSONObject;

import java.io.InputStream;
import java.net.URL;

/**
 * The library's own full-screen ad: fetches it (type 1 HTML, type 2 image) for FullAddScreen.
 */
public class FullScreenAdvertisment {

	public static int smAdsType = 0;
	public static String AdsImageHTML;
	public static Bitmap fullAdsBitmap;
	static String FULL_ADS_URL = "http://www.smads.example/SMAds/fullads.jsp?smid=";

	private static FullScreenAdvertisment controller;
	private Activity activity;

	public static FullScreenAdvertisment getFullAddController(Activity activity) {
		if (controller == null)
			controller = new FullScreenAdvertisment();
		// The activity is replaced on every call, so the next task starts screens from the most
		// recent caller.
		controller.activity = activity;
		return controller;
	}

	public void getFullScreenAdd() {
		new FullAdsTask(activity).execute();
	}

	private static class FullAdsTask extends AsyncTask<Void, Void, Boolean> {

		private Activity activity;

		FullAdsTask(Activity activity) {
			this.activity = activity;
		}

		protected Boolean doInBackground(Void... params) {
			try {
				JSONObject json = new JSONObject(Connectivity.getTextFromServer(FULL_ADS_URL + SMAdsConfig.SMID));
				int type = json.getInt("AdsType");
				if (type == 1) {
					AdsImageHTML = json.getString("AdsImage");
				} else if (type == 2) {
					InputStream in = new URL(json.getString("AdsUrl")).openStream();
					fullAdsBitmap = BitmapFactory.decodeStream(in);
					in.close();
				}
				// Set last, so a non-zero type means its content is already stored, and a failure
				// leaves the previous type in place. Types other than 1 and 2 store no content but
				// are still recorded.
				smAdsType = type;
				return true;
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}
		}

		protected void onPostExecute(Boolean loaded) {
			// A splash that asked for this ad shows it, unless its timer ran out first.
			if (loaded && OwnSplash.smSPlash && !OwnSplash.finishDueTimeOut) {
				// Cleared before the screen starts, so a later task cannot open the ad again for
				// the same splash.
				OwnSplash.smSPlash = false;
				Intent i = new Intent(activity, FullAddScreen.class);
				i.putExtra("caller", "FullScreenAdvertisment");
				activity.startActivity(i);
				OwnSplash.ownSplash.finish();
			}
		}
	}
}
