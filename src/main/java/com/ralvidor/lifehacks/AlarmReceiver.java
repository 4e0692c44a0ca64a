/*
 * Posts a daily reminder notification, but only when the app has not been opened recently. Each
 * alarm broadcast builds a notification from a random database message, then reloads the last-open
 * time from shared preferences into the static lastTime. MainActivity writes that time through
 * saveLastTime on every launch, and the two methods share the "LastTime" preferences file and the
 * "lasttimeinter" key.
 */
package com.ralvidor.lifehacks;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.quavomex.lifehacks.R;

public class AlarmReceiver extends BroadcastReceiver {

	NotificationManager nm;
	public static int NotifID = 3;
	static int i = 0;
	public static long lastTime;

	@Override
	public void onReceive(Context context, Intent intent) {

		nm = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);

		final CharSequence from = "Life Hacks";

		MySQLiteHelper db = new MySQLiteHelper(context);
		String subTitle = db.getRandomMessages();

		Intent intt = new Intent(context, MainActivity.class);

		PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
				intt, 0);

		Notification notif = new Notification(R.drawable.icon, "Life Hacks",
				System.currentTimeMillis());
		notif.setLatestEventInfo(context, from, subTitle, contentIntent);

		System.out.println("Calling Alaram...22");

		if (i == 1) {
			i = 0;
		} else {
			i++;
		}

		long time = AlarmManager.INTERVAL_DAY;

		// Reloads lastTime from preferences before the comparison below. Without it, the static
		// field could hold a stale value or 0 in a fresh process.
		AlarmReceiver.getLastTime(context);

		System.out.println("Calling Alaram..test");

		System.out.println("Calling Alaram...==" + time);

		// Only notify when the app has not been opened for a full day
		if (System.currentTimeMillis() - lastTime >= time)
		{
			// The notification is removed once the user taps it.
			notif.flags = Notification.FLAG_AUTO_CANCEL;
			// Posting with the fixed NotifID replaces any earlier reminder instead of stacking a
			// new one.
			nm.notify(NotifID, notif);
		}

	}

	public static void saveLastTime(Context c, long lst) {
		SharedPreferences spref = c.getSharedPreferences("LastTime",
				Context.MODE_PRIVATE);

		SharedPreferences.Editor editor = spref.edit();

		editor.putLong("lasttimeinter", lst);

		editor.commit();

		// Keeps the static lastTime in step with the value just committed.
		getLastTime(c);
	}

	public static void getLastTime(Context c) {
		SharedPreferences spref = c.getSharedPreferences("LastTime",
				Context.MODE_PRIVATE);

		// Falls back to 0 when nothing is saved, so the elapsed time is huge and the notification
		// is posted.
		lastTime = spref.getLong("lasttimeinter", 0);

		System.out.println("Sk =lastTime" + lastTime + "========SysTime"
				+ System.currentTimeMillis());
	}
}
