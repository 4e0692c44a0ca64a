/*
 * Checks the app's start through Robolectric: launching cancels the reminder notification, records
 * the last visit time, schedules a daily alarm, copies the database and opens the library's full
 * ad. It also checks that the alarm receiver posts a reminder only after a day away, and that
 * favourites survive a reopened database. Each test reads its state through context(), the shared
 * Robolectric application.
 */
package com.ralvidor.lifehacks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.sm.fullAds.FullAddScreen;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.List;

public class MainActivityTest extends AppTest {

	/**
	 * The Robolectric application, whose preferences, system services and database path are the
	 * ones the app code works with during the test.
	 */
	static Context context() {
		return RuntimeEnvironment.getApplication();
	}

	@Test
	public void launchPreparesEverythingAndOpensTheHackScreen() throws Exception {
		NotificationManager nm = (NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE);
		// A notification posted under the reminder's id before launch; the size check right after
		// launch shows that starting the app removed it.
		nm.notify(AlarmReceiver.NotifID, new Notification());
		HacksActivity hacks = launch();
		assertEquals(0, shadowOf(nm).size());
		// The saved visit time must lie within a minute of now: a value written during launch
		// passes, while the default 0 never does.
		assertTrue(System.currentTimeMillis() - context().getSharedPreferences("LastTime", 0).getLong("lasttimeinter", 0) < 60000);
		ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) context().getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
		assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
		assertTrue(context().getDatabasePath("lifehacks.db").isFile());
		assertNotNull(MainActivity.fullAdsBridge);
		assertTrue(context().getSharedPreferences("SSAAdvertiser", 0).contains("appStarted"));
		// Opening the hack screen shows the library's own full ad, the first in the configuration.
		assertEquals(FullAddScreen.class.getName(), shadowOf(hacks).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void reminderComesOnlyAfterADayAway() throws Exception {
		new MySQLiteHelper(context()).createDatabase();
		NotificationManager nm = (NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE);
		// A visit one second ago is too recent, so the receiver must post nothing.
		AlarmReceiver.saveLastTime(context(), System.currentTimeMillis() - 1000);
		new AlarmReceiver().onReceive(context(), new Intent());
		assertEquals(0, shadowOf(nm).size());

		// A visit a full day ago meets the receiver's threshold, so exactly one notification
		// appears, titled with the app name, with non-empty text and a tap intent that opens
		// MainActivity.
		AlarmReceiver.saveLastTime(context(), System.currentTimeMillis() - AlarmManager.INTERVAL_DAY);
		new AlarmReceiver().onReceive(context(), new Intent());
		List<Notification> posted = shadowOf(nm).getAllNotifications();
		assertEquals(1, posted.size());
		assertEquals("Life Hacks", shadowOf(posted.get(0)).getContentTitle());
		assertTrue(shadowOf(posted.get(0)).getContentText().length() > 0);
		Intent tap = shadowOf(posted.get(0).contentIntent).getSavedIntent();
		assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
	}

	@Test
	public void databaseIsCopiedOnceAndKeepsFavourites() throws Exception {
		MySQLiteHelper helper = new MySQLiteHelper(context());
		helper.createDatabase();
		// Row 4 of all hacks is made a favourite; makefav must report one changed row.
		CategoryItem hack = helper.getAllData().get(4);
		assertEquals(1, helper.makefav("hacks", hack, true));
		helper.close();
		// A second helper calling createDatabase must not copy the database over again, or the
		// favourite would be lost; it returns with the value "2" and the same message, and the
		// hack count stays at 995.
		helper = new MySQLiteHelper(context());
		helper.createDatabase();
		CategoryItem favourite = helper.getFavData().get(0);
		assertEquals("2", favourite.getFavorites());
		assertEquals(hack.getMessage(), favourite.getMessage());
		assertEquals(995, helper.getAllData().size());
	}
}
