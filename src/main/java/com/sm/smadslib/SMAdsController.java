/*
 * Builds a banner request URL from the ids given to the constructor and runs BannerTask, which
 * reads the JSON answer off the UI thread into a map of strings. Back on the UI thread the map
 * goes to AdsRecived, or AdsError(NO_ADS) is called when there is no map.
 */
package com.sm.smadslib;

import android.app.Activity;
import android.os.AsyncTask;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;

/**
 * Fetches the library's own banner ad and hands it to the listener: AdsRecived with the ad's
 * keys, or AdsError when no ad came.
 */
public class SMAdsController {

	public static final int NO_ADS = 0;
	static String BANNER_URL = "http://www.smads.example/SMAds/banner.jsp";

	private String smId;
	private int bannerType;
	private String appId;
	private String zone;
	private SMAdsControllerInterface listener;

	public SMAdsController(String smId, int bannerType, String appId, String zone,
			SMAdsControllerInterface listener, Activity activity) {
		this.smId = smId;
		this.bannerType = bannerType;
		this.appId = appId;
		this.zone = zone;
		this.listener = listener;
	}

	public void getAds(boolean testMode, Activity activity) {
		// Values are appended unescaped. For example, smId s1, appId a, type 2, zone z and test
		// false give BANNER_URL + "?smid=s1&appid=a&type=2&zone=z&test=false".
		String url = BANNER_URL + "?smid=" + smId + "&appid=" + appId + "&type=" + bannerType
				+ "&zone=" + zone + "&test=" + testMode;
		new BannerTask().execute(url);
	}

	private class BannerTask extends AsyncTask<String, Void, HashMap<String, String>> {

		protected HashMap<String, String> doInBackground(String... urls) {
			try {
				JSONObject json = new JSONObject(Connectivity.getTextFromServer(urls[0]));
				HashMap<String, String> hashMap = new HashMap<String, String>();
				Iterator<String> keys = json.keys();
				while (keys.hasNext()) {
					String key = keys.next();
					hashMap.put(key, json.getString(key));
				}
				// An answer without AdsType, like any exception above, yields null and so ends in
				// AdsError.
				return hashMap.containsKey("AdsType") ? hashMap : null;
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		}

		protected void onPostExecute(HashMap<String, String> hashMap) {
			if (hashMap != null)
				listener.AdsRecived(hashMap);
			else
				listener.AdsError(NO_ADS);
		}
	}
}
