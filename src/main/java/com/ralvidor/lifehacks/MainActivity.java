/*
 * Splash screen that runs the app's startup work. It records the launch time, starts the ad
 * library, clears posted notifications and schedules the daily reminder alarm. It also copies the
 * bundled database, then opens HacksActivity after 2000 ms. Static fields expose this activity,
 * the database helper and the full-screen ad bridge to other screens. The ad bridge is set only
 * when libLoaded reports success.
 */
package com.ralvidor.lifehacks;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.quavomex.lifehacks.R;
import com.sm.ads.AdsLoadingListner;
import com.sm.ads.SMAdsConfig;
import com.sm.fullAds.FullAdsBridge;

import java.io.IOException;

public class MainActivity extends Activity implements AdsLoadingListner {

	public static MainActivity mainActivity;
	AlarmManager am;
	public static MySQLiteHelper mysHelper;
	public static String app_name;

	Bundle bundle;

	public static boolean isLibLoaded = false;

	public static FullAdsBridge fullAdsBridge;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		mainActivity = this;

		ActionBar actionbar = getActionBar();

		 actionbar.hide();

		// Saving the time before scheduling matters because the alarm's first run is now.
		// AlarmReceiver then sees an elapsed time near 0 ms, under INTERVAL_DAY (86,400,000 ms),
		// and skips the notification.
		AlarmReceiver.saveLastTime(mainActivity, System.currentTimeMillis());

		SMAdsConfig.intilizeAdsConfig(this, Config.SMID, this, 1);

		NotificationManager notificationManager = (NotificationManager) this
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// Clears any reminder already posted, since the user has now opened the app.
		notificationManager.cancelAll();

		am = (AlarmManager) this.getSystemService(ALARM_SERVICE);

		setRepeatingAlarm();

		bundle = savedInstanceState;

		app_name = getString(R.string.app_name);

		mysHelper = new MySQLiteHelper(
				getApplicationContext());

		try {

			// createDatabase copies the asset database only when none exists at the database path.
			mysHelper.createDatabase();

		} catch (IOException e) {

			e.printStackTrace();
		}

		// After 2000 ms, replaces this splash with HacksActivity. finish keeps the splash out of
		// the back stack.
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {

				Intent mainIntent = new Intent(MainActivity.this,
						HacksActivity.class);

				startActivity(mainIntent);

				finish();

			}
		}, 2000);

	}

	public void setRepeatingAlarm() {

		long time = AlarmManager.INTERVAL_DAY;

		Intent myIntent = new Intent(this, AlarmReceiver.class);

		myIntent.putExtra("NotifID", AlarmReceiver.NotifID);

		// FLAG_CANCEL_CURRENT replaces any pending intent left by an earlier launch, so each
		// launch reschedules one repeating alarm.
		PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0,
				myIntent, PendingIntent.FLAG_CANCEL_CURRENT);

		am.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(),
				time, pendingIntent);

	}

	public static void showFullAds(Activity activity) {

		// Does nothing until libLoaded(true) has created the bridge.
		if (fullAdsBridge != null)
			fullAdsBridge.showFullScreenAds(activity);

	}

	@Override
	public void libLoaded(boolean result) {
		if (result) {
			isLibLoaded = true;
			fullAdsBridge = new FullAdsBridge();
			fullAdsBridge.addSuperSonicTracking(this);
		}

	}

}
