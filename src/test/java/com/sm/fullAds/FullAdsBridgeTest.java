/*
 * Checks how MainActivity.showFullAds and FullAdsBridge choose full-screen, splash and more-apps
 * ads from CurrentConfiguration. walk() sets FullAdsPrefrence, shows ads, idles the looper and
 * returns the title of the newest dialog, which names the network that showed. The codes are 101
 * StartApp, 102 AdMob, 103 own ad, 105 RevMob and 107 Facebook, as the expected titles show. Each
 * test starts with launch(), whose hack screen has already opened FullAddScreen.
 */
package com.sm.fullAds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.dortavex.moreapps.MoreAppsListView;
import com.ralvidor.lifehacks.AppTest;
import com.ralvidor.lifehacks.HacksActivity;
import com.ralvidor.lifehacks.MainActivity;
import com.sm.ads.CurrentConfiguration;
import com.sm.ads.SMAdsConfig;
import com.sm.ownsplash.OwnSplash;
import com.startapp.android.publish.StartAppSDK;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

public class FullAdsBridgeTest extends AppTest {

	/** The title of the full-screen ad the last walk showed, or null. */
	static CharSequence walk(Activity activity, int... preference) throws Exception {
		// Clearing the dialog record first makes a null result mean that this walk showed nothing,
		// not that an older dialog was found.
		ShadowDialog.reset();
		CurrentConfiguration.FullAdsPrefrence = preference;
		MainActivity.showFullAds(activity);
		ShadowLooper.idleMainLooper();
		Dialog dialog = ShadowDialog.getLatestDialog();
		return dialog == null ? null : shadowOf(dialog).getTitle();
	}

