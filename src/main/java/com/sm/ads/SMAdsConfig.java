/*
 * Keeps library-wide ad state in static fields and loads the ad configuration for an SM id.
 * intilizeAdsConfig records the id and banner position, creates the shared instance, constructs an
 * SMTracking and runs ConfigTask. ConfigTask downloads the configuration JSON off the UI thread
 * into CurrentConfiguration. On success its UI-thread half sets up StartApp and requests the own
 * full-screen ad, and in every case it reports the result to the listener. debugLog sends event
 * flags to a second URL, but only while setEventDebug(true) is in force.
 */
package com.sm.ads;

import android.app.Activity;
import android.os.AsyncTask;

import com.revmob.RevMob;
import com.revmob.ads.fullscreen.RevMobFullscreen;
import com.sm.fullAds.FullScreenAdvertisment;
import com.sm.smadslib.Connectivity;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Entry point of the ads library: loads the ads configuration for an SM id into
 * CurrentConfiguration and tells the caller when it is ready.
 */
public class SMAdsConfig {

	public static String SMID = "";
	/** Banner position: 0 top, 1 bottom, 2 centre. */
	public static int adPosition = 1;
	public static boolean startappInitilized = false;
	public static SMAdsConfig smAdsConfig;
	private static boolean eventDebug = false;

	static String CONFIG_URL = "http://www.smconfig.example/AdsConfig/getConfig.jsp?smid=";
	static String EVENT_URL = "http://www.smconfig.example/AdsConfig/event.jsp?smid=";

	public RevMob revMob;
	public RevMobFullscreen revMobFullscreen;
	public StartAppAd startAppAd;

	public static void setEventDebug(boolean debug) {
		eventDebug = debug;
	}

	public static void intilizeAdsConfig(Activity activity, String smId,
			AdsLoadingListner listener, int position) {
		SMID = smId;
		adPosition = position;
		// ConfigTask's onPostExecute stores the StartAppAd on this instance, so the instance must
		// exist before the task runs. Each new call replaces it.
		smAdsConfig = new SMAdsConfig();
		new SMTracking(activity, smId);
		new ConfigTask(activity, listener).execute();
	}

	/**
	 * Reports an ads event (open, request, impression, failure flags) while event debugging is on.
	 */
	public static void debugLog(String smId, String open, String request, String impression,
			String failed) {
		if (!eventDebug)
			return;
		// Values are appended unescaped. For example, smId "a1" with flags "1", "0", "1", "0"
		// gives EVENT_URL + "a1&open=1&request=0&impression=1&failed=0".
		final String url = EVENT_URL + smId + "&open=" + open + "&request=" + request
				+ "&impression=" + impression + "&failed=" + failed;
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					Connectivity.getTextFromServer(url);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	/**
	 * Copies a JSON array of integers, so [2,1,3] becomes {2,1,3}. A non-numeric element throws
	 * and fails the whole configuration load.
	 */
	private static int[] toIntArray(JSONArray jsonArray) throws Exception {
		int[] values = new int[jsonArray.length()];
		for (int i = 0; i < values.length; i++)
			values[i] = jsonArray.getInt(i);
		return values;
	}

	private static class ConfigTask extends AsyncTask<Void, Void, Boolean> {

		private Activity activity;
		private AdsLoadingListner listener;

		ConfigTask(Activity activity, AdsLoadingListner listener) {
			this.activity = activity;
			this.listener = listener;
		}

		/**
		 * SMID is read when the task runs, not when it was created. Any missing key or wrong type
		 * throws: fields assigned before that point keep their new values, and later ones keep
		 * their old values.
		 */
		protected Boolean doInBackground(Void... params) {
			try {
				JSONObject json = new JSONObject(Connectivity.getTextFromServer(CONFIG_URL + SMID));
				CurrentConfiguration.FullAdsPrefrence = toIntArray(json.getJSONArray("FullAdsPrefrence"));
				CurrentConfiguration.splashPrefrence = toIntArray(json.getJSONArray("splashPrefrence"));
				CurrentConfiguration.BannerPrefrence = toIntArray(json.getJSONArray("BannerPrefrence"));
				CurrentConfiguration.FullAdsRepeat = json.getInt("FullAdsRepeat");
				CurrentConfiguration.MoreApps = json.getInt("MoreApps");
				CurrentConfiguration.AppNext = json.getString("AppNext");
				CurrentConfiguration.StartAppAppId = json.getString("StartAppAppId");
				CurrentConfiguration.StartAppDevelopeerId = json.getString("StartAppDevelopeerId");
				CurrentConfiguration.FB_PLACEMENT_ID_FULL = json.getString("FB_PLACEMENT_ID_FULL");
				CurrentConfiguration.FB_PLACEMENT_ID_Banner = json.getString("FB_PLACEMENT_ID_Banner");
				CurrentConfiguration.AdMobFullID = json.getString("AdMobFullID");
				CurrentConfiguration.AdMobBannerID = json.getString("AdMobBannerID");
				return true;
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}
		}

		protected void onPostExecute(Boolean loaded) {
			if (loaded) {
				// StartApp is set up only when the app id is not blank after trimming.
				if (CurrentConfiguration.StartAppAppId.trim().length() > 0) {
					StartAppSDK.init(activity, CurrentConfiguration.StartAppDevelopeerId.trim(),
							CurrentConfiguration.StartAppAppId.trim(), true);
					startappInitilized = true;
					smAdsConfig.startAppAd = new StartAppAd(activity);
				}
				FullScreenAdvertisment.getFullAddController(activity).getFullScreenAdd();
			}
			listener.libLoaded(loaded);
		}
	}
}