	/**
	 * Reads the class name of the next activity the given one started; if none was started, the
	 * call on a null intent throws NullPointerException.
	 */
	static String started(Activity activity) {
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void fullScreenAdsWalkThePreferencesPastFailures() throws Exception {
		HacksActivity hacks = launch();
		assertEquals(FullAddScreen.class.getName(), started(hacks));
		// The own ad not ready and Facebook without a placement: AdMob shows.
		FullScreenAdvertisment.fullAdsBitmap = null;
		CurrentConfiguration.FB_PLACEMENT_ID_FULL = "";
		assertEquals("AdMob ad", walk(hacks, 103, 107, 102));
		CurrentConfiguration.FB_PLACEMENT_ID_FULL = "placement";
		assertEquals("Facebook ad", walk(hacks, 107));
		assertEquals("RevMob ad", walk(hacks, 105));
		// StartApp loads on its first turn and shows on the next; a failed preload then adds no
		// second ad.
		assertNull(walk(hacks, 101));
		StartAppSDK.init(hacks, "", "", true);
		assertEquals("StartApp ad", walk(hacks, 101, 105));
		// Without StartApp the walk goes on, and the next one is not blocked.
		SMAdsConfig.smAdsConfig.startAppAd = null;
		assertNull(walk(hacks, 101));
		assertEquals("RevMob ad", walk(hacks, 105));
	}

	@Test
	public void onlyEveryRepeatThCallShowsAnAd() throws Exception {
		HacksActivity hacks = launch();
		CurrentConfiguration.FullAdsRepeat = 2; // the hack screen's opening was call 1
		assertEquals("RevMob ad", walk(hacks, 105));
		// With FullAdsRepeat 2, call 2 shows the RevMob ad and call 3 shows nothing, because 3 is
		// not a multiple of 2.
		assertNull(walk(hacks, 105));
	}

	@Test
	public void statsRunSkipsOwnRevMobAndStartApp() throws Exception {
		HacksActivity hacks = launch();
		CurrentConfiguration.FB_PLACEMENT_ID_FULL = "placement";
		CurrentConfiguration.FullAdsPrefrence = new int[] { 103, 107 };
		// The stats run walks the preference itself: the own ad 103 is passed over and Facebook
		// 107 shows.
		MainActivity.fullAdsBridge.smStats(hacks);
		ShadowLooper.idleMainLooper();
		assertEquals("Facebook ad", shadowOf(ShadowDialog.getLatestDialog()).getTitle());
		// A failing Facebook ad goes on in the stats run, which skips RevMob.
		ShadowDialog.reset();
		CurrentConfiguration.FB_PLACEMENT_ID_FULL = "";
		CurrentConfiguration.FullAdsPrefrence = new int[] { 107, 105 };
		MainActivity.fullAdsBridge.smStats(hacks);
		ShadowLooper.idleMainLooper();
		// Facebook fails and the run reaches 105, but it shows no RevMob dialog, so no dialog
		// appears at all.
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void splashShowsStartAppOrTheOwnSplashUntilItsAdOrTimer() throws Exception {
		HacksActivity hacks = launch();
		FullAdsBridge bridge = MainActivity.fullAdsBridge;
		CurrentConfiguration.splashPrefrence = new int[] { 101 };
		// Splash preference 101 shows a dialog titled StartApp splash.
		bridge.showSpalshAds(hacks, null);
		assertEquals("StartApp splash", shadowOf(ShadowDialog.getLatestDialog()).getTitle());

		CurrentConfiguration.splashPrefrence = new int[] { 103 };
		bridge.showSpalshAds(hacks, null);
		// The own splash 103 instead starts OwnSplash with the code in adType; OwnSplash finishes
		// after starting FullAddScreen.
		Intent intent = shadowOf(hacks).getNextStartedActivity();
		assertEquals(103, intent.getIntExtra("adType", 0));
		OwnSplash splash = Robolectric.buildActivity(OwnSplash.class, intent).setup().get();
		waitFor(splash::isFinishing);
		assertEquals(FullAddScreen.class.getName(), started(splash));

		// AdMob without a unit falls back to the own ad, which never comes: the timer closes it.
		networkFails();
		CurrentConfiguration.AdMobFullID = "";
		splash = Robolectric.buildActivity(OwnSplash.class, intent.putExtra("adType", 102)).setup().get();
		// After nine seconds the splash is still open with OwnSplash.smSPlash set; one more second
		// finishes it, so the timer fires after more than nine and at most ten seconds.
		ShadowLooper.idleMainLooper(9, TimeUnit.SECONDS);
		assertTrue(!splash.isFinishing() && OwnSplash.smSPlash);
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertTrue(splash.isFinishing());
		// A later splash still shows its ad.
		Robolectric.buildActivity(OwnSplash.class, intent.putExtra("adType", 107)).setup();
		ShadowLooper.idleMainLooper();
		assertEquals("Facebook ad", shadowOf(ShadowDialog.getLatestDialog()).getTitle());

		// Offline, a RevMob splash shows the toast No Ads and finishes at once.
		offline();
		splash = Robolectric.buildActivity(OwnSplash.class, intent.putExtra("adType", 105)).setup().get();
		ShadowLooper.idleMainLooper();
		assertEquals("No Ads", ShadowToast.getTextOfLatestToast());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void moreAppsFollowTheConfiguration() throws Exception {
		HacksActivity hacks = launch();
		FullAdsBridge bridge = MainActivity.fullAdsBridge;
		// Clears the activities that launch started, so the next read gets the more-apps screen.
		shadowOf(hacks).clearNextStartedActivities();
		CurrentConfiguration.MoreApps = 104;
		bridge.showMoreApps(hacks);
		Intent list = shadowOf(hacks).getNextStartedActivity();
		assertEquals(MoreAppsListView.class.getName(), list.getComponent().getClassName());
		assertEquals(CurrentConfiguration.AppNext, list.getStringExtra("id"));
		// MoreApps 105 shows a RevMob link dialog, and 103 opens the store redirect for the
		// configured SMID; offline, 104 shows a connection toast instead of the list.
		CurrentConfiguration.MoreApps = 105;
		bridge.showMoreApps(hacks);
		ShadowLooper.idleMainLooper();
		assertEquals("RevMob link", shadowOf(ShadowDialog.getLatestDialog()).getTitle());
		CurrentConfiguration.MoreApps = 103;
		bridge.showMoreApps(hacks);
		assertEquals("http://www.adsredirect.example/AdsRedirect/playstoreredirection.jsp?smid=YOUR_SM_ID",
				shadowOf(hacks).getNextStartedActivity().getDataString());
		offline();
		CurrentConfiguration.MoreApps = 104;
		bridge.showMoreApps(hacks);
		assertEquals("Please check internet connection", ShadowToast.getTextOfLatestToast());
	}
}
